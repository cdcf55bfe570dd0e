package com.valneria.tasteofhome.bis.cart.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binder for PayMethodActivity; each bind call returns a new binding used for unbinding.
 */
public final class PayMethodActivity_ViewBinder implements ViewBinder<PayMethodActivity> {
  @Override
  public Unbinder bind(Finder finder, PayMethodActivity target, Object source) {
    return new PayMethodActivityBinding<>(target, finder, source);
  }
}
