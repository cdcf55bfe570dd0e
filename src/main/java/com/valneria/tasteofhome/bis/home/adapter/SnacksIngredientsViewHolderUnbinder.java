/*
 * Binds the eight views of a snacks or ingredients item to the same-named fields of a
 * SnacksIngredientsAdapter.ViewHolder, and nulls them again on unbind.
 */
package com.valneria.tasteofhome.bis.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class SnacksIngredientsViewHolderUnbinder<T extends SnacksIngredientsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required. A missing id or a view of another class makes Finder throw, naming
   * the quoted field.
   */
  public SnacksIngredientsViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ivGoods = finder.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvGoods = finder.findRequiredViewAsType(source, R.id.tv_goods, "field 'tvGoods'", TextView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvDiscount = finder.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSale = finder.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
    target.tvStore = finder.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
  }

  /**
   * Valid once per binding: target is cleared at the end, so a repeated call reaches the null
   * check and throws.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGoods = null;
    target.tvGoods = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvDiscount = null;
    target.tvPrice = null;
    target.tvSale = null;
    target.tvStore = null;

    this.target = null;
  }
}
