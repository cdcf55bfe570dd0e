/*
 * ButterKnife binder for ViewLogisticsActivity: bind passes target, finder and source to a new
 * ViewLogisticsBinder and returns it as the Unbinder.
 */
package com.valneria.tasteofhome.bis.user.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ViewLogisticsActivity_ViewBinder implements ViewBinder<ViewLogisticsActivity> {
  @Override
  public Unbinder bind(Finder finder, ViewLogisticsActivity target, Object source) {
    return new ViewLogisticsBinder<>(target, finder, source);
  }
}
