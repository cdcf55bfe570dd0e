/*
 * Butter Knife view binder for RefundAdapter.ChildHolder: bind builds a RefundChildHolderBinder
 * from the target, finder and source, and returns it as the Unbinder.
 */
package com.valneria.tasteofhome.bis.user.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RefundAdapter$ChildHolder_ViewBinder implements ViewBinder<RefundAdapter.ChildHolder> {
  @Override
  public Unbinder bind(Finder finder, RefundAdapter.ChildHolder target, Object source) {
    return new RefundChildHolderBinder<>(target, finder, source);
  }
}
