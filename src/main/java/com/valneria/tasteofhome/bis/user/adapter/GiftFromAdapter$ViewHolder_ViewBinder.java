/*
 * Butter Knife view binder for GiftFromAdapter.ViewHolder: bind builds a GiftFormHolderUnbinder
 * from the target holder, finder and source, and returns it as the Unbinder.
 */
package com.valneria.tasteofhome.bis.user.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GiftFromAdapter$ViewHolder_ViewBinder implements ViewBinder<GiftFromAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, GiftFromAdapter.ViewHolder target, Object source) {
    return new GiftFormHolderUnbinder<>(target, finder, source);
  }
}
