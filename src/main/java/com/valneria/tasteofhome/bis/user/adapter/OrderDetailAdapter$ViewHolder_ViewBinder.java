/*
 * Butter Knife view binder for OrderDetailAdapter.ViewHolder: bind builds an
 * OrderDetailHolderUnbinder from the target, finder and source, and returns it as the Unbinder.
 */
package com.valneria.tasteofhome.bis.user.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderDetailAdapter$ViewHolder_ViewBinder implements ViewBinder<OrderDetailAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, OrderDetailAdapter.ViewHolder target, Object source) {
    return new OrderDetailHolderUnbinder<>(target, finder, source);
  }
}
