/*
 * Connects OrderFragment to OrderFragmentUnbinder. bind() forwards to bindFragment(), which builds
 * the unbinder (so all views are looked up at that moment) and returns it for a later unbind().
 */
package com.valneria.tasteofhome.bis.user.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderFragment_ViewBinder implements ViewBinder<OrderFragment> {
  @Override
  public Unbinder bind(Finder finder, OrderFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  /**
   * The unbinder does its binding in its constructor, so creating it here is the whole bind step.
   */
  public Unbinder bindFragment(Finder finder, OrderFragment target, Object source) {
    OrderFragmentUnbinder<OrderFragment> unbinder = new OrderFragmentUnbinder(target, finder, source);

    return unbinder;
  }
}
