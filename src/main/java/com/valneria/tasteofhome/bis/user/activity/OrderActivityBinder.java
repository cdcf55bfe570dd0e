/*
 * Looks up the title text view, the AutoRadioGroup rg_order and the ViewPager vp_order in source
 * and stores them in OrderActivity's fields; unbind nulls those three fields and the target. Since
 * no click listeners are set, there is nothing else to detach.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;
import com.zhy.autolayout.AutoRadioGroup;

public class OrderActivityBinder<T extends OrderActivity> implements Unbinder {
  protected T target;

  public OrderActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rgOrder = finder.findRequiredViewAsType(source, R.id.rg_order, "field 'rgOrder'", AutoRadioGroup.class);
    target.vp = finder.findRequiredViewAsType(source, R.id.vp_order, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.rgOrder = null;
    target.vp = null;

    this.target = null;
  }
}
