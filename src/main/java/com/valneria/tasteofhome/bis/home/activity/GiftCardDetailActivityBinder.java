/*
 * Binds the gift card detail screen's views into fields of the target activity. It also sends
 * clicks on the gcd button to the activity's no-argument onClick. Every other view, the list
 * included, is only stored and gets no listener here. Unbind nulls the ten fields, detaches the
 * button listener and clears target. After that, any further unbind throws.
 */
package com.valneria.tasteofhome.bis.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.comment.widgets.MyListView;

public class GiftCardDetailActivityBinder<T extends GiftCardDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener; it is the same view as target.btnGcd.
   */
  private View gcdButtonView;

  public GiftCardDetailActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivGcd = finder.findRequiredViewAsType(source, R.id.iv_gcd, "field 'ivGcd'", ImageView.class);
    target.tvCardName = finder.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvIssue = finder.findRequiredViewAsType(source, R.id.tv_issue, "field 'tvIssue'", TextView.class);
    target.gcdPb = finder.findRequiredViewAsType(source, R.id.gcd_pb, "field 'gcdPb'", ProgressBar.class);
    target.tvTotalTimes = finder.findRequiredViewAsType(source, R.id.tv_total_times, "field 'tvTotalTimes'", TextView.class);
    target.tvLessTimes = finder.findRequiredViewAsType(source, R.id.tv_less_times, "field 'tvLessTimes'", TextView.class);
    target.rlMore = finder.findRequiredViewAsType(source, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
    target.lv = finder.findRequiredViewAsType(source, R.id.lv_gcd, "field 'lv'", MyListView.class);
    View view;
    // One lookup serves both the field and the listener, and the description names both for the
    // missing-view error.
    view = finder.findRequiredView(source, R.id.btn_gcd, "field 'btnGcd' and method 'onClick'");
    target.btnGcd = finder.castView(view, R.id.btn_gcd, "field 'btnGcd'", Button.class);
    gcdButtonView = view;
    // The debounced listener drops rapid repeat taps. The clicked view is not passed on, because
    // this screen's onClick takes no argument and has only one clickable view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, so calling unbind twice fails here instead of
    // dereferencing the already nulled button view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivGcd = null;
    target.tvCardName = null;
    target.tvIssue = null;
    target.gcdPb = null;
    target.tvTotalTimes = null;
    target.tvLessTimes = null;
    target.rlMore = null;
    target.lv = null;
    target.btnGcd = null;

    gcdButtonView.setOnClickListener(null);
    gcdButtonView = null;

    this.target = null;
  }
}
