/*
 * Binds a MessageActivity's title TextView and ListView from source through Butter Knife's Finder,
 * attaching no listeners, and clears both fields in unbind(). Each lookup throws if its id is
 * missing.
 */
package com.valneria.tasteofhome.bis.recycle.activity;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class MessageActivityBinder<T extends MessageActivity> implements Unbinder {
  protected T target;

  public MessageActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lv = finder.findRequiredViewAsType(source, R.id.lv_msg, "field 'lv'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind() may run only once; the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.lv = null;

    this.target = null;
  }
}
