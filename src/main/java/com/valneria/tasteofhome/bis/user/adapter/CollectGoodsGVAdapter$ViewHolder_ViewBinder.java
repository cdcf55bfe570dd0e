/*
 * Hands binding of a CollectGoodsGVAdapter cell holder to CollectGoodsHolderUnbinder, passing
 * target, finder and source.
 */
package com.valneria.tasteofhome.bis.user.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CollectGoodsGVAdapter$ViewHolder_ViewBinder implements ViewBinder<CollectGoodsGVAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CollectGoodsGVAdapter.ViewHolder target, Object source) {
    return new CollectGoodsHolderUnbinder<>(target, finder, source);
  }
}
