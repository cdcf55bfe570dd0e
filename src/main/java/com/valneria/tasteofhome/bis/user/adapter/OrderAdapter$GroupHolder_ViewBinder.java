/*
 * Builds the ButterKnife binding for OrderAdapter.GroupHolder by passing the holder, finder and
 * source to a new GroupOrderHolderUnbinder, which it returns.
 */
package com.valneria.tasteofhome.bis.user.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderAdapter$GroupHolder_ViewBinder implements ViewBinder<OrderAdapter.GroupHolder> {
  @Override
  public Unbinder bind(Finder finder, OrderAdapter.GroupHolder target, Object source) {
    return new GroupOrderHolderUnbinder<>(target, finder, source);
  }
}
