/*
 * Delegates ButterKnife binding of a BussessActivity to a new BussessActivityBinder, built from
 * the target, finder and source, and returns it as the Unbinder.
 */
package com.valneria.tasteofhome.bis.recycle.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BussessActivity_ViewBinder implements ViewBinder<BussessActivity> {
  @Override
  public Unbinder bind(Finder finder, BussessActivity target, Object source) {
    return new BussessActivityBinder<>(target, finder, source);
  }
}
