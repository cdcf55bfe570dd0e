/*
 * Lets ButterKnife bind a SpecialGiftsActivity by creating a SpecialGiftsActivityBinder for it and
 * returning that as the binding's Unbinder.
 */
package com.valneria.tasteofhome.bis.home.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SpecialGiftsActivity_ViewBinder implements ViewBinder<SpecialGiftsActivity> {
  @Override public Unbinder bind(Finder finder, SpecialGiftsActivity target, Object source) {
    return new SpecialGiftsActivityBinder<>(target, finder, source);
  }
}
