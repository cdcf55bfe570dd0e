/*
 * Implements ButterKnife's ViewBinder for CongratulationsActivity: bind passes the target, finder
 * and source to a new CongratulationsActivityBinding, which it returns as the Unbinder.
 */
package com.valneria.tasteofhome.bis.cart.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CongratulationsActivity_ViewBinder implements ViewBinder<CongratulationsActivity> {
  @Override
  public Unbinder bind(Finder finder, CongratulationsActivity target, Object source) {
    return new CongratulationsActivityBinding<>(target, finder, source);
  }
}
