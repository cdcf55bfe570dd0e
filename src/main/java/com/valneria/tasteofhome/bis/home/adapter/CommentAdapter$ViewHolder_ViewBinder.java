/*
 * Supplies ButterKnife's ViewBinder for CommentAdapter.ViewHolder. bind forwards finder, target
 * and source to bindHolder, which returns a new CommentViewHolderUnbinder built from them.
 */
package com.valneria.tasteofhome.bis.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentAdapter$ViewHolder_ViewBinder implements ViewBinder<CommentAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CommentAdapter.ViewHolder target, Object source) {
    return bindHolder(finder, target, source);
  }

  public Unbinder bindHolder(Finder finder, CommentAdapter.ViewHolder target, Object source) {
    return new CommentViewHolderUnbinder<>(target, finder, source);
  }
}
