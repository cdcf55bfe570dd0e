/*
 * Binds the title TextView and a ListView, found under the id lv_gca, from a BuyDetailActivity
 * layout into its fields. unbind nulls both fields and the target.
 */
package com.valneria.tasteofhome.bis.home.activity;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class BuyDetailUnbinder<T extends BuyDetailActivity> implements Unbinder {
  protected T target;

  public BuyDetailUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lv = finder.findRequiredViewAsType(source, R.id.lv_gca, "field 'lv'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.lv = null;

    this.target = null;
  }
}
