/*
 * Binds the wallet screen: a cash balance with recharge and withdraw buttons, and a gift-card
 * section with a buy button, name and amount texts, and three rows (use, list, form) each with an
 * indicator ImageView. Seven views are both fields on the target and click sources, and every
 * click goes to the single target.onClick. unbind nulls all seventeen fields, detaches the seven
 * listeners, then clears target. The constructor runs only once per binding.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class WalletActivityBinding<T extends WalletActivity> implements Unbinder {
  protected T target;

  /**
   * These seven private View fields mirror the clickable target fields and exist only so unbind
   * can remove each listener.
   */
  private View btnRechargeCashView;

  private View btnWithdrawCashView;

  private View btnBuyCardView;

  private View rlGiftCardUseView;

  private View rlGiftCardListView;

  private View tvGiftCardShowView;

  private View rlGiftCardFormView;

  public WalletActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvShowMoney = finder.findRequiredViewAsType(source, R.id.tv_show_money, "field 'tvShowMoney'", TextView.class);
    // Each clickable view is found once, then cast for the field. A wrong widget type for the id
    // fails with the 'btnRechargeCash' description.
    view = finder.findRequiredView(source, R.id.btn_recharge_cash, "field 'btnRechargeCash' and method 'onClick'");
    target.btnRechargeCash = finder.castView(view, R.id.btn_recharge_cash, "field 'btnRechargeCash'", Button.class);
    btnRechargeCashView = view;
    // Each listener only forwards to target.onClick, so a new clickable view needs its own case
    // there, keyed on the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_withdraw_cash, "field 'btnWithdrawCash' and method 'onClick'");
    target.btnWithdrawCash = finder.castView(view, R.id.btn_withdraw_cash, "field 'btnWithdrawCash'", Button.class);
    btnWithdrawCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlWalletCash and llWalletCash are plain fields with no listener, so they need no private
    // copy.
    target.rlWalletCash = finder.findRequiredViewAsType(source, R.id.rl_wallet_cash, "field 'rlWalletCash'", RelativeLayout.class);
    target.llWalletCash = finder.findRequiredViewAsType(source, R.id.ll_wallet_cash, "field 'llWalletCash'", LinearLayout.class);
    target.tvGiftCardName = finder.findRequiredViewAsType(source, R.id.tv_gift_card_name, "field 'tvGiftCardName'", TextView.class);
    target.tvGiftCardShowMoney = finder.findRequiredViewAsType(source, R.id.tv_gift_card_show_money, "field 'tvGiftCardShowMoney'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_buy_card, "field 'btnBuyCard' and method 'onClick'");
    target.btnBuyCard = finder.castView(view, R.id.btn_buy_card, "field 'btnBuyCard'", Button.class);
    btnBuyCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This indicator image is bound separately from the clickable row rl_gift_card_use that
    // follows; the image itself has no listener.
    target.ivGiftCardShowUse = finder.findRequiredViewAsType(source, R.id.iv_gift_card_show_use, "field 'ivGiftCardShowUse'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rl_gift_card_use, "field 'rlGiftCardUse' and method 'onClick'");
    target.rlGiftCardUse = finder.castView(view, R.id.rl_gift_card_use, "field 'rlGiftCardUse'", RelativeLayout.class);
    rlGiftCardUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivGiftCardShowList = finder.findRequiredViewAsType(source, R.id.iv_gift_card_show_list, "field 'ivGiftCardShowList'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rl_gift_card_list, "field 'rlGiftCardList' and method 'onClick'");
    target.rlGiftCardList = finder.castView(view, R.id.rl_gift_card_list, "field 'rlGiftCardList'", RelativeLayout.class);
    rlGiftCardListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A TextView that is clickable, handled the same way as the buttons.
    view = finder.findRequiredView(source, R.id.tv_gift_card_show, "field 'tvGiftCardShow' and method 'onClick'");
    target.tvGiftCardShow = finder.castView(view, R.id.tv_gift_card_show, "field 'tvGiftCardShow'", TextView.class);
    tvGiftCardShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llWalletGiftCard = finder.findRequiredViewAsType(source, R.id.ll_wallet_gift_card, "field 'llWalletGiftCard'", LinearLayout.class);
    target.ivGiftCardShowForm = finder.findRequiredViewAsType(source, R.id.iv_gift_card_show_form, "field 'ivGiftCardShowForm'", ImageView.class);
    // The last clickable view: find, cast to RelativeLayout, keep privately and attach the
    // forwarding listener.
    view = finder.findRequiredView(source, R.id.rl_gift_card_form, "field 'rlGiftCardForm' and method 'onClick'");
    target.rlGiftCardForm = finder.castView(view, R.id.rl_gift_card_form, "field 'rlGiftCardForm'", RelativeLayout.class);
    rlGiftCardFormView = view;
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

    // Fields are nulled in the same order they were bound, which makes it easier to check that
    // none is missed when adding a view.
    target.tvTitle = null;
    target.tvShowMoney = null;
    target.btnRechargeCash = null;
    target.btnWithdrawCash = null;
    target.rlWalletCash = null;
    target.llWalletCash = null;
    target.tvGiftCardName = null;
    target.tvGiftCardShowMoney = null;
    target.btnBuyCard = null;
    target.ivGiftCardShowUse = null;
    target.rlGiftCardUse = null;
    target.ivGiftCardShowList = null;
    target.rlGiftCardList = null;
    target.tvGiftCardShow = null;
    target.llWalletGiftCard = null;
    target.ivGiftCardShowForm = null;
    target.rlGiftCardForm = null;

    // Each stored view has its listener removed before the reference is dropped; skipping one
    // would leave a listener that holds target.
    btnRechargeCashView.setOnClickListener(null);
    btnRechargeCashView = null;
    btnWithdrawCashView.setOnClickListener(null);
    btnWithdrawCashView = null;
    btnBuyCardView.setOnClickListener(null);
    btnBuyCardView = null;
    rlGiftCardUseView.setOnClickListener(null);
    rlGiftCardUseView = null;
    rlGiftCardListView.setOnClickListener(null);
    rlGiftCardListView = null;
    tvGiftCardShowView.setOnClickListener(null);
    tvGiftCardShowView = null;
    rlGiftCardFormView.setOnClickListener(null);
    rlGiftCardFormView = null;

    // Nulled last, which is what makes a second unbind call throw.
    this.target = null;
  }
}
