/*
 * Binds the content and time text views of a LogisticsAdapter.ViewHolder by resource id. unbind
 * nulls both views and then the holder reference, and it throws if called twice.
 */
package com.valneria.tasteofhome.bis.user.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class LogisticsHolderUnbinder<T extends LogisticsAdapter.ViewHolder> implements Unbinder {
  protected T holder;

  public LogisticsHolderUnbinder(T holder, Finder finder, Object object) {
    this.holder = holder;

    holder.tvContent = finder.findRequiredViewAsType(object, R.id.tv_content, "field 'tvContent'", TextView.class);
    // Both lookups require a TextView, so any other class under these ids makes construction fail.
    holder.tvTime = finder.findRequiredViewAsType(object, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");

    holder.tvContent = null;
    holder.tvTime = null;

    this.holder = null;
  }
}
