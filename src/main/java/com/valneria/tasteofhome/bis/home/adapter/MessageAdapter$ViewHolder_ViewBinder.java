/*
 * Supplies the row holder binder for MessageAdapter: bind hands the target, finder and source to a
 * new MessageViewHolderUnbinder and returns it.
 */
package com.valneria.tasteofhome.bis.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageAdapter$ViewHolder_ViewBinder implements ViewBinder<MessageAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MessageAdapter.ViewHolder target, Object source) {
    return new MessageViewHolderUnbinder<>(target, finder, source);
  }
}
