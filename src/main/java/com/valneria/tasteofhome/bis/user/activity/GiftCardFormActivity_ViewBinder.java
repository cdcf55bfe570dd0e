/*
 * Connects GiftCardFormActivity to ButterKnife by passing the target, finder and source to
 * GiftCardFormActivityBinding and returning that as the Unbinder.
 */
package com.valneria.tasteofhome.bis.user.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GiftCardFormActivity_ViewBinder implements ViewBinder<GiftCardFormActivity> {
  @Override
  public Unbinder bind(Finder finder, GiftCardFormActivity target, Object source) {
    return new GiftCardFormActivityBinding<>(target, finder, source);
  }
}
