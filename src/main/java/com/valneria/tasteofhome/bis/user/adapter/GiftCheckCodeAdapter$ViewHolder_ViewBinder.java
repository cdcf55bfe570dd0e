package com.valneria.tasteofhome.bis.user.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife calls this for each GiftCheckCodeAdapter.ViewHolder, and every call returns a new
 * Unbinder.
 */
public final class GiftCheckCodeAdapter$ViewHolder_ViewBinder implements ViewBinder<GiftCheckCodeAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, GiftCheckCodeAdapter.ViewHolder target, Object source) {
    return new GiftCheckCodeHolderUnbinder<>(target, finder, source);
  }
}
