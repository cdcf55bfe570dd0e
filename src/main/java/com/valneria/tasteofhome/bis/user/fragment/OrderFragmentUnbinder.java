/*
 * Fills OrderFragment's six view fields, which are the list, both refresh layouts, the loading
 * view and the empty-state image and text. It finds each one in a source view by id and expected
 * type, and sets them to null on unbind. The fragment's handlers use these fields directly, so a
 * missing or wrongly typed view fails here at bind time. Once unbind() runs, those handlers would
 * meet null fields, and a second unbind() throws.
 */
package com.valneria.tasteofhome.bis.user.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class OrderFragmentUnbinder<T extends OrderFragment> implements Unbinder {
  protected T target;

  /**
   * The empty view is looked up as a SwipeRefreshLayout, matching the fragment field that
   * initViews gives a refresh listener.
   */
  public OrderFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.lv = finder.findRequiredViewAsType(source, R.id.elv_order, "field 'lv'", ExpandableListView.class);
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.srl_order, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.loadView = finder.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", LinearLayout.class);
    target.emptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", SwipeRefreshLayout.class);
    target.ivEmpty = finder.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The local copy lets the check and the clearing use the same reference. After the holder is
    // dropped below, any further call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv = null;
    target.swipeRefreshLayout = null;
    target.loadView = null;
    target.emptyView = null;
    target.ivEmpty = null;
    target.tvEmpty = null;

    this.target = null;
  }
}
