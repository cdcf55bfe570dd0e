/*
 * Butter Knife view binder for CollectionActivity: bind passes the finder, the activity and the
 * source to a new CollectionBinding and returns it as the Unbinder.
 */
package com.valneria.tasteofhome.bis.user.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CollectionActivity_ViewBinder implements ViewBinder<CollectionActivity> {
  @Override
  public Unbinder bind(Finder finder, CollectionActivity target, Object source) {
    return new CollectionBinding<>(target, finder, source);
  }
}
