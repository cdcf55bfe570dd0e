/*
 * Lets ButterKnife bind a GoodsDetailActivity: bind passes its three arguments to createUnbinder,
 * which returns a new GoodsDetailActivityBinder made from the target, finder and source, in that
 * order.
 */
package com.valneria.tasteofhome.bis.recycle.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsDetailActivity_ViewBinder implements ViewBinder<GoodsDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, GoodsDetailActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, GoodsDetailActivity target, Object source) {
    return new GoodsDetailActivityBinder<>(target, finder, source);
  }
}
