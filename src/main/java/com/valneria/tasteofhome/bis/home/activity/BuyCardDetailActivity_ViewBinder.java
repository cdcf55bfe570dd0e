package com.valneria.tasteofhome.bis.home.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class BuyCardDetailActivity_ViewBinder implements ViewBinder<BuyCardDetailActivity> {
  /**
   * Creates a BuyCardDetailUnbinder for target, which is the Unbinder returned.
   */
  @Override public Unbinder bind(Finder finder, BuyCardDetailActivity target, Object source) {
    return new BuyCardDetailUnbinder<>(target, finder, source);
  }
}
