/*
 * Binds nine required views of a GiftCardFormActivity layout into the activity's fields. They are
 * a ListView with a SwipeRefreshLayout at srf_system_msg, an image, a text and a second
 * SwipeRefreshLayout under the empty ids, an MProgressBar, and the tv_load text with the load_view
 * layout. No listeners are attached, so unbind only nulls those fields and the target, and a
 * repeated unbind throws IllegalStateException.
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

public class GiftCardFormActivityBinding<T extends GiftCardFormActivity> implements Unbinder {
  protected T target;

  public GiftCardFormActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The quoted description is used only in the exception message when the view is absent or has
    // the wrong class.
    target.lvMsgSystem = finder.findRequiredViewAsType(source, R.id.lv_msg_system, "field 'lvMsgSystem'", ListView.class);
    target.srfSystemMsg = finder.findRequiredViewAsType(source, R.id.srf_system_msg, "field 'srfSystemMsg'", SwipeRefreshLayout.class);
    target.ivEmpty = finder.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    // emptyView is requested as a SwipeRefreshLayout, so if the layout puts any other class at
    // empty_view, binding fails here.
    target.emptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", SwipeRefreshLayout.class);
    // Any view at this id that is not an MProgressBar fails the type check.
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", MProgressBar.class);
    target.tvLoad = finder.findRequiredViewAsType(source, R.id.tv_load, "field 'tvLoad'", TextView.class);
    target.loadView = finder.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The guard reads the local copy, so the check and the clearing refer to the same activity.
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

    // Clearing the reference last marks the binding as spent for the guard above.
    this.target = null;
  }
}
