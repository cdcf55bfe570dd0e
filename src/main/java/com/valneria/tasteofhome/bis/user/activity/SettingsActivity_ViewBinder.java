/*
 * ButterKnife binder for SettingsActivity: bind passes target, finder and source to a new
 * SettingsBinder and returns it as the Unbinder.
 */
package com.valneria.tasteofhome.bis.user.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingsActivity_ViewBinder implements ViewBinder<SettingsActivity> {
  @Override
  public Unbinder bind(Finder finder, SettingsActivity target, Object source) {
    return new SettingsBinder<>(target, finder, source);
  }
}
