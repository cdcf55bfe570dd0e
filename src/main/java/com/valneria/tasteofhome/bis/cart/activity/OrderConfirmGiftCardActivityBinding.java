/*
 * Binds the OrderConfirmGiftCardActivity layout. Five TextViews and the cb_use CheckBox go into
 * activity fields, and btn_action gets one debounced listener that calls the activity's
 * onClick(View). This binding gives the CheckBox no listener. unbind nulls the six fields,
 * detaches the button listener through btnActionView and clears target, throwing if it has already
 * run.
 */
package com.valneria.tasteofhome.bis.cart.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class OrderConfirmGiftCardActivityBinding<T extends OrderConfirmGiftCardActivity> implements Unbinder {
  protected T target;

  /**
   * This is the only clickable view. It is kept here because the activity has no field for it and
   * unbind needs it to remove the listener.
   */
  private View btnActionView;

  public OrderConfirmGiftCardActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOrderPrice = finder.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    // cb_use must be a CheckBox in the layout or the typed lookup throws.
    target.cbUse = finder.findRequiredViewAsType(source, R.id.cb_use, "field 'cbUse'", CheckBox.class);
    target.tvCardLeft = finder.findRequiredViewAsType(source, R.id.tv_card_left, "field 'tvCardLeft'", TextView.class);
    target.tvNeedPrice = finder.findRequiredViewAsType(source, R.id.tv_need_price, "field 'tvNeedPrice'", TextView.class);
    target.tvPriceLeft = finder.findRequiredViewAsType(source, R.id.tv_price_left, "field 'tvPriceLeft'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_action, "method 'onClick'");
    btnActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvOrderPrice = null;
    target.cbUse = null;
    target.tvCardLeft = null;
    target.tvNeedPrice = null;
    target.tvPriceLeft = null;

    btnActionView.setOnClickListener(null);
    btnActionView = null;

    this.target = null;
  }
}
