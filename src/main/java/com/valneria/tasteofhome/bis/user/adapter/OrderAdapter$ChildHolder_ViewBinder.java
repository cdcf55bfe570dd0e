/*
 * Builds the ButterKnife binding for OrderAdapter.ChildHolder by passing the holder, finder and
 * source to a new ChildOrderHolderUnbinder, which it returns.
 */
package com.valneria.tasteofhome.bis.user.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderAdapter$ChildHolder_ViewBinder implements ViewBinder<OrderAdapter.ChildHolder> {
  @Override
  public Unbinder bind(Finder finder, OrderAdapter.ChildHolder target, Object source) {
    return new ChildOrderHolderUnbinder<>(target, finder, source);
  }
}
