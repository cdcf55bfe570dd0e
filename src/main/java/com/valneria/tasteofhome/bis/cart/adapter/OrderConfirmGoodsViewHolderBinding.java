/*
 * Binds the five view fields of an order-confirm goods row ViewHolder to views found by id in a
 * source, and clears them again. The constructor does every lookup at once, and unbind nulls the
 * same fields and then the held target, so each binding can be unbound only once.
 */
package com.valneria.tasteofhome.bis.cart.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class OrderConfirmGoodsViewHolderBinding<T extends OrderConfirmGoodsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public OrderConfirmGoodsViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivOc = finder.findRequiredViewAsType(source, R.id.iv_oc, "field 'ivOc'", ImageView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvSpec = finder.findRequiredViewAsType(source, R.id.tv_goods_spec, "field 'tvSpec'", TextView.class);
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNumber = finder.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds the target already null and throws here, before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivOc = null;
    target.tvContent = null;
    target.tvSpec = null;
    target.tvPrice = null;
    target.tvNumber = null;

    this.target = null;
  }
}
