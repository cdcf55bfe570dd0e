/*
 * Butter Knife binder for GiftConsumeDetailActivity: bind returns a
 * GiftConsumeDetailActivityBinding that attaches the target's annotated views using the given
 * finder and source.
 */
package com.valneria.tasteofhome.bis.user.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class GiftConsumeDetailActivity_ViewBinder implements ViewBinder<GiftConsumeDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, GiftConsumeDetailActivity target, Object source) {
    return new GiftConsumeDetailActivityBinding<>(target, finder, source);
  }
}
