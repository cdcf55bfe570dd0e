/*
 * Butter Knife binder for GiftCardPayActivity: bind delegates to bindActivity, which returns a
 * GiftCardPayActivityBinder built from the target, finder and source, and that binder is the
 * Unbinder handed back.
 */
package com.valneria.tasteofhome.bis.home.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GiftCardPayActivity_ViewBinder implements ViewBinder<GiftCardPayActivity> {
  @Override
  public Unbinder bind(Finder finder, GiftCardPayActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, GiftCardPayActivity target, Object source) {
      return new GiftCardPayActivityBinder<>(target, finder, source);
  }
}
