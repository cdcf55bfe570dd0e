/*
 * Fills a GiftCardDynamicAdapter holder with the avatar, name, times and time views found in
 * source through the Finder, each cast to its widget type. unbind nulls the four fields and drops
 * the holder.
 */
package com.valneria.tasteofhome.bis.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class GiftCardDynamicViewHolderUnbinder<T extends GiftCardDynamicAdapter.ViewHolder>
    implements Unbinder {
  protected T target;

  public GiftCardDynamicViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ivAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTimes = finder.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Target is null after the first unbind, so a repeat call throws here rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAvatar = null;
    target.tvName = null;
    target.tvTimes = null;
    target.tvTime = null;

    this.target = null;
  }
}
