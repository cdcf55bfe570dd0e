/*
 * Binds the card verification-code screen: a phone text, the code input, a send text that is
 * clickable, a confirm button, plus a user list layout and a gift-list container. Clicks on send
 * and confirm both route to target.onClick. unbind nulls the seven target fields and removes both
 * listeners.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class CardCheckCodeActivityBinding<T extends CardCheckCodeActivity> implements Unbinder {
  protected T target;

  private View tvCardSendView;

  private View btnCardYesView;

  public CardCheckCodeActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCardCodePhone = finder.findRequiredViewAsType(source, R.id.tv_card_code_phone, "field 'tvCardCodePhone'", TextView.class);
    target.etCardCheckCode = finder.findRequiredViewAsType(source, R.id.et_card_check_code, "field 'etCardCheckCode'", EditText.class);
    // The send control is a TextView, not a Button; any View accepts a click listener, so it is
    // cast to TextView for the field.
    view = finder.findRequiredView(source, R.id.tv_card_send, "field 'tvCardSend' and method 'onClick'");
    target.tvCardSend = finder.castView(view, R.id.tv_card_send, "field 'tvCardSend'", TextView.class);
    tvCardSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llListUser and rlGiftListUse are only stored; any showing or hiding of them is up to the
    // target.
    target.llListUser = finder.findRequiredViewAsType(source, R.id.ll_list_user, "field 'llListUser'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.btn_card_yes, "field 'btnCardYes' and method 'onClick'");
    target.btnCardYes = finder.castView(view, R.id.btn_card_yes, "field 'btnCardYes'", Button.class);
    btnCardYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looked up after the confirm button's listener is set; every lookup throws on a missing id,
    // so a layout lacking this view fails only after earlier listeners are attached.
    target.rlGiftListUse = finder.findRequiredViewAsType(source, R.id.rl_gift_list_use, "field 'rlGiftListUse'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvCardCodePhone = null;
    target.etCardCheckCode = null;
    target.tvCardSend = null;
    target.llListUser = null;
    target.btnCardYes = null;
    target.rlGiftListUse = null;

    // Only the two clickable views are tracked privately, so these are the only listeners to
    // remove.
    tvCardSendView.setOnClickListener(null);
    tvCardSendView = null;
    btnCardYesView.setOnClickListener(null);
    btnCardYesView = null;

    this.target = null;
  }
}
