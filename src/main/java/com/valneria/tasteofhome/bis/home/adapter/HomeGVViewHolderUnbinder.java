/*
 * Fills a HomeGVAdapter holder with its item image and its price, pay and name texts found in
 * source through the Finder. unbind sets the four fields back to null and drops the holder.
 */
package com.valneria.tasteofhome.bis.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class HomeGVViewHolderUnbinder<T extends HomeGVAdapter.ViewHolder>
    implements Unbinder {
  protected T target;

  public HomeGVViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ivItem = finder.findRequiredViewAsType(source, R.id.iv_item, "field 'ivItem'", ImageView.class);
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPay = finder.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind leaves target null, so any later call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivItem = null;
    target.tvPrice = null;
    target.tvPay = null;
    target.tvName = null;

    this.target = null;
  }
}
