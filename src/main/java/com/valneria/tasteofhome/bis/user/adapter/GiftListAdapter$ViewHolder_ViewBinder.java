/*
 * Butter Knife view binder for GiftListAdapter.ViewHolder: bind builds a GiftListHolderUnbinder
 * from the target, finder and source, and returns it as the Unbinder.
 */
package com.valneria.tasteofhome.bis.user.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GiftListAdapter$ViewHolder_ViewBinder implements ViewBinder<GiftListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, GiftListAdapter.ViewHolder target, Object source) {
    return new GiftListHolderUnbinder<>(target, finder, source);
  }
}
