/*
 * Binds the login screen's views by passing the finder, target activity and source to a new
 * unbinder, which bind then returns.
 */
package com.valneria.tasteofhome.bis.login.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginAcivity_ViewBinder implements ViewBinder<LoginAcivity> {
  @Override
  public Unbinder bind(Finder finder, LoginAcivity target, Object source) {
    return newUnbinder(finder, target, source);
  }

  public Unbinder newUnbinder(Finder finder, LoginAcivity target, Object source) {
    return new LoginActivity_Unbinder<>(target, finder, source);
  }
}
