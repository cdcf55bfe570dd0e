/*
 * Binds a cart group header's checkbox and name view into a CartAdapter.GroupHolder in the
 * constructor, and nulls both in unbind, which may be called only once.
 */
package com.valneria.tasteofhome.bis.cart.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class CartGroupHolderUnbinder<T extends CartAdapter.GroupHolder> implements Unbinder {
  protected T target;

  public CartGroupHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.cbGroup = finder.findRequiredViewAsType(source, R.id.cb_group, "field 'cbGroup'", CheckBox.class);
    target.tvGroupName = finder.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this rejects a repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cbGroup = null;
    target.tvGroupName = null;

    this.target = null;
  }
}
