/*
 * Implements ButterKnife's ViewBinder for InvoiceActivity: bind passes the target, finder and
 * source to a new InvoiceActivityBinding, returned as the Unbinder.
 */
package com.valneria.tasteofhome.bis.cart.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InvoiceActivity_ViewBinder implements ViewBinder<InvoiceActivity> {
  @Override
  public Unbinder bind(Finder finder, InvoiceActivity target, Object source) {
    return new InvoiceActivityBinding<>(target, finder, source);
  }
}
