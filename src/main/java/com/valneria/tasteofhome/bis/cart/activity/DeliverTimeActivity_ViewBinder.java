/*
 * Implements ButterKnife's ViewBinder for DeliverTimeActivity: bind passes the target, finder and
 * source to a new DeliverTimeActivityBinding, returned as the Unbinder.
 */
package com.valneria.tasteofhome.bis.cart.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DeliverTimeActivity_ViewBinder implements ViewBinder<DeliverTimeActivity> {
  @Override
  public Unbinder bind(Finder finder, DeliverTimeActivity target, Object source) {
    return new DeliverTimeActivityBinding<>(target, finder, source);
  }
}
