/*
 * Implements ButterKnife's ViewBinder for SnacksIngredientsAdapter.ViewHolder. bind hands off to
 * bindViewHolder, which returns a new SnacksIngredientsViewHolderUnbinder built from the target,
 * finder and source.
 */
package com.valneria.tasteofhome.bis.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SnacksIngredientsAdapter$ViewHolder_ViewBinder
    implements ViewBinder<SnacksIngredientsAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SnacksIngredientsAdapter.ViewHolder target,
      Object source) {
    return bindViewHolder(finder, target, source);
  }

  public Unbinder bindViewHolder(Finder finder, SnacksIngredientsAdapter.ViewHolder target,
      Object source) {
    return new SnacksIngredientsViewHolderUnbinder<>(target, finder, source);
  }
}
