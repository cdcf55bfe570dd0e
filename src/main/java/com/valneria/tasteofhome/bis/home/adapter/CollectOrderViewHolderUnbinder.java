/*
 * Looks up the image, name and price views of a CollectOrderAdapter holder in source through the
 * Finder and stores them on its fields. unbind nulls those fields and drops the holder so the
 * views can be released.
 */
package com.valneria.tasteofhome.bis.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class CollectOrderViewHolderUnbinder<T extends CollectOrderAdapter.ViewHolder>
    implements Unbinder {
  protected T target;

  public CollectOrderViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ivGoods = finder.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Target is null after the first unbind, so any repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGoods = null;
    target.tvName = null;
    target.tvPrice = null;

    this.target = null;
  }
}
