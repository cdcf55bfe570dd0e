package com.valneria.tasteofhome.bis.home.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Both bind methods return a GiftCardResultActivityBinder for the target, which serves as the
 * Unbinder.
 */
public final class GiftCardResultActivity_ViewBinder implements ViewBinder<GiftCardResultActivity> {
  @Override
  public Unbinder bind(Finder finder, GiftCardResultActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, GiftCardResultActivity target, Object source) {
      return new GiftCardResultActivityBinder<>(target, finder, source);
  }
}
