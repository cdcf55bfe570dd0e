/*
 * Connects the user screen's layout to a UserFragment. The constructor looks up each view by
 * resource id through a ButterKnife Finder and stores typed references in the fragment's fields.
 * It also attaches debounced click listeners that all forward to the fragment's single
 * onClick(View). The binder keeps its own references to the clickable views so that unbind() can
 * detach those listeners later. The expected order is to construct once while the view hierarchy
 * exists, then unbind once when the views go away; a second unbind throws.
 */
package com.valneria.tasteofhome.bis.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

/**
 * Generic over T so any UserFragment subclass can be bound with the same assignments. This
 * requires the fragment's view fields and its onClick to be visible from this package, since they
 * are written and called directly.
 */
public class UserFragmentBinder<T extends UserFragment> implements Unbinder {
  /**
   * Non-null between construction and unbind(); unbind() treats null here as its marker that
   * bindings are already cleared.
   */
  protected T target;

  /**
   * Clickable views are kept only so unbind() can remove their listeners. The nineteen fields
   * cover twelve views that are also fragment fields, plus seven bound for clicks alone: the
   * rl_wait_* rows and the login and register buttons.
   */
  private View avatarView;
  private View orderView;
  private View walletView;
  private View walletCashView;
  private View walletCouponView;
  private View walletGiftCardView;
  private View collectView;
  private View helpView;
  private View joinView;
  private View shareView;
  private View otherSettingsView;
  private View logoutView;
  private View waitPayView;
  private View waitDeliveryView;
  private View waitTakeView;
  private View waitCommentView;
  private View waitServiceView;
  private View loginView;
  private View registerView;

