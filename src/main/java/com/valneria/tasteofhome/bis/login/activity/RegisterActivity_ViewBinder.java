/*
 * Hands ButterKnife a RegisterActivity_Unbinder, which binds the target and is returned so the
 * caller can unbind later.
 */
package com.valneria.tasteofhome.bis.login.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterActivity_ViewBinder implements ViewBinder<RegisterActivity> {
  @Override
  public Unbinder bind(Finder finder, RegisterActivity target, Object source) {
    return new RegisterActivity_Unbinder<>(target, finder, source);
  }
}
