/*
 * Butter Knife binder for the order confirmation activity: bind returns a new
 * OrderConfirmActivityBinding built from the target, the finder and the source.
 */
package com.valneria.tasteofhome.bis.cart.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderConfirmActivity_ViewBinder implements ViewBinder<OrderConfirmActivity> {
  @Override
  public Unbinder bind(Finder finder, OrderConfirmActivity target, Object source) {
    return new OrderConfirmActivityBinding<>(target, finder, source);
  }
}
