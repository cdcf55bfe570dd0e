/*
 * Lets ButterKnife bind a XiangWeiActivity by creating a XiangWeiActivityBinder for it and
 * returning that as the binding's Unbinder.
 */
package com.valneria.tasteofhome.bis.home.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class XiangWeiActivity_ViewBinder implements ViewBinder<XiangWeiActivity> {
  @Override public Unbinder bind(Finder finder, XiangWeiActivity target, Object source) {
    return new XiangWeiActivityBinder<>(target, finder, source);
  }
}
