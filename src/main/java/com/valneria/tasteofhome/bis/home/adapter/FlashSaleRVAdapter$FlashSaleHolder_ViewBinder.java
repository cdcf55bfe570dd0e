/*
 * Supplies ButterKnife's ViewBinder for FlashSaleRVAdapter.FlashSaleHolder. bind delegates to
 * bindHolder, which returns a new FlashSaleRVHolderUnbinder wrapping the target, finder and
 * source.
 */
package com.valneria.tasteofhome.bis.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FlashSaleRVAdapter$FlashSaleHolder_ViewBinder implements ViewBinder<FlashSaleRVAdapter.FlashSaleHolder> {
  @Override
  public Unbinder bind(Finder finder, FlashSaleRVAdapter.FlashSaleHolder target, Object source) {
    return bindHolder(finder, target, source);
  }

  public Unbinder bindHolder(Finder finder, FlashSaleRVAdapter.FlashSaleHolder target, Object source) {
    return new FlashSaleRVHolderUnbinder<>(target, finder, source);
  }
}