  /**
   * Every lookup uses findRequiredView or findRequiredViewAsType, so a layout missing any of these
   * ids fails here instead of leaving a null field. The quoted description names the field or
   * method in that failure message.
   */
  public UserFragmentBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.rlLogin = finder.findRequiredViewAsType(source, R.id.rl_login, "field 'rlLogin'", RelativeLayout.class);
    target.llUnLogined = finder.findRequiredViewAsType(source, R.id.ll_unLogined, "field 'llUnLogined'", LinearLayout.class);
    // A view that is both a field and a click target is fetched once untyped and then cast for the
    // field. That way the same instance gets the listener and is remembered for unbind().
    View view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    avatarView = view;
    // DebouncingOnClickListener routes clicks to doClick and drops a repeat click that arrives
    // before the previous one is released, so a rapid double tap yields one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures the constructor's final target parameter, not the field, so
        // nulling this.target in unbind() would not stop clicks; removing the listener does.
        // Because every listener calls the same method, onClick has to tell views apart by
        // v.getId().
        target.onClick(v);
      }
    });
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llWallet = finder.findRequiredViewAsType(source, R.id.ll_wallet, "field 'llWallet'", LinearLayout.class);
    target.tvCash = finder.findRequiredViewAsType(source, R.id.tv_cash, "field 'tvCash'", TextView.class);
    target.tvCoupon = finder.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvGiftCard = finder.findRequiredViewAsType(source, R.id.tv_gift_card, "field 'tvGiftCard'", TextView.class);
    target.ivOrider = finder.findRequiredViewAsType(source, R.id.iv_orider, "field 'ivOrider'", ImageView.class);
    target.ivOriderArrow = finder.findRequiredViewAsType(source, R.id.iv_orider_arrow, "field 'ivOriderArrow'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rl_order, "field 'rlOrder' and method 'onClick'");
    target.rlOrder = finder.castView(view, R.id.rl_order, "field 'rlOrder'", RelativeLayout.class);
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivWallet = finder.findRequiredViewAsType(source, R.id.iv_wallet, "field 'ivWallet'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rl_wallet, "field 'rlWallet' and method 'onClick'");
    target.rlWallet = finder.castView(view, R.id.rl_wallet, "field 'rlWallet'", RelativeLayout.class);
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wallet_cash, "field 'llWalletCash' and method 'onClick'");
    target.llWalletCash = finder.castView(view, R.id.ll_wallet_cash, "field 'llWalletCash'", LinearLayout.class);
    walletCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wallet_coupon, "field 'llWalletCoupon' and method 'onClick'");
    target.llWalletCoupon = finder.castView(view, R.id.ll_wallet_coupon, "field 'llWalletCoupon'", LinearLayout.class);
    walletCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wallet_gift_card, "field 'llWalletGiftCard' and method 'onClick'");
    target.llWalletGiftCard = finder.castView(view, R.id.ll_wallet_gift_card, "field 'llWalletGiftCard'", LinearLayout.class);
    walletGiftCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivCollect = finder.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rl_collect, "field 'rlCollect' and method 'onClick'");
    target.rlCollect = finder.castView(view, R.id.rl_collect, "field 'rlCollect'", RelativeLayout.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivHelp = finder.findRequiredViewAsType(source, R.id.iv_help, "field 'ivHelp'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rl_help, "field 'rlHelp' and method 'onClick'");
    target.rlHelp = finder.castView(view, R.id.rl_help, "field 'rlHelp'", RelativeLayout.class);
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivJoin = finder.findRequiredViewAsType(source, R.id.iv_join, "field 'ivJoin'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rl_join, "field 'rlJoin' and method 'onClick'");
    target.rlJoin = finder.castView(view, R.id.rl_join, "field 'rlJoin'", RelativeLayout.class);
    joinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivShare = finder.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'onClick'");
    target.rlShare = finder.castView(view, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivOtherSettings = finder.findRequiredViewAsType(source, R.id.iv_other_settings, "field 'ivOtherSettings'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rl_other_settings, "field 'rlOtherSettings' and method 'onClick'");
    target.rlOtherSettings = finder.castView(view, R.id.rl_other_settings, "field 'rlOtherSettings'", RelativeLayout.class);
    otherSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivLogout = finder.findRequiredViewAsType(source, R.id.iv_logout, "field 'ivLogout'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rl_logout, "field 'rlLogout' and method 'onClick'");
    target.rlLogout = finder.castView(view, R.id.rl_logout, "field 'rlLogout'", RelativeLayout.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These five count fields get no listener. Clicks in that section come from the rl_wait_*
    // views bound below, which have no fragment field.
    target.tvPayNum = finder.findRequiredViewAsType(source, R.id.tv_pay_num, "field 'tvPayNum'", TextView.class);
    target.tvDeliveryNum = finder.findRequiredViewAsType(source, R.id.tv_delivery_num, "field 'tvDeliveryNum'", TextView.class);
    target.tvTakeNum = finder.findRequiredViewAsType(source, R.id.tv_take_num, "field 'tvTakeNum'", TextView.class);
    target.tvCommentNum = finder.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.tvServiceNum = finder.findRequiredViewAsType(source, R.id.tv_service_num, "field 'tvServiceNum'", TextView.class);
    // The description mentions only the method because the fragment has no field for this view.
    // waitPayView is the only reference kept for later cleanup.
    view = finder.findRequiredView(source, R.id.rl_wait_pay, "method 'onClick'");
    waitPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_wait_delivery, "method 'onClick'");
    waitDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_wait_take, "method 'onClick'");
    waitTakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_wait_comment, "method 'onClick'");
    waitCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_wait_service, "method 'onClick'");
    waitServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Login and register are click-only as well. findRequiredView still requires them in the
    // layout even when they are hidden, since lookup by id ignores visibility.
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register, "method 'onClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears every reference the constructor made so the fragment and views can be released.
   * Afterwards the fragment's view fields are null and must not be used.
   */
  @Override
  public void unbind() {
    // Copied to a local so the check and the clearing below use one value; the field itself is
    // nulled only at the end.
    T target = this.target;
    // A second call finds target null and throws. For example, bind, unbind, then unbind again
    // throws on the second unbind, so callers should keep the returned Unbinder and invoke it
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    
    // All thirty-three view fields are nulled, so fragment code that runs after unbind() sees null
    // and has to check before touching them.
    target.rlLogin = null;
    target.llUnLogined = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.llWallet = null;
    target.tvCash = null;
    target.tvCoupon = null;
    target.tvGiftCard = null;
    target.ivOrider = null;
    target.ivOriderArrow = null;
    target.rlOrder = null;
    target.ivWallet = null;
    target.rlWallet = null;
    target.llWalletCash = null;
    target.llWalletCoupon = null;
    target.llWalletGiftCard = null;
    target.ivCollect = null;
    target.rlCollect = null;
    target.ivHelp = null;
    target.rlHelp = null;
    target.ivJoin = null;
    target.rlJoin = null;
    target.ivShare = null;
    target.rlShare = null;
    target.ivOtherSettings = null;
    target.rlOtherSettings = null;
    target.ivLogout = null;
    target.rlLogout = null;
    target.tvPayNum = null;
    target.tvDeliveryNum = null;
    target.tvTakeNum = null;
    target.tvCommentNum = null;
    target.tvServiceNum = null;

    // Each listener is detached before its reference is dropped; otherwise a still-alive view
    // would keep forwarding clicks to the captured fragment. These calls assume the constructor
    // finished, since a failed lookup leaves later fields null.
    avatarView.setOnClickListener(null);
    avatarView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    walletCashView.setOnClickListener(null);
    walletCashView = null;
    walletCouponView.setOnClickListener(null);
    walletCouponView = null;
    walletGiftCardView.setOnClickListener(null);
    walletGiftCardView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    joinView.setOnClickListener(null);
    joinView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    otherSettingsView.setOnClickListener(null);
    otherSettingsView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    waitPayView.setOnClickListener(null);
    waitPayView = null;
    waitDeliveryView.setOnClickListener(null);
    waitDeliveryView = null;
    waitTakeView.setOnClickListener(null);
    waitTakeView = null;
    waitCommentView.setOnClickListener(null);
    waitCommentView = null;
    waitServiceView.setOnClickListener(null);
    waitServiceView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    registerView.setOnClickListener(null);
    registerView = null;

    // Cleared last, so if an earlier step threw, the binder still reports itself bound rather than
    // appearing cleared.
    this.target = null;
  }
}
