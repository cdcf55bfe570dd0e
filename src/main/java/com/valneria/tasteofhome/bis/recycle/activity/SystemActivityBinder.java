/*
 * Binds a SystemActivity's title, list, loading and empty-state views from source through Butter
 * Knife's Finder, and clears all seven fields in unbind(). Two of the fields are
 * SwipeRefreshLayouts: srf_system_msg and empty_view. No click listeners are attached.
 */
package com.valneria.tasteofhome.bis.recycle.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class SystemActivityBinder<T extends SystemActivity> implements Unbinder {
  protected T target;

  public SystemActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws IllegalStateException if its id is absent from source or the view's class
    // does not match.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.srf_system_msg, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.lv = finder.findRequiredViewAsType(source, R.id.lv_msg_system, "field 'lv'", ListView.class);
    target.loadView = finder.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", LinearLayout.class);
    // The element under empty_view must be a SwipeRefreshLayout or a subclass, not a plain
    // container, or the cast fails.
    target.emptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", SwipeRefreshLayout.class);
    target.ivEmpty = finder.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind() may run only once; after that target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.swipeRefreshLayout = null;
    target.lv = null;
    target.loadView = null;
    target.emptyView = null;
    target.ivEmpty = null;
    target.tvEmpty = null;

    this.target = null;
  }
}
