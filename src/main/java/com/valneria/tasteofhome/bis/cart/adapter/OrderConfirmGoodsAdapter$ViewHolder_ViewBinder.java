/*
 * ViewBinder for OrderConfirmGoodsAdapter.ViewHolder. bind casts the untyped target, and
 * createUnbinder returns an OrderConfirmGoodsViewHolderBinding built from that target, finder and
 * source.
 */
package com.valneria.tasteofhome.bis.cart.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderConfirmGoodsAdapter$ViewHolder_ViewBinder
    implements ViewBinder {
  @Override public Unbinder bind(final Finder finder, final Object target,
      Object source) {
    // Any other target type makes this cast throw ClassCastException.
    return createUnbinder(finder, (OrderConfirmGoodsAdapter.ViewHolder) target, source);
  }

  public Unbinder createUnbinder(final Finder finder,
      final OrderConfirmGoodsAdapter.ViewHolder target, Object source) {
    return new OrderConfirmGoodsViewHolderBinding<OrderConfirmGoodsAdapter.ViewHolder>(target, finder, source);
  }
}
