/*
 * Supplies ButterKnife's ViewBinder for CheckOtherAdapter.ViewHolder. bind passes its finder,
 * target and source unchanged to bindHolder, which wraps them in a new
 * CheckOtherViewHolderUnbinder and returns it.
 */
package com.valneria.tasteofhome.bis.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CheckOtherAdapter$ViewHolder_ViewBinder implements ViewBinder<CheckOtherAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CheckOtherAdapter.ViewHolder target, Object source) {
    return bindHolder(finder, target, source);
  }

  public Unbinder bindHolder(Finder finder, CheckOtherAdapter.ViewHolder target, Object source) {
    return new CheckOtherViewHolderUnbinder<>(target, finder, source);
  }
}
