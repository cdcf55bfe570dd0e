/*
 * Implements ButterKnife's ViewBinder for CollectOrderActivity: bind passes the target, finder and
 * source to a new CollectOrderActivityBinding, returned as the Unbinder.
 */
package com.valneria.tasteofhome.bis.cart.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CollectOrderActivity_ViewBinder implements ViewBinder<CollectOrderActivity> {
  @Override
  public Unbinder bind(Finder finder, CollectOrderActivity target, Object source) {
    return new CollectOrderActivityBinding<>(target, finder, source);
  }
}
