/*
 * Binds the views of a CheckFragment layout to the fragment's fields and later releases them. The
 * constructor looks up each id in source through the Finder and assigns the typed view to the
 * target. unbind clears the same eight fields and drops the target, so it can succeed only once.
 */
package com.valneria.tasteofhome.bis.home.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.comment.widgets.GridViewWithHeaderAndFooter;
import com.valneria.tasteofhome.comment.widgets.MProgressBar;

// Generated code from Butter Knife. Do not modify!
public class CheckFragmentUnbinder<T extends CheckFragment> implements Unbinder {
  /**
   * Holds the target between binding and unbinding; null afterwards, which is how unbind detects a
   * second call.
   */
  protected T target;

  public CheckFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is absent from
    // source or the view has another type, so the layout must hold all eight ids with these types.
    target.gvCheckOther = finder.findRequiredViewAsType(source, R.id.gv_check_other, "field 'gvCheckOther'", GridViewWithHeaderAndFooter.class);
    target.srlCheckOther = finder.findRequiredViewAsType(source, R.id.srl_check_other, "field 'srlCheckOther'", SwipeRefreshLayout.class);
    target.ivEmpty = finder.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    // empty_view is bound as a SwipeRefreshLayout here, so in this layout that id must be one.
    target.emptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", SwipeRefreshLayout.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", MProgressBar.class);
    target.tvLoad = finder.findRequiredViewAsType(source, R.id.tv_load, "field 'tvLoad'", TextView.class);
    target.loadView = finder.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gvCheckOther = null;
    target.srlCheckOther = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.emptyView = null;
    target.progress = null;
    target.tvLoad = null;
    target.loadView = null;

    this.target = null;
  }
}
