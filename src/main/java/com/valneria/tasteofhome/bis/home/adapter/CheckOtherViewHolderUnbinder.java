/*
 * Fills the image, description and price views of a CheckOtherAdapter holder by looking each
 * required id up in source through the Finder. The holder is kept so that unbind can null those
 * same fields later, and unbind works only once.
 */
package com.valneria.tasteofhome.bis.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class CheckOtherViewHolderUnbinder<T extends CheckOtherAdapter.ViewHolder>
    implements Unbinder {
  protected T target;

  public CheckOtherViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ivGoods = finder.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvDesc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind leaves target null, so a second call throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGoods = null;
    target.tvDesc = null;
    target.tvPrice = null;

    this.target = null;
  }
}
