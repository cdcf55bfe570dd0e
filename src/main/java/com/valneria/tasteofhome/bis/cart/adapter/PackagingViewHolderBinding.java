/*
 * Binds a packaging row ViewHolder's image, pack label, type, price and add button to views found
 * by id in a source, and clears them on unbind. All lookups run in the constructor, and unbind
 * nulls the five fields and then the target, so calling it twice throws.
 */
package com.valneria.tasteofhome.bis.cart.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class PackagingViewHolderBinding<T extends PackagingAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public PackagingViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivPack = finder.findRequiredViewAsType(source, R.id.iv_pack, "field 'ivPack'", ImageView.class);
    target.tvPack = finder.findRequiredViewAsType(source, R.id.tv_pack, "field 'tvPack'", TextView.class);
    target.tvType = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The view under btn_add must be a Button or a subclass of it; any other view type there makes
    // the required lookup throw.
    target.btnAdd = finder.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPack = null;
    target.tvPack = null;
    target.tvType = null;
    target.tvPrice = null;
    target.btnAdd = null;

    this.target = null;
  }
}
