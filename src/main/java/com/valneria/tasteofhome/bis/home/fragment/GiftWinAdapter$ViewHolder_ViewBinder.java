/*
 * Butter Knife view binder for GiftWinAdapter.ViewHolder; bind returns a new
 * GiftWinViewHolderUnbinder built from the holder, the finder and the source.
 */
package com.valneria.tasteofhome.bis.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GiftWinAdapter$ViewHolder_ViewBinder implements ViewBinder<GiftWinAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, GiftWinAdapter.ViewHolder target, Object source) {
    return new GiftWinViewHolderUnbinder<>(target, finder, source);
  }
}
