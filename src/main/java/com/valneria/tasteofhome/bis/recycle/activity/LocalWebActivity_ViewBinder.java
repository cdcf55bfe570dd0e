/*
 * Lets ButterKnife bind a LocalWebActivity: bind forwards to createUnbinder, which returns a new
 * LocalWebActivityBinder made from the target, finder and source.
 */
package com.valneria.tasteofhome.bis.recycle.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LocalWebActivity_ViewBinder implements ViewBinder<LocalWebActivity> {
  @Override
  public Unbinder bind(Finder finder, LocalWebActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, LocalWebActivity target, Object source) {
    return new LocalWebActivityBinder<>(target, finder, source);
  }
}
