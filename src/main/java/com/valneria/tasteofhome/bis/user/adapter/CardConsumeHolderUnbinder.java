/*
 * Binds the four row views of a CardConsumeAdapter.ViewHolder by resource id, reading them from a
 * source object through a ButterKnife Finder, and clears them again in unbind. The constructor
 * must run first. After that, unbind releases the views and may be called only once.
 */
package com.valneria.tasteofhome.bis.user.adapter;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class CardConsumeHolderUnbinder<T extends CardConsumeAdapter.ViewHolder> implements Unbinder {
  protected T holder;

  public CardConsumeHolderUnbinder(T holder, Finder finder, Object object) {
    this.holder = holder;

    holder.tvGiftCardId = finder.findRequiredViewAsType(object, R.id.tv_gift_card_id, "field 'tvGiftCardId'", TextView.class);
    holder.tvGiftCardCode = finder.findRequiredViewAsType(object, R.id.tv_gift_card_code, "field 'tvGiftCardCode'", TextView.class);
    holder.tvGiftCardMoney = finder.findRequiredViewAsType(object, R.id.tv_gift_card_money, "field 'tvGiftCardMoney'", TextView.class);
    holder.btnGiftConsume = finder.findRequiredViewAsType(object, R.id.btn_gift_consume, "field 'btnGiftConsume'", Button.class);
  }

  @Override
  public void unbind() {
    T holder = this.holder;
    // A second unbind call finds the holder already set to null at the end of the first call, so
    // it fails here rather than silently doing nothing.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");

    holder.tvGiftCardId = null;
    holder.tvGiftCardCode = null;
    holder.tvGiftCardMoney = null;
    holder.btnGiftConsume = null;

    this.holder = null;
  }
}
