/*
 * Supplies ButterKnife's ViewBinder for FlashSaleLVAdapter.ViewHolder. bind hands finder, target
 * and source to bindHolder, which creates and returns a FlashSaleLVViewHolderUnbinder from them.
 */
package com.valneria.tasteofhome.bis.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FlashSaleLVAdapter$ViewHolder_ViewBinder implements ViewBinder<FlashSaleLVAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, FlashSaleLVAdapter.ViewHolder target, Object source) {
    return bindHolder(finder, target, source);
  }

  public Unbinder bindHolder(Finder finder, FlashSaleLVAdapter.ViewHolder target, Object source) {
    return new FlashSaleLVViewHolderUnbinder<>(target, finder, source);
  }
}
