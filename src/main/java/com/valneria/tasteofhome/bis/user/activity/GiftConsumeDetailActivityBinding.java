/*
 * Binds eight required views of a GiftConsumeDetailActivity into its fields: a ListView, two
 * SwipeRefreshLayouts, an ImageView, two TextViews and a LinearLayout. No click handling is wired,
 * so the only lifecycle rule is to construct first and call unbind at most once.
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

public class GiftConsumeDetailActivityBinding<T extends GiftConsumeDetailActivity> implements Unbinder {
  protected T target;

  public GiftConsumeDetailActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // This list and its SwipeRefreshLayout use the lv_card_consume and srl_gift_consume ids rather
    // than the message-list ids, so the layout must declare these.
    target.lvCardConsume = finder.findRequiredViewAsType(source, R.id.lv_card_consume, "field 'lvCardConsume'", ListView.class);
    target.srlGiftConsume = finder.findRequiredViewAsType(source, R.id.srl_gift_consume, "field 'srlGiftConsume'", SwipeRefreshLayout.class);
    target.ivEmpty = finder.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    // emptyView shares the SwipeRefreshLayout type with srlGiftConsume; any other class at
    // empty_view throws here.
    target.emptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", SwipeRefreshLayout.class);
    target.tvLoad = finder.findRequiredViewAsType(source, R.id.tv_load, "field 'tvLoad'", TextView.class);
    target.loadView = finder.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Repeated unbind throws rather than clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.lvCardConsume = null;
    target.srlGiftConsume = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.emptyView = null;
    target.tvLoad = null;
    target.loadView = null;

    // Cleared last so the guard detects a repeat.
    this.target = null;
  }
}
