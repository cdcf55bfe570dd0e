/*
 * Connects CardFormDetailActivity to the view-binding library by returning a new
 * CardFormDetailBinding for the target, finder and source.
 */
package com.valneria.tasteofhome.bis.user.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CardFormDetailActivity_ViewBinder implements ViewBinder<CardFormDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, CardFormDetailActivity target, Object source) {
    return new CardFormDetailBinding<>(target, finder, source);
  }
}
