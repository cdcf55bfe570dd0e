/*
 * ButterKnife's ViewBinder hook for RefundServiceActivity: bind casts the target and returns a new
 * RefundServiceBinder built from that target, the finder and the source.
 */
package com.valneria.tasteofhome.bis.user.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RefundServiceActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindActivity(finder, (RefundServiceActivity) target, source);
  }

  public Unbinder bindActivity(Finder finder, RefundServiceActivity target, Object source) {
    return new RefundServiceBinder<>(target, finder, source);
  }
}
