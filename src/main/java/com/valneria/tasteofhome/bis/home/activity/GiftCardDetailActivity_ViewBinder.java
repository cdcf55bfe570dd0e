/*
 * Butter Knife binder for GiftCardDetailActivity: bind delegates to bindActivity, which returns a
 * GiftCardDetailActivityBinder built from the target, finder and source, and that binder is the
 * Unbinder handed back.
 */
package com.valneria.tasteofhome.bis.home.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GiftCardDetailActivity_ViewBinder implements ViewBinder<GiftCardDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, GiftCardDetailActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, GiftCardDetailActivity target, Object source) {
      return new GiftCardDetailActivityBinder<>(target, finder, source);
  }
}
