/*
 * Binds a UserAdapter.ViewHolder by returning a ViewHolderUnbinder built from the holder, finder
 * and source view.
 */
package com.valneria.tasteofhome.bis.search.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserAdapter$ViewHolder_ViewBinder implements ViewBinder<UserAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, UserAdapter.ViewHolder target, Object source) {
    return new ViewHolderUnbinder<>(target, finder, source);
  }
}
