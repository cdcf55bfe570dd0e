/*
 * Fills a FlashSaleRVAdapter.FlashSaleHolder with the flash image, name, sale-price, price and
 * divider views found in source through the Finder. unbind nulls the five fields and drops the
 * holder, and a second unbind throws.
 */
package com.valneria.tasteofhome.bis.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class FlashSaleRVHolderUnbinder<T extends FlashSaleRVAdapter.FlashSaleHolder>
    implements Unbinder {
  protected T target;

  public FlashSaleRVHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ivFlash = finder.findRequiredViewAsType(source, R.id.iv_flash, "field 'ivFlash'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPriceSale = finder.findRequiredViewAsType(source, R.id.tv_price_sale, "field 'tvPriceSale'", TextView.class);
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The divider is fetched with findRequiredView rather than the typed lookup, so it is kept as
    // a plain View of any widget type.
    target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivFlash = null;
    target.tvName = null;
    target.tvPriceSale = null;
    target.tvPrice = null;
    target.divider = null;

    this.target = null;
  }
}
