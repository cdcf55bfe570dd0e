/*
 * Connects CardFillActivity to the view-binding library by returning a new CardFillBinding for the
 * given target, finder and source.
 */
package com.valneria.tasteofhome.bis.user.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CardFillActivity_ViewBinder implements ViewBinder<CardFillActivity> {
  @Override
  public Unbinder bind(Finder finder, CardFillActivity target, Object source) {
    return new CardFillBinding<>(target, finder, source);
  }
}
