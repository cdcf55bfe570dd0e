/*
 * Wires a SeasonalFragment's view fields to views found in a layout and later unwires them. The
 * constructor looks each view up through the Finder, assigns it to the target and sends list item
 * clicks to the target. unbind() reverses all of this and works only once, because it clears the
 * target it checks.
 */
package com.valneria.tasteofhome.bis.home.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.comment.widgets.banner.ConvenientBanner;

public class SeasonalFragmentUnbinder<T extends SeasonalFragment> implements Unbinder {
  protected T target;

  /**
   * Held apart from target.lv so that unbind() can still reach the list view to remove its click
   * listener after the target's fields are nulled.
   */
  private View listView;

  public SeasonalFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.srl_goods_normal, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The list view is fetched untyped first because the same reference serves the lv field, the
    // listener registration and the listView field.
    view = finder.findRequiredView(source, R.id.lv_goods_normal, "field 'lv' and method 'OnItemClick'");
    target.lv = finder.castView(view, R.id.lv_goods_normal, "field 'lv'", ListView.class);
    listView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the clicked position reaches the fragment; the parent, row view and row id are
        // dropped.
        target.OnItemClick(position);
      }
    });
    target.mEmptyContainer = finder.findRequiredViewAsType(source, R.id.empty_container, "field 'mEmptyContainer'", SwipeRefreshLayout.class);
    target.mLoopView = finder.findRequiredViewAsType(source, R.id.loop_view, "field 'mLoopView'", LinearLayout.class);
    target.mBanner = finder.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", ConvenientBanner.class);
    target.mViewRemind = finder.findRequiredViewAsType(source, R.id.view_remind, "field 'mViewRemind'", RelativeLayout.class);
    target.mTvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.loadView = finder.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here instead of touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field lets the fragment's old views be collected once its view hierarchy
    // is gone.
    target.swipeRefreshLayout = null;
    target.lv = null;
    target.mEmptyContainer = null;
    target.mLoopView = null;
    target.mBanner = null;
    target.mViewRemind = null;
    target.mTvEmpty = null;
    target.loadView = null;

    ((AdapterView<?>) listView).setOnItemClickListener(null);
    listView = null;

    this.target = null;
  }
}
