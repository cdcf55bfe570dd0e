package com.valneria.tasteofhome.bis.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binder for CollectOrderAdapter.ViewHolder; each bind call returns a new binding.
 */
public final class CollectOrderAdapter$ViewHolder_ViewBinder implements ViewBinder<CollectOrderAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CollectOrderAdapter.ViewHolder target, Object source) {
    return new CollectOrderViewHolderUnbinder<>(target, finder, source);
  }
}
