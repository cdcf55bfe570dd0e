/*
 * Supplies ButterKnife's ViewBinder for GiftCardAdapter.ViewHolder. bind forwards to bindHolder,
 * which returns a new GiftCardViewHolderUnbinder made from the target, finder and source.
 */
package com.valneria.tasteofhome.bis.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GiftCardAdapter$ViewHolder_ViewBinder implements ViewBinder<GiftCardAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, GiftCardAdapter.ViewHolder target, Object source) {
    return bindHolder(finder, target, source);
  }

  public Unbinder bindHolder(Finder finder, GiftCardAdapter.ViewHolder target, Object source) {
    return new GiftCardViewHolderUnbinder<>(target, finder, source);
  }
}
