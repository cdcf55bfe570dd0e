/*
 * Binds seven views of a GiftListAdapter.ViewHolder from a source object by resource id through a
 * ButterKnife Finder: one image, four text views, a RelativeLayout and a Button. unbind later
 * nulls each of those fields and the stored holder, so the binder is single use and a second call
 * throws.
 */
package com.valneria.tasteofhome.bis.user.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class GiftListHolderUnbinder<T extends GiftListAdapter.ViewHolder> implements Unbinder {
  protected T holder;

  public GiftListHolderUnbinder(T holder, Finder finder, Object object) {
    this.holder = holder;

    // The quoted string only names the field in the message raised when a view is missing or has
    // the wrong class.
    holder.ivGiftList = finder.findRequiredViewAsType(object, R.id.iv_gift_list, "field 'ivGiftList'", ImageView.class);
    holder.tvGiftListName = finder.findRequiredViewAsType(object, R.id.tv_gift_list_name, "field 'tvGiftListName'", TextView.class);
    holder.tvGiftListMoney = finder.findRequiredViewAsType(object, R.id.tv_gift_list_money, "field 'tvGiftListMoney'", TextView.class);
    holder.rlList = finder.findRequiredViewAsType(object, R.id.rl_list, "field 'rlList'", RelativeLayout.class);
    holder.tvGiftListPage = finder.findRequiredViewAsType(object, R.id.tv_gift_list_page, "field 'tvGiftListPage'", TextView.class);
    holder.tvGiftListState = finder.findRequiredViewAsType(object, R.id.tv_gift_list_state, "field 'tvGiftListState'", TextView.class);
    holder.btnGiftListUse = finder.findRequiredViewAsType(object, R.id.btn_gift_list_use, "field 'btnGiftListUse'", Button.class);
  }

  @Override
  public void unbind() {
    T holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field removes the holder's references to the row views once the row is no
    // longer bound.
    holder.ivGiftList = null;
    holder.tvGiftListName = null;
    holder.tvGiftListMoney = null;
    holder.rlList = null;
    holder.tvGiftListPage = null;
    holder.tvGiftListState = null;
    holder.btnGiftListUse = null;

    this.holder = null;
  }
}
