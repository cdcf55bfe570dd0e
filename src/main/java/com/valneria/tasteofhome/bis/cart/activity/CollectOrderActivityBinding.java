/*
 * Looks up seven views of a CollectOrderActivity layout through ButterKnife's Finder and writes
 * them into the activity's fields, then nulls them again in unbind. No click listeners are set, so
 * unbind only clears fields and target. Call unbind at most once after construction, since a
 * second call finds target null and throws.
 */
package com.valneria.tasteofhome.bis.cart.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.comment.widgets.GridViewWithHeaderAndFooter;

public class CollectOrderActivityBinding<T extends CollectOrderActivity> implements Unbinder {
  /**
   * Set only from construction until unbind; null means the binding has been cleared.
   */
  protected T target;

  public CollectOrderActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.srl_coa, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.gv = finder.findRequiredViewAsType(source, R.id.gv_coa, "field 'gv'", GridViewWithHeaderAndFooter.class);
    target.loadView = finder.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", LinearLayout.class);
    // emptyView is looked up as a SwipeRefreshLayout, the same type as swipeRefreshLayout above.
    // The empty_view id must therefore be that type in the layout, or the typed lookup throws.
    target.emptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", SwipeRefreshLayout.class);
    target.ivEmpty = finder.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.swipeRefreshLayout = null;
    target.gv = null;
    target.loadView = null;
    target.emptyView = null;
    target.ivEmpty = null;
    target.tvEmpty = null;

    this.target = null;
  }
}
