package com.valneria.tasteofhome.bis.cart.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binder for PackagingAdapter.ViewHolder; each bind call returns a new binding.
 */
public final class PackagingAdapter$ViewHolder_ViewBinder implements ViewBinder<PackagingAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PackagingAdapter.ViewHolder target, Object source) {
    return new PackagingViewHolderBinding<>(target, finder, source);
  }
}
