/*
 * Binds the InvoiceActivity layout. The title and the invoice-title EditText are plain fields. The
 * two TextViews tv_invoice_food and tv_invoice_gift are both fields and click targets, and
 * btn_invoice only gets a click listener. All three listeners are debounced and forward to the
 * activity's onClick(View). unbind nulls the four activity fields, detaches the three listeners
 * through the binding's own View references, then clears target; calling it again throws.
 */
package com.valneria.tasteofhome.bis.cart.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class InvoiceActivityBinding<T extends InvoiceActivity> implements Unbinder {
  protected T target;

  /**
   * These private references are still usable during unbind, which nulls the activity fields first
   * and detaches the listeners afterwards.
   */
  private View tvInvoiceFoodView;

  private View tvInvoiceGiftView;

  private View btnInvoiceView;

  public InvoiceActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etInvoiceTitle = finder.findRequiredViewAsType(source, R.id.et_invoice_title, "field 'etInvoiceTitle'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_invoice_food, "field 'tvInvoiceFood' and method 'onClick'");
    target.tvInvoiceFood = finder.castView(view, R.id.tv_invoice_food, "field 'tvInvoiceFood'", TextView.class);
    tvInvoiceFoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_invoice_gift, "field 'tvInvoiceGift' and method 'onClick'");
    target.tvInvoiceGift = finder.castView(view, R.id.tv_invoice_gift, "field 'tvInvoiceGift'", TextView.class);
    tvInvoiceGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btn_invoice has no field in the activity, so btnInvoiceView is the only handle unbind has
    // for removing its listener.
    view = finder.findRequiredView(source, R.id.btn_invoice, "method 'onClick'");
    btnInvoiceView = view;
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
    target.etInvoiceTitle = null;
    target.tvInvoiceFood = null;
    target.tvInvoiceGift = null;

    tvInvoiceFoodView.setOnClickListener(null);
    tvInvoiceFoodView = null;
    tvInvoiceGiftView.setOnClickListener(null);
    tvInvoiceGiftView = null;
    btnInvoiceView.setOnClickListener(null);
    btnInvoiceView = null;

    this.target = null;
  }
}
