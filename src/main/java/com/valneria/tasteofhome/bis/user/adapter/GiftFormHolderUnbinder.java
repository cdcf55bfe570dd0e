/*
 * Binds the name, time and money text views, a RelativeLayout and a Button of a
 * GiftFromAdapter.ViewHolder by resource id, and nulls them in unbind. Each lookup fails if its id
 * is missing from the source or refers to a view of another class.
 */
package com.valneria.tasteofhome.bis.user.adapter;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class GiftFormHolderUnbinder<T extends GiftFromAdapter.ViewHolder> implements Unbinder {
  protected T holder;

  public GiftFormHolderUnbinder(T holder, Finder finder, Object object) {
    this.holder = holder;

    holder.tvGiftFormName = finder.findRequiredViewAsType(object, R.id.tv_gift_form_name, "field 'tvGiftFormName'", TextView.class);
    holder.tvGiftFormTime = finder.findRequiredViewAsType(object, R.id.tv_gift_form_time, "field 'tvGiftFormTime'", TextView.class);
    // rlList uses the same rl_list id as the gift list row binder, so both layouts depend on that
    // id being a RelativeLayout.
    holder.rlList = finder.findRequiredViewAsType(object, R.id.rl_list, "field 'rlList'", RelativeLayout.class);
    holder.tvCardFormMoney = finder.findRequiredViewAsType(object, R.id.tv_card_form_money, "field 'tvCardFormMoney'", TextView.class);
    holder.btnGiftFormUse = finder.findRequiredViewAsType(object, R.id.btn_gift_form_use, "field 'btnGiftFormUse'", Button.class);
  }

  @Override
  public void unbind() {
    T holder = this.holder;
    // Thrown on a repeated unbind, since the last step below leaves the holder reference null.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");

    holder.tvGiftFormName = null;
    holder.tvGiftFormTime = null;
    holder.rlList = null;
    holder.tvCardFormMoney = null;
    holder.btnGiftFormUse = null;

    this.holder = null;
  }
}
