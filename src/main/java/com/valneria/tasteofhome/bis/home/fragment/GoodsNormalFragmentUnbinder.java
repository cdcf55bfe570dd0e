/*
 * Binds the views of a GoodsNormalFragment layout to its fields and wires the list's item clicks
 * to the fragment's OnItemClick. The constructor keeps its own reference to the list so that
 * unbind can still detach the click listener after the target's fields are nulled. unbind clears
 * the seven fields, removes the listener, and drops the target, so it succeeds only once.
 */
package com.valneria.tasteofhome.bis.home.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.comment.widgets.banner.ConvenientBanner;

// Generated code from Butter Knife. Do not modify!
public class GoodsNormalFragmentUnbinder<T extends GoodsNormalFragment> implements Unbinder {
  protected T target;

  /**
   * Held apart from target.listView because unbind nulls that field before it removes the click
   * listener.
   */
  private View listView;

  public GoodsNormalFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.srl_goods_normal, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    View view;
    // The untyped view is fetched first because it serves both the typed listView field and the
    // click listener.
    view = finder.findRequiredView(source, R.id.lv_goods_normal, "field 'listView' and method 'OnItemClick'");
    target.listView = finder.castView(view, R.id.lv_goods_normal, "field 'listView'", ListView.class);
    listView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the position is passed on; the row view and id are dropped, and the position counts
        // any list header rows.
        target.OnItemClick(position);
      }
    });
    target.mEmptyContainer = finder.findRequiredViewAsType(source, R.id.empty_container, "field 'mEmptyContainer'", SwipeRefreshLayout.class);
    target.mLoopView = finder.findRequiredViewAsType(source, R.id.loop_view, "field 'mLoopView'", LinearLayout.class);
    target.mBanner = finder.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", ConvenientBanner.class);
    target.mTvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.loadView = finder.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are cleared first; the listener is then detached through the kept listView
    // reference.
    target.swipeRefreshLayout = null;
    target.listView = null;
    target.mEmptyContainer = null;
    target.mLoopView = null;
    target.mBanner = null;
    target.mTvEmpty = null;
    target.loadView = null;

    ((AdapterView<?>) listView).setOnItemClickListener(null);
    // Dropping the kept reference after detaching the listener leaves the unbinder holding no
    // views.
    listView = null;

    this.target = null;
  }
}
