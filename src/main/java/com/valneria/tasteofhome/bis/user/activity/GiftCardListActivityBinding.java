/*
 * Binds the same nine view ids and types as the gift-card form binding, but into a
 * GiftCardListActivity. These are a ListView, two SwipeRefreshLayouts, an ImageView, two
 * TextViews, an MProgressBar and a LinearLayout. The constructor either assigns every field or
 * throws at the first view that is missing or has the wrong type. unbind nulls them without
 * touching any listeners, and it is valid only once.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.comment.widgets.MProgressBar;

public class GiftCardListActivityBinding<T extends GiftCardListActivity> implements Unbinder {
  protected T target;

  public GiftCardListActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // lv_msg_system and srf_system_msg must both exist in this activity's layout, or construction
    // stops with an exception here.
    target.lvMsgSystem = finder.findRequiredViewAsType(source, R.id.lv_msg_system, "field 'lvMsgSystem'", ListView.class);
    target.srfSystemMsg = finder.findRequiredViewAsType(source, R.id.srf_system_msg, "field 'srfSystemMsg'", SwipeRefreshLayout.class);
    target.ivEmpty = finder.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    // Like srfSystemMsg, this one must be a SwipeRefreshLayout; a plain layout at empty_view would
    // fail the cast check.
    target.emptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", SwipeRefreshLayout.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", MProgressBar.class);
    target.tvLoad = finder.findRequiredViewAsType(source, R.id.tv_load, "field 'tvLoad'", TextView.class);
    target.loadView = finder.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // If this.target is already null, the binding was unbound before, and the call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.lvMsgSystem = null;
    target.srfSystemMsg = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.emptyView = null;
    target.progress = null;
    target.tvLoad = null;
    target.loadView = null;

    // Nulling target here is what lets the check above catch a second call.
    this.target = null;
  }
}
