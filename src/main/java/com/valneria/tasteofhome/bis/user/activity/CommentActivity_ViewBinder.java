/*
 * Butter Knife view binder for CommentActivity: bind passes the finder, the activity and the
 * source to a new CommentBinding and returns it.
 */
package com.valneria.tasteofhome.bis.user.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentActivity_ViewBinder implements ViewBinder<CommentActivity> {
  @Override
  public Unbinder bind(Finder finder, CommentActivity target, Object source) {
    return new CommentBinding<>(target, finder, source);
  }
}
