/*
 * Binds the views of an AskForRefundActivity by returning a new AskForRefundActivityBinding built
 * from the target, finder and source as the Unbinder.
 */
package com.valneria.tasteofhome.bis.user.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AskForRefundActivity_ViewBinder implements ViewBinder<AskForRefundActivity> {
  @Override
  public Unbinder bind(Finder finder, AskForRefundActivity target, Object source) {
    return new AskForRefundActivityBinding<>(target, finder, source);
  }
}
