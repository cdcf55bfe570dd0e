/*
 * Looks up the title text view and the message list view in the source and stores them on the
 * activity. unbind clears both fields and the held target, and throws if called again.
 */
package com.valneria.tasteofhome.bis.recycle.activity;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class BussessActivityBinder<T extends BussessActivity> implements Unbinder {
  protected T target;

  public BussessActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvMsgBussness = finder.findRequiredViewAsType(source, R.id.lv_msg_bussness, "field 'lvMsgBussness'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled last, so a null here means unbind has already completed once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.lvMsgBussness = null;

    this.target = null;
  }
}
