/*
 * ButterKnife's ViewBinder hook for RechargeActivity: bind casts the target and returns a new
 * RechargeBinder built from that target, the finder and the source.
 */
package com.valneria.tasteofhome.bis.user.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RechargeActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindActivity(finder, (RechargeActivity) target, source);
  }

  public Unbinder bindActivity(Finder finder, RechargeActivity target, Object source) {
    return new RechargeBinder<>(target, finder, source);
  }
}
