/*
 * Binds a WelcomeFragment by creating a WelcomeFragmentUnbinder, which does the view lookups and
 * click wiring and is returned so the caller can clear them later.
 */
package com.valneria.tasteofhome.bis.welcome.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WelcomeFragment_ViewBinder implements ViewBinder<WelcomeFragment> {
  @Override
  public Unbinder bind(Finder finder, WelcomeFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(Finder finder, WelcomeFragment fragment, Object source) {
    return new WelcomeFragmentUnbinder<>(fragment, finder, source);
  }
}
