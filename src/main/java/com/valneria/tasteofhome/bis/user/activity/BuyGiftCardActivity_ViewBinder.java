/*
 * Binds the views of a BuyGiftCardActivity by returning a new BuyGiftCardActivityBinding built
 * from the target, finder and source as the Unbinder.
 */
package com.valneria.tasteofhome.bis.user.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BuyGiftCardActivity_ViewBinder implements ViewBinder<BuyGiftCardActivity> {
  @Override
  public Unbinder bind(Finder finder, BuyGiftCardActivity target, Object source) {
    return new BuyGiftCardActivityBinding<>(target, finder, source);
  }
}
