/*
 * Binds the gift-card purchase screen: title, card icon and name, the MultiLineRadioGroup of
 * amounts, a total text and a quantity stepper. The join-cart button and the minus and plus icons
 * are both fields on the target and click sources, and all three call target.onClick. unbind
 * clears the ten fields, detaches the three listeners, then drops target.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.comment.widgets.MultiLineRadioGroup;

public class BuyGiftCardActivityBinding<T extends BuyGiftCardActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the same instance as target.btnBuyCardJoinCart, so unbind can still remove its listener
   * after the target field is nulled.
   */
  private View btnBuyCardJoinCartView;

  private View ivMinusView;

  private View ivPlusView;

  public BuyGiftCardActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBuyCardIcon = finder.findRequiredViewAsType(source, R.id.iv_buy_card_icon, "field 'ivBuyCardIcon'", ImageView.class);
    target.tvBuyCardName = finder.findRequiredViewAsType(source, R.id.tv_buy_card_name, "field 'tvBuyCardName'", TextView.class);
    target.mrgBuyCardMoney = finder.findRequiredViewAsType(source, R.id.mrg_buy_card_money, "field 'mrgBuyCardMoney'", MultiLineRadioGroup.class);
    target.tvCardAddAll = finder.findRequiredViewAsType(source, R.id.tv_card_add_all, "field 'tvCardAddAll'", TextView.class);
    // The view is found once, then castView checks it is a Button for the field. That one instance
    // also gets the listener, so field and click source never diverge.
    view = finder.findRequiredView(source, R.id.btn_buy_card_join_cart, "field 'btnBuyCardJoinCart' and method 'onClick'");
    target.btnBuyCardJoinCart = finder.castView(view, R.id.btn_buy_card_join_cart, "field 'btnBuyCardJoinCart'", Button.class);
    btnBuyCardJoinCartView = view;
    // Repeated quick taps are debounced, so one rapid double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llAddAll = finder.findRequiredViewAsType(source, R.id.ll_add_all, "field 'llAddAll'", LinearLayout.class);
    // Minus and plus follow the same find, cast and listen pattern. Their handling, for example
    // changing the count shown in tvGoodsNum, lives in target.onClick and is told apart by view.
    view = finder.findRequiredView(source, R.id.iv_minus, "field 'ivMinus' and method 'onClick'");
    target.ivMinus = finder.castView(view, R.id.iv_minus, "field 'ivMinus'", ImageView.class);
    ivMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGoodsNum = finder.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_plus, "field 'ivPlus' and method 'onClick'");
    target.ivPlus = finder.castView(view, R.id.iv_plus, "field 'ivPlus'", ImageView.class);
    ivPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivBuyCardIcon = null;
    target.tvBuyCardName = null;
    target.mrgBuyCardMoney = null;
    target.tvCardAddAll = null;
    target.btnBuyCardJoinCart = null;
    target.llAddAll = null;
    target.ivMinus = null;
    target.tvGoodsNum = null;
    target.ivPlus = null;

    // Listeners are detached using the privately held views because the target's fields were
    // already set to null above.
    btnBuyCardJoinCartView.setOnClickListener(null);
    btnBuyCardJoinCartView = null;
    ivMinusView.setOnClickListener(null);
    ivMinusView = null;
    ivPlusView.setOnClickListener(null);
    ivPlusView = null;

    // Cleared last, so a failure during the earlier steps leaves target set and unbind can be
    // retried.
    this.target = null;
  }
}
