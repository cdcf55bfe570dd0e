/*
 * Binds the title and the lv_pack ListView of PackagingActivity into its fields and nulls them in
 * unbind, with no listeners; a second unbind throws because target is already null.
 */
package com.valneria.tasteofhome.bis.cart.activity;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class PackagingActivityBinding<T extends PackagingActivity> implements Unbinder {
  protected T target;

  public PackagingActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lv = finder.findRequiredViewAsType(source, R.id.lv_pack, "field 'lv'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.lv = null;

    // Clearing target is what makes a repeated unbind fail the null check above.
    this.target = null;
  }
}
