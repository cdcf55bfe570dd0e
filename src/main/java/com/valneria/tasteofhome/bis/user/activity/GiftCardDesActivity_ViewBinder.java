/*
 * Connects GiftCardDesActivity to ButterKnife by passing the target, finder and source to
 * GiftCardDesActivityBinding and returning that as the Unbinder.
 */
package com.valneria.tasteofhome.bis.user.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GiftCardDesActivity_ViewBinder implements ViewBinder<GiftCardDesActivity> {
  @Override
  public Unbinder bind(Finder finder, GiftCardDesActivity target, Object source) {
    return new GiftCardDesActivityBinding<>(target, finder, source);
  }
}
