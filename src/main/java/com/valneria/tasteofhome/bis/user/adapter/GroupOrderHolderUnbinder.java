/*
 * Binds a LinearLayout and two text views of an OrderAdapter.GroupHolder by resource id, and
 * clears them in unbind. Rows of type OrderAdapter.ChildHolder are handled by
 * ChildOrderHolderUnbinder instead.
 */
package com.valneria.tasteofhome.bis.user.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class GroupOrderHolderUnbinder<T extends OrderAdapter.GroupHolder> implements Unbinder {
  protected T holder;

  public GroupOrderHolderUnbinder(T holder, Finder finder, Object object) {
    this.holder = holder;

    holder.llGroup = finder.findRequiredViewAsType(object, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    holder.tvGroupName = finder.findRequiredViewAsType(object, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    holder.tvGroupStatus = finder.findRequiredViewAsType(object, R.id.tv_group_status, "field 'tvGroupStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    T holder = this.holder;
    // A null holder means unbind has already run. Repeating it throws rather than returning
    // quietly.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");

    holder.llGroup = null;
    holder.tvGroupName = null;
    holder.tvGroupStatus = null;

    this.holder = null;
  }
}
