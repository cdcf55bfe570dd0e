/*
 * Butter Knife view binder for EditHomeActivity: bind passes the finder, the activity and the
 * source to a new EditHomeBinding and returns it.
 */
package com.valneria.tasteofhome.bis.user.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditHomeActivity_ViewBinder implements ViewBinder<EditHomeActivity> {
  @Override
  public Unbinder bind(Finder finder, EditHomeActivity target, Object source) {
    return new EditHomeBinding<>(target, finder, source);
  }
}
