/*
 * Binds MainActivity through ButterKnife: bind casts the target, and createUnbinder builds a
 * MainActivityUnbinder, whose constructor performs the view lookup.
 */
package com.valneria.tasteofhome.bis.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(final Finder finder, final Object target, Object source) {
    return createUnbinder(finder, (MainActivity) target, source);
  }

  public Unbinder createUnbinder(final Finder finder, final MainActivity target,
      Object source) {
    return new MainActivityUnbinder<>(target, finder, source);
  }
}
