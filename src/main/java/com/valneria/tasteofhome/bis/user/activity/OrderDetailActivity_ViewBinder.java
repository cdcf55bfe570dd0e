/*
 * ButterKnife's ViewBinder hook for OrderDetailActivity: bind casts the target and returns a new
 * OrderDetailActivityBinder built from that target, the finder and the source.
 */
package com.valneria.tasteofhome.bis.user.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderDetailActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindActivity(finder, (OrderDetailActivity) target, source);
  }

  public Unbinder bindActivity(Finder finder, OrderDetailActivity target, Object source) {
    return new OrderDetailActivityBinder<>(target, finder, source);
  }
}
