/*
 * Delegates ButterKnife binding of a DescribeActivity to a new DescribeActivityBinder, built from
 * the target, finder and source, and returns it as the Unbinder.
 */
package com.valneria.tasteofhome.bis.recycle.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DescribeActivity_ViewBinder implements ViewBinder<DescribeActivity> {
  @Override
  public Unbinder bind(Finder finder, DescribeActivity target, Object source) {
    return new DescribeActivityBinder<>(target, finder, source);
  }
}
