/*
 * Fills the three group-row views of a RefundAdapter.GroupHolder from a source view and sets them
 * to null on unbind. Each lookup is required and checks the view's type, so a layout missing one
 * of these ids fails when the binder is built.
 */
package com.valneria.tasteofhome.bis.user.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class RefundGroupHolderBinder<T extends RefundAdapter.GroupHolder> implements Unbinder {
  protected T target;

  /**
   * The holder is kept so that unbind() can later clear exactly the fields set here.
   */
  public RefundGroupHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.llGroup = finder.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    target.tvGroupName = finder.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tvGroupStatus = finder.findRequiredViewAsType(source, R.id.tv_group_status, "field 'tvGroupStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() finds the holder already dropped and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llGroup = null;
    target.tvGroupName = null;
    target.tvGroupStatus = null;

    this.target = null;
  }
}
