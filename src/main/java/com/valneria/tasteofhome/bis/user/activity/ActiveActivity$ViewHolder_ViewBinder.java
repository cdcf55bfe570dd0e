/*
 * Binds the views of an ActiveActivity.ViewHolder by returning a new
 * ActiveActivityViewHolderBinding built from the target, finder and source as the Unbinder.
 */
package com.valneria.tasteofhome.bis.user.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActiveActivity$ViewHolder_ViewBinder implements ViewBinder<ActiveActivity.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ActiveActivity.ViewHolder target, Object source) {
    return new ActiveActivityViewHolderBinding<>(target, finder, source);
  }
}
