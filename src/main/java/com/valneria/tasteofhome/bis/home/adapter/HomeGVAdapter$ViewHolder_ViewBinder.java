/*
 * Supplies the row holder binder for HomeGVAdapter: bind hands the target, finder and source to a
 * new HomeGVViewHolderUnbinder and returns it.
 */
package com.valneria.tasteofhome.bis.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeGVAdapter$ViewHolder_ViewBinder implements ViewBinder<HomeGVAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, HomeGVAdapter.ViewHolder target, Object source) {
    return new HomeGVViewHolderUnbinder<>(target, finder, source);
  }
}
