/*
 * Supplies the ViewBinder that ButterKnife uses for CartAdapter.ChildHolder: bind hands the
 * target, finder and source to a new CartChildHolderUnbinder and returns it.
 */
package com.valneria.tasteofhome.bis.cart.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CartAdapter$ChildHolder_ViewBinder
implements ViewBinder<CartAdapter.ChildHolder> {
@Override
public Unbinder bind(Finder finder, CartAdapter.ChildHolder target, Object source) {
return new CartChildHolderUnbinder<>(target, finder, source);
}
}
