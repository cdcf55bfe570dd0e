package com.valneria.tasteofhome.bis.cart.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binder for PackagingActivity; each bind call returns a new binding used for unbinding.
 */
public final class PackagingActivity_ViewBinder implements ViewBinder<PackagingActivity> {
  @Override
  public Unbinder bind(Finder finder, PackagingActivity target, Object source) {
    return new PackagingActivityBinding<>(target, finder, source);
  }
}
