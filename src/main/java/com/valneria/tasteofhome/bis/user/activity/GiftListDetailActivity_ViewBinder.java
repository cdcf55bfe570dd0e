/*
 * Butter Knife binder for GiftListDetailActivity: bind returns a GiftListDetailActivityBinding
 * built from the target, the finder and the source.
 */
package com.valneria.tasteofhome.bis.user.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class GiftListDetailActivity_ViewBinder implements ViewBinder<GiftListDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, GiftListDetailActivity target, Object source) {
    return new GiftListDetailActivityBinding<>(target, finder, source);
  }
}
