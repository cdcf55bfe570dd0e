/*
 * Binds the views of an ApplyToJoinActivity by returning a new ApplyToJoinActivityBinding built
 * from the target, finder and source as the Unbinder.
 */
package com.valneria.tasteofhome.bis.user.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ApplyToJoinActivity_ViewBinder implements ViewBinder<ApplyToJoinActivity> {
  @Override
  public Unbinder bind(Finder finder, ApplyToJoinActivity target, Object source) {
    return new ApplyToJoinActivityBinding<>(target, finder, source);
  }
}
