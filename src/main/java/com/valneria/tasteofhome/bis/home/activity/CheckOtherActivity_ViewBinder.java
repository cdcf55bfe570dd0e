/*
 * Hooks CheckOtherActivity into ButterKnife binding by returning a new CheckOtherUnbinder built
 * from the target, finder and source.
 */
package com.valneria.tasteofhome.bis.home.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CheckOtherActivity_ViewBinder implements ViewBinder<CheckOtherActivity> {
  @Override
  public Unbinder bind(Finder finder, CheckOtherActivity target, Object source) {
    return new CheckOtherUnbinder<>(target, finder, source);
  }
}
