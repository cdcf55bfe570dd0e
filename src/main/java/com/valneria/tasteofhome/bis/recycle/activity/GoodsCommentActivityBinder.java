/*
 * Binds nine views of the comment list screen to the activity's fields: title, refresh layout,
 * list, empty-state image and text, empty-state refresh layout, progress bar, loading text and
 * loading container. It sets up no click handling. Each lookup checks both that the view is
 * present and its class, so a layout that lacks any of these ids, or uses another widget type,
 * fails when the binder is constructed. unbind clears all nine fields and the target, and throws
 * if repeated.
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
import com.valneria.tasteofhome.comment.widgets.MProgressBar;

public class GoodsCommentActivityBinder<T extends GoodsCommentActivity> implements Unbinder {
  protected T target;

  public GoodsCommentActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.srl_gca, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.lv = finder.findRequiredViewAsType(source, R.id.lv_gca, "field 'lv'", ListView.class);
    target.ivEmpty = finder.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    // emptyView is requested as a SwipeRefreshLayout, so the layout's empty_view element must be
    // that class or a subclass.
    target.emptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", SwipeRefreshLayout.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", MProgressBar.class);
    target.tvLoad = finder.findRequiredViewAsType(source, R.id.tv_load, "field 'tvLoad'", TextView.class);
    target.loadView = finder.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.swipeRefreshLayout = null;
    target.lv = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.emptyView = null;
    target.progress = null;
    target.tvLoad = null;
    target.loadView = null;

    this.target = null;
  }
}
