/*
 * ButterKnife's ViewBinder hook for NativePlaceActivity: bind casts the target to that activity
 * and returns a new NativePlaceActivityBinder built from the target, the finder and the source.
 */
package com.valneria.tasteofhome.bis.user.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NativePlaceActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindActivity(finder, (NativePlaceActivity) target, source);
  }

  public Unbinder bindActivity(Finder finder, NativePlaceActivity target, Object source) {
    return new NativePlaceActivityBinder<>(target, finder, source);
  }
}
