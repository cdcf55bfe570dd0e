/*
 * Binds a ForgetActivity's views for ButterKnife by passing the finder, target and source to a new
 * ForgetActivity_Unbinder and returning it to the caller.
 */
package com.valneria.tasteofhome.bis.login.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForgetActivity_ViewBinder implements ViewBinder<ForgetActivity> {
  @Override
  public Unbinder bind(Finder finder, ForgetActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, ForgetActivity target, Object source) {
    return new ForgetActivity_Unbinder<>(target, finder, source);
  }
}
