/*
 * Binds nineteen view fields of an order-confirm ViewHolder to views looked up by id in the given
 * source, and clears them on unbind. These cover the delivery time and way rows, coupon, gift
 * card, invoice and congratulation rows, a leave-words edit box, the shop name, a nested list, and
 * the weight, money and delivery totals. All lookups run in the constructor, so the fields are set
 * before the ViewHolder can read them, and unbind reverses this exactly once.
 */
package com.valneria.tasteofhome.bis.cart.adapter;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.comment.widgets.MyListView;

public class OrderConfirmViewHolderBinding<T extends OrderConfirmAdapter.ViewHolder> implements Unbinder {
  /**
   * Kept only so unbind can reach the same ViewHolder; it becomes null after unbind, which marks
   * the binding as spent.
   */
  protected T target;

  /**
   * The Finder decides how views are looked up from source, so source can be a View, an Activity
   * or a Dialog, depending on the Finder passed in.
   */
  public OrderConfirmViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws if the id is absent from source or the view is
    // not of the given class, and it names the field from the description string. A layout missing
    // any of these ids therefore fails during construction rather than on later use.
    target.llDeliverTime = finder.findRequiredViewAsType(source, R.id.ll_deliver_time, "field 'llDeliverTime'", LinearLayout.class);
    target.tvDeliverTime = finder.findRequiredViewAsType(source, R.id.tv_deliver_time, "field 'tvDeliverTime'", TextView.class);
    target.llDeliverWay = finder.findRequiredViewAsType(source, R.id.ll_deliver_way, "field 'llDeliverWay'", LinearLayout.class);
    target.tvDeliverWay = finder.findRequiredViewAsType(source, R.id.tv_deliver_way, "field 'tvDeliverWay'", TextView.class);
    target.llUseCoupon = finder.findRequiredViewAsType(source, R.id.ll_use_coupon, "field 'llUseCoupon'", LinearLayout.class);
    target.tvUseCoupon = finder.findRequiredViewAsType(source, R.id.tv_use_coupon, "field 'tvUseCoupon'", TextView.class);
    target.llGiftCard = finder.findRequiredViewAsType(source, R.id.ll_gift_card, "field 'llGiftCard'", LinearLayout.class);
    target.tvGiftCard = finder.findRequiredViewAsType(source, R.id.tv_gift_card, "field 'tvGiftCard'", TextView.class);
    target.tvUseInvoice = finder.findRequiredViewAsType(source, R.id.tv_use_invoice, "field 'tvUseInvoice'", TextView.class);
    target.llAskForInvoice = finder.findRequiredViewAsType(source, R.id.ll_ask_for_invoice, "field 'llAskForInvoice'", LinearLayout.class);
    target.llCongratulations = finder.findRequiredViewAsType(source, R.id.ll_congratulations, "field 'llCongratulations'", LinearLayout.class);
    target.tvCongratulation = finder.findRequiredViewAsType(source, R.id.tv_congratulation, "field 'tvCongratulation'", TextView.class);
    target.etLeaveWords = finder.findRequiredViewAsType(source, R.id.et_leave_words, "field 'etLeaveWords'", EditText.class);
    target.tvShopName = finder.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    // The found view must be the project's MyListView class or a subclass of it; any other list
    // type under this id makes the lookup throw.
    target.lvOcIn = finder.findRequiredViewAsType(source, R.id.lv_oc_in, "field 'lvOcIn'", MyListView.class);
    target.llTotallWeight = finder.findRequiredViewAsType(source, R.id.ll_totall_weight, "field 'llTotallWeight'", LinearLayout.class);
    target.tvTotallWeight = finder.findRequiredViewAsType(source, R.id.tv_totall_weight, "field 'tvTotallWeight'", TextView.class);
    target.tvTotallMoney = finder.findRequiredViewAsType(source, R.id.tv_totall_money, "field 'tvTotallMoney'", TextView.class);
    target.tvDeliverMoney = finder.findRequiredViewAsType(source, R.id.tv_deliver_money, "field 'tvDeliverMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llDeliverTime = null;
    target.tvDeliverTime = null;
    target.llDeliverWay = null;
    target.tvDeliverWay = null;
    target.llUseCoupon = null;
    target.tvUseCoupon = null;
    target.llGiftCard = null;
    target.tvGiftCard = null;
    target.tvUseInvoice = null;
    target.llAskForInvoice = null;
    target.llCongratulations = null;
    target.tvCongratulation = null;
    target.etLeaveWords = null;
    target.tvShopName = null;
    target.lvOcIn = null;
    target.llTotallWeight = null;
    target.tvTotallWeight = null;
    target.tvTotallMoney = null;
    target.tvDeliverMoney = null;

    // Cleared last, after all nineteen fields, so the null check at the top rejects any later
    // call.
    this.target = null;
  }
}
