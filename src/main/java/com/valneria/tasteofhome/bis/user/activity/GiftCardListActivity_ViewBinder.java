/*
 * Connects GiftCardListActivity to ButterKnife by passing the target, finder and source to
 * GiftCardListActivityBinding and returning that as the Unbinder.
 */
package com.valneria.tasteofhome.bis.user.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GiftCardListActivity_ViewBinder implements ViewBinder<GiftCardListActivity> {
  @Override
  public Unbinder bind(Finder finder, GiftCardListActivity target, Object source) {
    return new GiftCardListActivityBinding<>(target, finder, source);
  }
}
