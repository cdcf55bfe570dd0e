/*
 * Hands binding of a CardConsumeAdapter row holder to CardConsumeHolderUnbinder, which receives
 * the holder, finder and row view.
 */
package com.valneria.tasteofhome.bis.user.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CardConsumeAdapter$ViewHolder_ViewBinder implements ViewBinder<CardConsumeAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CardConsumeAdapter.ViewHolder target, Object source) {
    return new CardConsumeHolderUnbinder<>(target, finder, source);
  }
}
