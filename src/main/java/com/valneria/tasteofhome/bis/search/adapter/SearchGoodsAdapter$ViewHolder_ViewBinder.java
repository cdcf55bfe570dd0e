/*
 * Binds a SearchGoodsAdapter.ViewHolder by wrapping it in a SearchGoodsViewHolderBinding, whose
 * unbind later clears the holder's two text views.
 */
package com.valneria.tasteofhome.bis.search.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchGoodsAdapter$ViewHolder_ViewBinder implements ViewBinder<SearchGoodsAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SearchGoodsAdapter.ViewHolder target, Object source) {
    return new SearchGoodsViewHolderBinding<>(target, finder, source);
  }
}
