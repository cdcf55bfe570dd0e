/*
 * Finds seven views of a RefundServiceActivity layout by id and assigns them to the activity's
 * fields. These are the title, the expandable order list, a swipe refresh layout, a loading
 * container, a second swipe refresh layout used as the empty view, and the empty-state image and
 * text. No listeners are set, so unbind only nulls these fields and then the target. Calling
 * unbind again throws IllegalStateException.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class RefundServiceBinder<T extends RefundServiceActivity> implements Unbinder {
  protected T target;

  public RefundServiceBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.orderList = finder.findRequiredViewAsType(source, R.id.elv_rs, "field 'lv'", ExpandableListView.class);
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.srl_rs, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.loadView = finder.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", LinearLayout.class);
    target.emptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", SwipeRefreshLayout.class);
    target.ivEmpty = finder.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading the target into a local first lets the null check and all the clears use one value.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.orderList = null;
    target.swipeRefreshLayout = null;
    target.loadView = null;
    target.emptyView = null;
    target.ivEmpty = null;
    target.tvEmpty = null;

    this.target = null;
  }
}
