/*
 * Butter Knife binder for CardOwnActivity; bind returns a new CardOwnBinding built from the
 * target, finder and source.
 */
package com.valneria.tasteofhome.bis.user.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("unchecked")
public final class CardOwnActivity_ViewBinder implements ViewBinder<CardOwnActivity> {
  @Override
  public Unbinder bind(Finder finder, CardOwnActivity target, Object source) {
    return new CardOwnBinding<>(target, finder, source);
  }
}
