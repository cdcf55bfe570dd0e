/*
 * Supplies the row holder binder for GiftCardDynamicAdapter: bind passes the target, finder and
 * source to a new GiftCardDynamicViewHolderUnbinder and returns it as the Unbinder.
 */
package com.valneria.tasteofhome.bis.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GiftCardDynamicAdapter$ViewHolder_ViewBinder implements ViewBinder<GiftCardDynamicAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, GiftCardDynamicAdapter.ViewHolder target, Object source) {
    return new GiftCardDynamicViewHolderUnbinder<>(target, finder, source);
  }
}
