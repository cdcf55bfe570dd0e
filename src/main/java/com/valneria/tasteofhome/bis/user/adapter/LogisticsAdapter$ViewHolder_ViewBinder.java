/*
 * Butter Knife view binder for LogisticsAdapter.ViewHolder: bind builds a LogisticsHolderUnbinder
 * from the target, finder and source, and returns it as the Unbinder.
 */
package com.valneria.tasteofhome.bis.user.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LogisticsAdapter$ViewHolder_ViewBinder implements ViewBinder<LogisticsAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, LogisticsAdapter.ViewHolder target, Object source) {
    return new LogisticsHolderUnbinder<>(target, finder, source);
  }
}
