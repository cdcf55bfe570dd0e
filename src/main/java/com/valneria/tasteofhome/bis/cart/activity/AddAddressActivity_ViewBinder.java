/*
 * Implements ButterKnife's ViewBinder for AddAddressActivity: bind delegates to createUnbinder,
 * which builds an AddAddressActivityUnbinder from the target, finder and source.
 */
package com.valneria.tasteofhome.bis.cart.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddAddressActivity_ViewBinder implements ViewBinder<AddAddressActivity> {
  @Override public Unbinder bind(Finder finder, AddAddressActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, AddAddressActivity target, Object source) {
    return new AddAddressActivityUnbinder<>(target, finder, source);
  }
}
