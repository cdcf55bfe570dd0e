/*
 * Looks up the pay-time and pay-description texts of a GiftResultAdapter holder in source through
 * the Finder and stores them on it. unbind nulls both fields, forgets the holder, and throws if
 * called again.
 */
package com.valneria.tasteofhome.bis.home.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class GiftResultViewHolderUnbinder<T extends GiftResultAdapter.ViewHolder>
    implements Unbinder {
  protected T target;

  public GiftResultViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvPayTime = finder.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvPayDesc = finder.findRequiredViewAsType(source, R.id.tv_pay_desc, "field 'tvPayDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPayTime = null;
    target.tvPayDesc = null;

    this.target = null;
  }
}
