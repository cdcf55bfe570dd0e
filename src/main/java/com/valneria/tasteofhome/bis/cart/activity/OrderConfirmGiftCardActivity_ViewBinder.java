package com.valneria.tasteofhome.bis.cart.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binder for OrderConfirmGiftCardActivity; each bind call returns a new binding used for unbinding.
 */
public final class OrderConfirmGiftCardActivity_ViewBinder implements ViewBinder<OrderConfirmGiftCardActivity> {
  @Override
  public Unbinder bind(Finder finder, OrderConfirmGiftCardActivity target, Object source) {
    return new OrderConfirmGiftCardActivityBinding<>(target, finder, source);
  }
}
