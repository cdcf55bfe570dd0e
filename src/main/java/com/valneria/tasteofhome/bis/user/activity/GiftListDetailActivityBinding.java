/*
 * Binds a GiftListDetailActivity: six text views and a button are stored in the activity's fields.
 * Clicks on that button go to the activity's onClick(View). unbind nulls the seven fields,
 * detaches the listener through a privately kept reference to the button, and then clears the
 * target, so it can run only once.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class GiftListDetailActivityBinding<T extends GiftListDetailActivity> implements Unbinder {
  protected T target;

  /**
   * The same view object as btnGiftFormConsume, kept here so unbind can detach the listener after
   * the activity's field has been nulled.
   */
  private View giftFormConsumeView;

  public GiftListDetailActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCardFormMoney = finder.findRequiredViewAsType(source, R.id.tv_card_form_money, "field 'tvCardFormMoney'", TextView.class);
    target.tvCardFormNum = finder.findRequiredViewAsType(source, R.id.tv_card_form_num, "field 'tvCardFormNum'", TextView.class);
    target.tvCardFormTime = finder.findRequiredViewAsType(source, R.id.tv_card_form_time, "field 'tvCardFormTime'", TextView.class);
    target.tvCardFormType = finder.findRequiredViewAsType(source, R.id.tv_card_form_type, "field 'tvCardFormType'", TextView.class);
    target.tvCardFormAmount = finder.findRequiredViewAsType(source, R.id.tv_card_form_amount, "field 'tvCardFormAmount'", TextView.class);
    // The description names both the field and the method, so a missing view is reported against
    // both uses.
    view = finder.findRequiredView(source, R.id.btn_gift_form_consume, "field 'btnGiftFormConsume' and method 'onClick'");
    // castView then checks that the found view is a Button and throws if it is not, before any
    // listener is set.
    target.btnGiftFormConsume = finder.castView(view, R.id.btn_gift_form_consume, "field 'btnGiftFormConsume'", Button.class);
    giftFormConsumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through, so the activity can tell which view fired.
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvCardFormMoney = null;
    target.tvCardFormNum = null;
    target.tvCardFormTime = null;
    target.tvCardFormType = null;
    target.tvCardFormAmount = null;
    target.btnGiftFormConsume = null;

    // This must run through the private reference, because target.btnGiftFormConsume was already
    // set to null above.
    giftFormConsumeView.setOnClickListener(null);
    giftFormConsumeView = null;

    this.target = null;
  }
}
