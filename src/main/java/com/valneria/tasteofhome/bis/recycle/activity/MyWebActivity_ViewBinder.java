/*
 * Lets ButterKnife bind a MyWebActivity: bind forwards to createUnbinder, which returns a new
 * MyWebActivityBinder made from the target, finder and source.
 */
package com.valneria.tasteofhome.bis.recycle.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyWebActivity_ViewBinder implements ViewBinder<MyWebActivity> {
  @Override
  public Unbinder bind(Finder finder, MyWebActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, MyWebActivity target, Object source) {
    return new MyWebActivityBinder<>(target, finder, source);
  }
}
