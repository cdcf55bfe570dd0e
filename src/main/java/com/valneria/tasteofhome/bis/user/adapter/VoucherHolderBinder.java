/*
 * Fills the title, time and icon views of a VoucherAdapter.ViewHolder from a source view, and sets
 * them to null on unbind. The constructor does every lookup at once, so any missing or wrongly
 * typed view stops construction before the holder is used.
 */
package com.valneria.tasteofhome.bis.user.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class VoucherHolderBinder<T extends VoucherAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * The title and time views must be TextViews and the icon an ImageView, or the typed lookup
   * fails.
   */
  public VoucherHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvVoucherTitle = finder.findRequiredViewAsType(source, R.id.tv_voucher_title, "field 'tvVoucherTitle'", TextView.class);
    target.tvVoucherTime = finder.findRequiredViewAsType(source, R.id.tv_voucher_time, "field 'tvVoucherTime'", TextView.class);
    target.ivVoucherIcon = finder.findRequiredViewAsType(source, R.id.iv_voucher_icon, "field 'ivVoucherIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only the first unbind() clears the fields. Later calls throw because the holder reference
    // has been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvVoucherTitle = null;
    target.tvVoucherTime = null;
    target.ivVoucherIcon = null;

    this.target = null;
  }
}
