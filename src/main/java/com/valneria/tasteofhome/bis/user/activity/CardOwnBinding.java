/*
 * Binds the gift-card screen's title, card id and code inputs, user list layout, use button and
 * list row into the activity. Only btn_gift_use gets a listener, and it calls the activity's
 * no-argument onClick() rather than a handler that receives the view. unbind() nulls the six
 * fields, detaches that listener and clears target; a second call throws.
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

public class CardOwnBinding<T extends CardOwnActivity> implements Unbinder {
  protected T target;

  // View with a click listener, kept so unbind() can detach it
  private View viewGiftUse;

  public CardOwnBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etGiftCardId = finder.findRequiredViewAsType(source, R.id.et_gift_card_id, "field 'etGiftCardId'", EditText.class);
    target.etGiftCardCode = finder.findRequiredViewAsType(source, R.id.et_gift_card_code, "field 'etGiftCardCode'", EditText.class);
    target.llListUser = finder.findRequiredViewAsType(source, R.id.ll_list_user, "field 'llListUser'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.btn_gift_use, "field 'btnGiftUse' and method 'onClick'");
    target.btnGiftUse = finder.castView(view, R.id.btn_gift_use, "field 'btnGiftUse'", Button.class);
    viewGiftUse = view;
    // The clicked view v is dropped because the target's onClick() takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.rlGiftListUse = finder.findRequiredViewAsType(source, R.id.rl_gift_list_use, "field 'rlGiftListUse'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.etGiftCardId = null;
    target.etGiftCardCode = null;
    target.llListUser = null;
    target.btnGiftUse = null;
    target.rlGiftListUse = null;

    // Removing the listener releases the reference to target that the anonymous listener captured.
    viewGiftUse.setOnClickListener(null);
    viewGiftUse = null;

    this.target = null;
  }
}
