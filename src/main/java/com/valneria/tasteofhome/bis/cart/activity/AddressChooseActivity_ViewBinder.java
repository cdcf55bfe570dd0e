/*
 * Implements ButterKnife's ViewBinder for AddressChooseActivity: bind delegates to createUnbinder,
 * which builds an AddressChooseActivityUnbinder from the target, finder and source.
 */
package com.valneria.tasteofhome.bis.cart.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddressChooseActivity_ViewBinder implements ViewBinder<AddressChooseActivity> {
  @Override public Unbinder bind(Finder finder, AddressChooseActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, AddressChooseActivity target, Object source) {
    return new AddressChooseActivityUnbinder<>(target, finder, source);
  }
}
