/*
 * Connects a RechargeActivity to its layout. Eleven views are found by id and written into the
 * activity's fields. Two of them, the action button and the pay row, also get debounced click
 * listeners that forward to the activity's single onClick. Those two clickable views are kept in
 * private fields so unbind can detach their listeners after nulling the activity fields. After
 * unbind the target is null, and any further unbind throws IllegalStateException.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class RechargeBinder<T extends RechargeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on the action button.
   */
  private View actionClickView;

  private View payClickView;

  /**
   * target is final so the anonymous listeners can capture it. Both listeners call the same
   * onClick and pass the clicked view, which is the only thing that tells the button apart from
   * the pay row.
   */
  public RechargeBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPayMethod = finder.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tvPayMethod'", TextView.class);
    target.tvCardName = finder.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvPayDesc = finder.findRequiredViewAsType(source, R.id.tv_pay_desc, "field 'tvPayDesc'", TextView.class);
    target.etCash = finder.findRequiredViewAsType(source, R.id.et_cash, "field 'etCash'", EditText.class);
    View view;
    // Found as a plain View first so one reference serves both the typed field and the listener.
    // The description names both the field and the method, so a missing id reports both.
    view = finder.findRequiredView(source, R.id.btn_action, "field 'btnAction' and method 'onClick'");
    target.btnAction = finder.castView(view, R.id.btn_action, "field 'btnAction'", Button.class);
    actionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pay, "field 'llPay' and method 'onClick'");
    target.llPay = finder.castView(view, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    payClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlRechargeDescribe = finder.findRequiredViewAsType(source, R.id.rl_recharge_describe, "field 'rlRechargeDescribe'", RelativeLayout.class);
    target.tvCashName = finder.findRequiredViewAsType(source, R.id.tv_cash_name, "field 'tvCashName'", TextView.class);
    target.tvWithdrawDescribe = finder.findRequiredViewAsType(source, R.id.tv_withdraw_describe, "field 'tvWithdrawDescribe'", TextView.class);
    target.rlWithdrawDescribe = finder.findRequiredViewAsType(source, R.id.rl_withdraw_describe, "field 'rlWithdrawDescribe'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvPayMethod = null;
    target.tvCardName = null;
    target.tvPayDesc = null;
    target.etCash = null;
    target.btnAction = null;
    target.llPay = null;
    target.rlRechargeDescribe = null;
    target.tvCashName = null;
    target.tvWithdrawDescribe = null;
    target.rlWithdrawDescribe = null;

    // Each listener keeps its own captured reference to the target even after this.target is
    // cleared. Removing the listeners stops later taps from reaching the target's onClick.
    actionClickView.setOnClickListener(null);
    actionClickView = null;
    payClickView.setOnClickListener(null);
    payClickView = null;

    this.target = null;
  }
}
