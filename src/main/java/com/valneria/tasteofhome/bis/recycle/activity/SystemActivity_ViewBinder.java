/*
 * Creates a SystemActivityBinder from the target activity, the finder and the source whenever
 * ButterKnife binds a SystemActivity.
 */
package com.valneria.tasteofhome.bis.recycle.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SystemActivity_ViewBinder implements ViewBinder<SystemActivity> {
  @Override
  public Unbinder bind(Finder finder, SystemActivity target, Object source) {
    return new SystemActivityBinder<>(target, finder, source);
  }
}
