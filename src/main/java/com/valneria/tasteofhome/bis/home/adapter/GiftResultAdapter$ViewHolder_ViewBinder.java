/*
 * Each bind call builds a new GiftResultViewHolderUnbinder from the target, finder and source and
 * returns it as the Unbinder for that binding.
 */
package com.valneria.tasteofhome.bis.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds GiftResultAdapter.ViewHolder through GiftResultViewHolderUnbinder.
 */
public final class GiftResultAdapter$ViewHolder_ViewBinder implements ViewBinder<GiftResultAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, GiftResultAdapter.ViewHolder target, Object source) {
    return new GiftResultViewHolderUnbinder<>(target, finder, source);
  }
}
