/*
 * Hooks GiftCardActivity into ButterKnife binding by returning a new GiftCardActivityBinder built
 * from the target, finder and source.
 */
package com.valneria.tasteofhome.bis.home.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GiftCardActivity_ViewBinder implements ViewBinder<GiftCardActivity> {
  @Override
  public Unbinder bind(Finder finder, GiftCardActivity target, Object source) {
    return new GiftCardActivityBinder<>(target, finder, source);
  }
}
