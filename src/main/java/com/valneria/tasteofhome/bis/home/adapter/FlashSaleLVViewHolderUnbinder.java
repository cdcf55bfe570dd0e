/*
 * Wires a FlashSaleLVAdapter holder to seven views found in source through the Finder: the flash
 * image, the name, label, sale and price texts, a progress bar and its progress text. unbind sets
 * every one of those fields back to null, then drops the holder, which makes a repeat call throw.
 */
package com.valneria.tasteofhome.bis.home.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class FlashSaleLVViewHolderUnbinder<T extends FlashSaleLVAdapter.ViewHolder>
    implements Unbinder {
  protected T target;

  public FlashSaleLVViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required and gets the id, a description naming the field, and the widget
    // class to cast the found view to.
    target.ivFlash = finder.findRequiredViewAsType(source, R.id.iv_flash, "field 'ivFlash'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLabel = finder.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.tvSale = finder.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.pbFlash = finder.findRequiredViewAsType(source, R.id.pb_flash, "field 'pbFlash'", ProgressBar.class);
    target.tvProgress = finder.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivFlash = null;
    target.tvName = null;
    target.tvLabel = null;
    target.tvSale = null;
    target.tvPrice = null;
    target.pbFlash = null;
    target.tvProgress = null;

    this.target = null;
  }
}
