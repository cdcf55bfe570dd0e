/*
 * Lets ButterKnife bind a GoodsCommentActivity: bind hands the finder, target and source to
 * createUnbinder, which returns a new GoodsCommentActivityBinder built from them as (target,
 * finder, source).
 */
package com.valneria.tasteofhome.bis.recycle.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsCommentActivity_ViewBinder implements ViewBinder<GoodsCommentActivity> {
  @Override
  public Unbinder bind(Finder finder, GoodsCommentActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, GoodsCommentActivity target, Object source) {
    return new GoodsCommentActivityBinder<>(target, finder, source);
  }
}
