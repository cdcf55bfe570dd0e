/*
 * Lets ButterKnife bind a MessageActivity: bind forwards to createUnbinder, which returns a new
 * MessageActivityBinder made from the target, finder and source.
 */
package com.valneria.tasteofhome.bis.recycle.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageActivity_ViewBinder implements ViewBinder<MessageActivity> {
  @Override
  public Unbinder bind(Finder finder, MessageActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, MessageActivity target, Object source) {
    return new MessageActivityBinder<>(target, finder, source);
  }
}
