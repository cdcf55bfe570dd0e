/*
 * ViewBinder for OrderConfirmAdapter.ViewHolder. bind casts the untyped target and passes it to
 * createUnbinder, which builds the OrderConfirmViewHolderBinding that holds the bindings.
 */
package com.valneria.tasteofhome.bis.cart.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderConfirmAdapter$ViewHolder_ViewBinder
    implements ViewBinder {
  @Override public Unbinder bind(final Finder finder, final Object target,
      Object source) {
    // The cast throws ClassCastException if target is of any other type.
    return createUnbinder(finder, (OrderConfirmAdapter.ViewHolder) target, source);
  }

  public Unbinder createUnbinder(final Finder finder, final OrderConfirmAdapter.ViewHolder target,
      Object source) {
    return new OrderConfirmViewHolderBinding<OrderConfirmAdapter.ViewHolder>(target, finder, source);
  }
}
