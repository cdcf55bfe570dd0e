/*
 * Binds the VoucherDetailActivity layout: six TextViews (tvTitle, tvTime, tvMoney, tvNum,
 * tvMoney2, tvIntroduction) go into activity fields, and btn_voucher_use gets one debounced
 * listener. unbind nulls the fields, detaches that listener and clears target, throwing if it is
 * called twice.
 */
package com.valneria.tasteofhome.bis.cart.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class VoucherDetailActivityBinding<T extends VoucherDetailActivity> implements Unbinder {
  protected T target;

  private View btnVoucherUseView;

  public VoucherDetailActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvNum = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvMoney2 = finder.findRequiredViewAsType(source, R.id.tv_money2, "field 'tvMoney2'", TextView.class);
    target.tvIntroduction = finder.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_voucher_use, "method 'onClick'");
    btnVoucherUseView = view;
    // Unlike the other bindings' handlers, this one calls the activity's no-argument onClick(), so
    // no View is passed; btn_voucher_use is the only click target bound here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvTime = null;
    target.tvMoney = null;
    target.tvNum = null;
    target.tvMoney2 = null;
    target.tvIntroduction = null;

    // The button has no activity field, so this stored reference is the only way unbind can remove
    // its listener.
    btnVoucherUseView.setOnClickListener(null);
    btnVoucherUseView = null;

    this.target = null;
  }
}
