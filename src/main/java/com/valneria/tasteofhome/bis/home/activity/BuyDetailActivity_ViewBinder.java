package com.valneria.tasteofhome.bis.home.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class BuyDetailActivity_ViewBinder implements ViewBinder<BuyDetailActivity> {
  /**
   * Creates a BuyDetailUnbinder for target, which is the Unbinder returned.
   */
  @Override public Unbinder bind(Finder finder, BuyDetailActivity target, Object source) {
    return new BuyDetailUnbinder<>(target, finder, source);
  }
}
