/*
 * Connects CardCheckCodeActivity to the view-binding library by returning a new
 * CardCheckCodeActivityBinding built from the target, finder and source.
 */
package com.valneria.tasteofhome.bis.user.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CardCheckCodeActivity_ViewBinder implements ViewBinder<CardCheckCodeActivity> {
  @Override
  public Unbinder bind(Finder finder, CardCheckCodeActivity target, Object source) {
    return new CardCheckCodeActivityBinding<>(target, finder, source);
  }
}
