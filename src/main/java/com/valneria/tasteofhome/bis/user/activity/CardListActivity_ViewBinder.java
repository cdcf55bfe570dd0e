/*
 * Butter Knife binder for CardListActivity; bind returns a new CardListBinding built from the
 * target, finder and source.
 */
package com.valneria.tasteofhome.bis.user.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("unchecked")
public final class CardListActivity_ViewBinder implements ViewBinder<CardListActivity> {
  @Override
  public Unbinder bind(Finder finder, CardListActivity target, Object source) {
    return new CardListBinding<>(target, finder, source);
  }
}
