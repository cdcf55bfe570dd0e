/*
 * Binds a VoucherAdapter.ViewHolder by passing the target, finder and source straight to a new
 * VoucherHolderBinder, which it returns as the Unbinder.
 */
package com.valneria.tasteofhome.bis.user.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VoucherAdapter$ViewHolder_ViewBinder implements ViewBinder<VoucherAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, VoucherAdapter.ViewHolder target, Object source) {
    return new VoucherHolderBinder<>(target, finder, source);
  }
}
