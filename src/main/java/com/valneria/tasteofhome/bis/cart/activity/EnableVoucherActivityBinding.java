/*
 * Binds seven views of the EnableVoucherActivity layout into the activity's fields in one pass and
 * nulls them again in unbind. The bound views are a list, its pull-to-refresh wrapper, a loading
 * view and an empty state made of a container, an image and a text. No listeners are attached, so
 * unbind only clears the fields and target, and it throws if target is already null.
 */
package com.valneria.tasteofhome.bis.cart.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class EnableVoucherActivityBinding<T extends EnableVoucherActivity> implements Unbinder {
  protected T target;

  public EnableVoucherActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lv = finder.findRequiredViewAsType(source, R.id.lv_voucher, "field 'lv'", ListView.class);
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.srl_voucher, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.loadView = finder.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", LinearLayout.class);
    // empty_view is cast to SwipeRefreshLayout, so the empty state must have that type in the
    // layout or the lookup throws.
    target.emptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", SwipeRefreshLayout.class);
    target.ivEmpty = finder.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.lv = null;
    target.swipeRefreshLayout = null;
    target.loadView = null;
    target.emptyView = null;
    target.ivEmpty = null;
    target.tvEmpty = null;

    this.target = null;
  }
}
