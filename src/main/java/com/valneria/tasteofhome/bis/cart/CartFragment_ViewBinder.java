package com.valneria.tasteofhome.bis.cart;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class CartFragment_ViewBinder implements ViewBinder<CartFragment> {
  /**
   * Creates the unbinder, whose constructor performs all view lookups and click wiring.
   */
  @Override
  public Unbinder bind(Finder finder, CartFragment target, Object source) {
    return new CartFragmentUnbinder<>(target, finder, source);
  }
}
