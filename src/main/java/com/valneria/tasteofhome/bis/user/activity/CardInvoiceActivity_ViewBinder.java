/*
 * Butter Knife binder for CardInvoiceActivity; bind returns a new CardInvoiceBinding built from
 * the target, finder and source.
 */
package com.valneria.tasteofhome.bis.user.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("unchecked")
public final class CardInvoiceActivity_ViewBinder implements ViewBinder<CardInvoiceActivity> {
  @Override
  public Unbinder bind(Finder finder, CardInvoiceActivity target, Object source) {
    return new CardInvoiceBinding<>(target, finder, source);
  }
}
