/*
 * Supplies the row holder binder for SeasonalAdapter: bind hands the target, finder and source to
 * a new SeasonalViewHolderUnbinder and returns it.
 */
package com.valneria.tasteofhome.bis.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SeasonalAdapter$ViewHolder_ViewBinder implements ViewBinder<SeasonalAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SeasonalAdapter.ViewHolder target, Object source) {
    return new SeasonalViewHolderUnbinder<>(target, finder, source);
  }
}
