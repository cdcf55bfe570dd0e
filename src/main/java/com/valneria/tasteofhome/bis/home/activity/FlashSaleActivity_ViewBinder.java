package com.valneria.tasteofhome.bis.home.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife entry point for FlashSaleActivity. The returned Unbinder releases these view
 * bindings.
 */
public final class FlashSaleActivity_ViewBinder implements ViewBinder<FlashSaleActivity> {
  @Override
  public Unbinder bind(Finder finder, FlashSaleActivity target, Object source) {
    return new FlashSaleUnbinder<>(target, finder, source);
  }
}
