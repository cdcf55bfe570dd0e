/*
 * Looks up six text views of the card order detail screen by id and stores them in the activity's
 * fields; unbind() nulls them and then target. No listeners are attached, so unbinding only clears
 * references, and a second unbind() throws IllegalStateException.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class CardFormDetailBinding<T extends CardFormDetailActivity> implements Unbinder {
  protected T target;

  public CardFormDetailBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required: a missing id or a view that is not a TextView stops construction
    // with an exception that names the field.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCardFormNum = finder.findRequiredViewAsType(source, R.id.tv_card_form_num, "field 'tvCardFormNum'", TextView.class);
    target.tvCardFormTime = finder.findRequiredViewAsType(source, R.id.tv_card_form_time, "field 'tvCardFormTime'", TextView.class);
    target.tvCardFormType = finder.findRequiredViewAsType(source, R.id.tv_card_form_type, "field 'tvCardFormType'", TextView.class);
    target.tvCardFormPay = finder.findRequiredViewAsType(source, R.id.tv_card_form_pay, "field 'tvCardFormPay'", TextView.class);
    target.tvCardFormDes = finder.findRequiredViewAsType(source, R.id.tv_card_form_des, "field 'tvCardFormDes'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Target is cleared as the final step below, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvCardFormNum = null;
    target.tvCardFormTime = null;
    target.tvCardFormType = null;
    target.tvCardFormPay = null;
    target.tvCardFormDes = null;

    this.target = null;
  }
}
