/*
 * Butter Knife view binder for RefundAdapter.GroupHolder: bind builds a RefundGroupHolderBinder
 * from the target, finder and source, and returns it as the Unbinder.
 */
package com.valneria.tasteofhome.bis.user.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RefundAdapter$GroupHolder_ViewBinder implements ViewBinder<RefundAdapter.GroupHolder> {
  @Override
  public Unbinder bind(Finder finder, RefundAdapter.GroupHolder target, Object source) {
    return new RefundGroupHolderBinder<>(target, finder, source);
  }
}
