package com.valneria.tasteofhome.bis.home.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class CardResultDetailActivity_ViewBinder implements ViewBinder<CardResultDetailActivity> {
  /**
   * Creates a CardResultDetailUnbinder for target, which is the Unbinder returned.
   */
  @Override public Unbinder bind(Finder finder, CardResultDetailActivity target, Object source) {
    return new CardResultDetailUnbinder<>(target, finder, source);
  }
}
