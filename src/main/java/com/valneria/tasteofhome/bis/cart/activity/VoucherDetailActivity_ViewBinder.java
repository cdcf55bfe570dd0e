package com.valneria.tasteofhome.bis.cart.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binder for VoucherDetailActivity; each bind call returns a new binding used for unbinding.
 */
public final class VoucherDetailActivity_ViewBinder implements ViewBinder<VoucherDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, VoucherDetailActivity target, Object source) {
    return new VoucherDetailActivityBinding<>(target, finder, source);
  }
}
