/*
 * Implements ButterKnife's ViewBinder for EnableVoucherActivity: bind passes the target, finder
 * and source to a new EnableVoucherActivityBinding, returned as the Unbinder.
 */
package com.valneria.tasteofhome.bis.cart.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EnableVoucherActivity_ViewBinder implements ViewBinder<EnableVoucherActivity> {
  @Override
  public Unbinder bind(Finder finder, EnableVoucherActivity target, Object source) {
    return new EnableVoucherActivityBinding<>(target, finder, source);
  }
}
