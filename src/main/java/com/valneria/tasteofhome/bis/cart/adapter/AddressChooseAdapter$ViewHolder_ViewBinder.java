/*
 * Supplies Butter Knife's binder for AddressChooseAdapter's ViewHolder: each bind call returns a
 * new AddressChooseHolderUnbinder built from the target holder, the finder and the source view.
 */
package com.valneria.tasteofhome.bis.cart.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddressChooseAdapter$ViewHolder_ViewBinder
    implements ViewBinder<AddressChooseAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AddressChooseAdapter.ViewHolder target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, AddressChooseAdapter.ViewHolder target,
                           Object source) {
    return new AddressChooseHolderUnbinder<>(target, finder, source);
  }
}
