/*
 * Entry point that casts a generic bind target to ChatAllHistoryAdapter.ViewHolder and hands it to
 * ChatAllHistoryViewHolder_ViewBinding. It returns that binding as the Unbinder the caller later
 * uses to clear the views.
 */
package com.valneria.tasteofhome.bis.recycle.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChatAllHistoryAdapter$ViewHolder_ViewBinder implements ViewBinder {
    public ChatAllHistoryAdapter$ViewHolder_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // A target of any other type throws ClassCastException here.
        return this.createBinding(finder, (ChatAllHistoryAdapter.ViewHolder) target, source);
    }

    public Unbinder createBinding(Finder finder, ChatAllHistoryAdapter.ViewHolder target, Object source) {
        return new ChatAllHistoryViewHolder_ViewBinding<>(target, finder, source);
    }
}
