/*
 * Delegates ButterKnife binding of an AreaChooseActivity to a new AreaChooseActivityBinder, built
 * from the target, finder and source, and returns it as the Unbinder.
 */
package com.valneria.tasteofhome.bis.recycle.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AreaChooseActivity_ViewBinder implements ViewBinder<AreaChooseActivity> {
  @Override
  public Unbinder bind(Finder finder, AreaChooseActivity target, Object source) {
    return new AreaChooseActivityBinder<>(target, finder, source);
  }
}
