/*
 * Butter Knife binder for HelpCenterActivity: bind returns a HelpCenterActivityBinding built from
 * the target, the finder and the source.
 */
package com.valneria.tasteofhome.bis.user.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class HelpCenterActivity_ViewBinder implements ViewBinder<HelpCenterActivity> {
  @Override
  public Unbinder bind(Finder finder, HelpCenterActivity target, Object source) {
    return new HelpCenterActivityBinding<>(target, finder, source);
  }
}
