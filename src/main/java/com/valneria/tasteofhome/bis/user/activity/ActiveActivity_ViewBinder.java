/*
 * Binds the views of an ActiveActivity by returning a new ActiveActivityBinding built from the
 * target, finder and source as the Unbinder.
 */
package com.valneria.tasteofhome.bis.user.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActiveActivity_ViewBinder implements ViewBinder<ActiveActivity> {
  @Override
  public Unbinder bind(Finder finder, ActiveActivity target, Object source) {
    return new ActiveActivityBinding<>(target, finder, source);
  }
}
