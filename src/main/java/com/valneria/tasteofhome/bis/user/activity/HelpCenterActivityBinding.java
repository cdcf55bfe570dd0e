/*
 * Binds a HelpCenterActivity to its layout. It stores a title, nine clickable rows and a
 * ScrollView in the activity's fields. Each of the nine rows sends its clicks to the activity's
 * single onClick(View), which receives the clicked view. The binding also keeps its own reference
 * to each row so that unbind can detach the listeners after nulling the activity's fields.
 * Construction stops at the first missing or mistyped view. unbind clears eleven fields and nine
 * listeners, then the target, and a second call throws.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class HelpCenterActivityBinding<T extends HelpCenterActivity> implements Unbinder {
  protected T target;

  /**
   * Each of the nine private View fields mirrors one clickable row and exists only so unbind can
   * remove that row's listener.
   */
  private View locationRuleView;

  private View payMethodView;

  private View feeDesView;

  private View guaraneeView;

  private View noReasonView;

  private View voupourDescView;

  private View giftDescView;

  private View invoiceView;

  private View customerServiceView;

  public HelpCenterActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The same local variable is reused for each row in turn: look up the view, cast it into the
    // activity field, remember it privately, and attach the listener.
    view = finder.findRequiredView(source, R.id.rl_location_rule, "field 'rlLocationRule' and method 'onClick'");
    // castView throws if rl_location_rule is not a RelativeLayout, so a layout change to another
    // container class breaks binding here.
    target.rlLocationRule = finder.castView(view, R.id.rl_location_rule, "field 'rlLocationRule'", RelativeLayout.class);
    locationRuleView = view;
    // Each row gets its own DebouncingOnClickListener instance, but all of them forward to the
    // same target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener uses the captured constructor argument, so it would keep reaching the
        // activity until unbind detaches it.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_pay_method, "field 'rlPayMethod' and method 'onClick'");
    target.rlPayMethod = finder.castView(view, R.id.rl_pay_method, "field 'rlPayMethod'", RelativeLayout.class);
    payMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_fee_des, "field 'rlFeeDes' and method 'onClick'");
    target.rlFeeDes = finder.castView(view, R.id.rl_fee_des, "field 'rlFeeDes'", RelativeLayout.class);
    feeDesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_guaranee, "field 'rlGuaranee' and method 'onClick'");
    target.rlGuaranee = finder.castView(view, R.id.rl_guaranee, "field 'rlGuaranee'", RelativeLayout.class);
    guaraneeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_no_reason, "field 'rlNoReason' and method 'onClick'");
    target.rlNoReason = finder.castView(view, R.id.rl_no_reason, "field 'rlNoReason'", RelativeLayout.class);
    noReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This id and field use the lc prefix yet are still cast to RelativeLayout, like the other
    // rows.
    view = finder.findRequiredView(source, R.id.lc_voupour_desc, "field 'lcVoupourDesc' and method 'onClick'");
    target.lcVoupourDesc = finder.castView(view, R.id.lc_voupour_desc, "field 'lcVoupourDesc'", RelativeLayout.class);
    voupourDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_gift_desc, "field 'rlGiftDesc' and method 'onClick'");
    target.rlGiftDesc = finder.castView(view, R.id.rl_gift_desc, "field 'rlGiftDesc'", RelativeLayout.class);
    giftDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_invoice, "field 'rlInvoice' and method 'onClick'");
    target.rlInvoice = finder.castView(view, R.id.rl_invoice, "field 'rlInvoice'", RelativeLayout.class);
    invoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The customer-service row is the only clickable one cast to LinearLayout; every other row
    // must be a RelativeLayout.
    view = finder.findRequiredView(source, R.id.ll_customer_service, "field 'llCustomerService' and method 'onClick'");
    target.llCustomerService = finder.castView(view, R.id.ll_customer_service, "field 'llCustomerService'", LinearLayout.class);
    customerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // svHelp is bound after all listeners are set, so if this lookup throws, the nine listeners
    // are already attached to the activity.
    target.svHelp = finder.findRequiredViewAsType(source, R.id.sv_help, "field 'svHelp'", ScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards every step below: after a completed unbind, this.target is null and the call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity's fields are cleared first; the listeners are then removed through the
    // binding's own references, which are unaffected by this.
    target.tvTitle = null;
    target.rlLocationRule = null;
    target.rlPayMethod = null;
    target.rlFeeDes = null;
    target.rlGuaranee = null;
    target.rlNoReason = null;
    target.lcVoupourDesc = null;
    target.rlGiftDesc = null;
    target.rlInvoice = null;
    target.llCustomerService = null;
    target.svHelp = null;

    // Each listener is detached before its reference is dropped; reversing either pair would leave
    // a listener that nothing can remove.
    locationRuleView.setOnClickListener(null);
    locationRuleView = null;
    payMethodView.setOnClickListener(null);
    payMethodView = null;
    feeDesView.setOnClickListener(null);
    feeDesView = null;
    guaraneeView.setOnClickListener(null);
    guaraneeView = null;
    noReasonView.setOnClickListener(null);
    noReasonView = null;
    voupourDescView.setOnClickListener(null);
    voupourDescView = null;
    giftDescView.setOnClickListener(null);
    giftDescView = null;
    invoiceView.setOnClickListener(null);
    invoiceView = null;
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;

    // The target is cleared last, which arms the repeat-call guard.
    this.target = null;
  }
}
