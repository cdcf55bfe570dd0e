/*
 * Lets ButterKnife bind a LongImageActivity: bind forwards to createUnbinder, which returns a new
 * LongImageActivityBinder made from the target, finder and source.
 */
package com.valneria.tasteofhome.bis.recycle.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LongImageActivity_ViewBinder implements ViewBinder<LongImageActivity> {
  @Override
  public Unbinder bind(Finder finder, LongImageActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, LongImageActivity target, Object source) {
    return new LongImageActivityBinder<>(target, finder, source);
  }
}
