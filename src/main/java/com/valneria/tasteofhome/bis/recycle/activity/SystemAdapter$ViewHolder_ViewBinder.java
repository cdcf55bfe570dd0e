/*
 * Implements Butter Knife's ViewBinder for SystemAdapter.ViewHolder by constructing a
 * TransactionViewHolder_ViewBinding from the holder, finder and source, and returning it as the
 * Unbinder.
 */
package com.valneria.tasteofhome.bis.recycle.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SystemAdapter$ViewHolder_ViewBinder
implements ViewBinder<SystemAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, SystemAdapter.ViewHolder viewHolder, Object object) {
        return new TransactionViewHolder_ViewBinding<SystemAdapter.ViewHolder>(viewHolder, finder, object);
    }
}
