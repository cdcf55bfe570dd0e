/*
 * Supplies the ViewBinder that ButterKnife uses for CartAdapter.GroupHolder: bind hands the
 * target, finder and source to a new CartGroupHolderUnbinder and returns it.
 */
package com.valneria.tasteofhome.bis.cart.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CartAdapter$GroupHolder_ViewBinder
implements ViewBinder<CartAdapter.GroupHolder> {
@Override
public Unbinder bind(Finder finder, CartAdapter.GroupHolder target, Object source) {
return new CartGroupHolderUnbinder<>(target, finder, source);
}
}
