/*
 * Finds the title text and the logistics list view of a ViewLogisticsActivity layout by id and
 * stores them in the activity's title and lv fields. unbind nulls both fields and the target, and
 * throws if the bindings are already cleared.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class ViewLogisticsBinder<T extends ViewLogisticsActivity> implements Unbinder {
  protected T target;

  public ViewLogisticsBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lv = finder.findRequiredViewAsType(source, R.id.lv_logistic, "field 'lv'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.lv = null;

    this.target = null;
  }
}
