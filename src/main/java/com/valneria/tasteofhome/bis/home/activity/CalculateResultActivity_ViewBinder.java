package com.valneria.tasteofhome.bis.home.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class CalculateResultActivity_ViewBinder implements ViewBinder<CalculateResultActivity> {
  /**
   * Creates a CalculateResultUnbinder for target, which is the Unbinder returned.
   */
  @Override public Unbinder bind(Finder finder, CalculateResultActivity target, Object source) {
    return new CalculateResultUnbinder<>(target, finder, source);
  }
}
