/*
 * Binds the card list screen's title, money and credential text views, an arrow image, and two
 * clickable views, the pay button and the pay-type row, into the activity. Both clickable views
 * forward debounced clicks to onClick(View) with the tapped view, so the activity receives
 * whichever was pressed. unbind() nulls six fields, removes both listeners through the saved
 * references, and clears target so a repeat call throws.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class CardListBinding<T extends CardListActivity> implements Unbinder {
  protected T target;

  // Views with click listeners, kept so unbind() can detach them
  private View viewCardPay;

  private View viewPayType;

  public CardListBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCardMoney = finder.findRequiredViewAsType(source, R.id.tv_card_money, "field 'tvCardMoney'", TextView.class);
    target.tvCredentialType = finder.findRequiredViewAsType(source, R.id.tv_credential_type, "field 'tvCredentialType'", TextView.class);
    target.ivRightRow = finder.findRequiredViewAsType(source, R.id.iv_right_row, "field 'ivRightRow'", ImageView.class);
    // Looked up once as a View, then cast into btnCardPay and given the listener, so the field and
    // the listener share one object; rl_pay_type below is handled the same way.
    view = finder.findRequiredView(source, R.id.btn_card_pay, "field 'btnCardPay' and method 'onClick'");
    target.btnCardPay = finder.castView(view, R.id.btn_card_pay, "field 'btnCardPay'", Button.class);
    viewCardPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_pay_type, "field 'rlPayType' and method 'onClick'");
    target.rlPayType = finder.castView(view, R.id.rl_pay_type, "field 'rlPayType'", RelativeLayout.class);
    viewPayType = view;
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
    target.tvCardMoney = null;
    target.tvCredentialType = null;
    target.ivRightRow = null;
    target.btnCardPay = null;
    target.rlPayType = null;

    // Runs after the fields are nulled, so only viewCardPay and viewPayType still reach these
    // views; removing the listeners drops their captured target.
    viewCardPay.setOnClickListener(null);
    viewCardPay = null;
    viewPayType.setOnClickListener(null);
    viewPayType = null;

    this.target = null;
  }
}
