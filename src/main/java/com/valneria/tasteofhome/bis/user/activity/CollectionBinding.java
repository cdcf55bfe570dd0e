/*
 * Binds ten views of the collection screen into the activity: a title, a grid, two
 * SwipeRefreshLayouts, an empty-state image and text, a progress bar, a loading text and layout,
 * and a full-state label. No click listeners are set, so unbind() only nulls the ten fields and
 * then target, and it throws if called twice.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.comment.widgets.MProgressBar;
import com.valneria.tasteofhome.comment.widgets.MyGridView;

public class CollectionBinding<T extends CollectionActivity> implements Unbinder {
  protected T target;

  public CollectionBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // MyGridView and MProgressBar are app widgets; the type check runs against these classes, so
    // the layout must declare them or a subclass at these ids.
    target.gvCollection = finder.findRequiredViewAsType(source, R.id.gv_collection, "field 'gvCollection'", MyGridView.class);
    target.srlCollection = finder.findRequiredViewAsType(source, R.id.srl_collection, "field 'srlCollection'", SwipeRefreshLayout.class);
    target.ivEmpty = finder.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    // emptyView has the same type as srlCollection; the cast fails if the layout gives empty_view
    // any other class.
    target.emptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", SwipeRefreshLayout.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", MProgressBar.class);
    target.tvLoad = finder.findRequiredViewAsType(source, R.id.tv_load, "field 'tvLoad'", TextView.class);
    target.loadView = finder.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", LinearLayout.class);
    target.tvFullState = finder.findRequiredViewAsType(source, R.id.tv_full_state, "field 'tvFullState'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.gvCollection = null;
    target.srlCollection = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.emptyView = null;
    target.progress = null;
    target.tvLoad = null;
    target.loadView = null;
    target.tvFullState = null;

    this.target = null;
  }
}
