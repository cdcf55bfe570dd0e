/*
 * Binds the invoice form's views into the activity and wires four views, tv_invoice_food,
 * tv_invoice_gift, the ll_address row and btn_invoice, so that debounced clicks reach
 * onClick(View). Two of those, the address row and the button, get a listener but no field on the
 * activity, so this binding's saved references are the only way to reach them later. unbind()
 * nulls the eight fields, detaches all four listeners and clears target; calling it again throws.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class CardInvoiceBinding<T extends CardInvoiceActivity> implements Unbinder {
  protected T target;

  // Views with click listeners, kept so unbind() can detach them
  private View viewInvoiceFood;

  private View viewInvoiceGift;

  /**
   * viewAddress and viewInvoice have no matching activity field; without these references their
   * listeners could not be removed.
   */
  private View viewAddress;

  private View viewInvoice;

  public CardInvoiceBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etInvoiceTitle = finder.findRequiredViewAsType(source, R.id.et_invoice_title, "field 'etInvoiceTitle'", EditText.class);
    target.llLeaveWords = finder.findRequiredViewAsType(source, R.id.ll_leave_words, "field 'llLeaveWords'", LinearLayout.class);
    target.tvInvoiceMoney = finder.findRequiredViewAsType(source, R.id.tv_invoice_money, "field 'tvInvoiceMoney'", TextView.class);
    // Fetched as a plain View so it can be cast into tvInvoiceFood and also registered for clicks;
    // the gift view below follows the same steps.
    view = finder.findRequiredView(source, R.id.tv_invoice_food, "field 'tvInvoiceFood' and method 'onClick'");
    target.tvInvoiceFood = finder.castView(view, R.id.tv_invoice_food, "field 'tvInvoiceFood'", TextView.class);
    viewInvoiceFood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_invoice_gift, "field 'tvInvoiceGift' and method 'onClick'");
    target.tvInvoiceGift = finder.castView(view, R.id.tv_invoice_gift, "field 'tvInvoiceGift'", TextView.class);
    viewInvoiceGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDes = finder.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    // Only a listener is bound here, so the description names just the method; the Finder uses it
    // in its exception if ll_address is missing.
    view = finder.findRequiredView(source, R.id.ll_address, "method 'onClick'");
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_invoice, "method 'onClick'");
    viewInvoice = view;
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
    target.llLeaveWords = null;
    target.tvInvoiceMoney = null;
    target.tvInvoiceFood = null;
    target.tvInvoiceGift = null;
    target.tvAddress = null;
    target.tvDes = null;

    // Listener removal uses the saved views because the activity fields are already null, and two
    // of these views never had a field at all.
    viewInvoiceFood.setOnClickListener(null);
    viewInvoiceFood = null;
    viewInvoiceGift.setOnClickListener(null);
    viewInvoiceGift = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewInvoice.setOnClickListener(null);
    viewInvoice = null;

    // Cleared last so the null check above rejects a repeat call.
    this.target = null;
  }
}
