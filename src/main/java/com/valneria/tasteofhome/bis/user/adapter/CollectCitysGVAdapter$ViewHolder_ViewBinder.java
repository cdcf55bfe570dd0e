/*
 * Hands binding of a CollectCitysGVAdapter cell holder to CollectCitysHolderUnbinder, together
 * with the finder and cell view.
 */
package com.valneria.tasteofhome.bis.user.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CollectCitysGVAdapter$ViewHolder_ViewBinder implements ViewBinder<CollectCitysGVAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CollectCitysGVAdapter.ViewHolder target, Object source) {
    return new CollectCitysHolderUnbinder<>(target, finder, source);
  }
}
