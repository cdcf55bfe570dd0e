/*
 * ButterKnife's ViewBinder hook for OrderActivity: bind casts the target and returns a new
 * OrderActivityBinder built from that target, the finder and the source.
 */
package com.valneria.tasteofhome.bis.user.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindActivity(finder, (OrderActivity) target, source);
  }

  public Unbinder bindActivity(Finder finder, OrderActivity target, Object source) {
    return new OrderActivityBinder<>(target, finder, source);
  }
}
