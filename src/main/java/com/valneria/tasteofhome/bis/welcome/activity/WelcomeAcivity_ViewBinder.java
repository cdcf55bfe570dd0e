/*
 * Binds a WelcomeAcivity's views by creating a WelcomeActivityUnbinder, which does the lookup and
 * is returned so the caller can later clear the binding.
 */
package com.valneria.tasteofhome.bis.welcome.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WelcomeAcivity_ViewBinder implements ViewBinder<WelcomeAcivity> {
  @Override
  public Unbinder bind(Finder finder, WelcomeAcivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, WelcomeAcivity activity, Object source) {
    return new WelcomeActivityUnbinder<>(activity, finder, source);
  }
}
