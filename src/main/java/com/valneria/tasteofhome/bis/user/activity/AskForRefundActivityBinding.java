/*
 * Wires the refund screen. Six views go into fields on the target, and clicks on the refund button
 * and on the reason row both go to the single target.onClick, which has to tell them apart by the
 * view it receives. The two clickable views are held privately only so unbind can detach their
 * listeners. unbind nulls the target's fields, then the listeners, then target.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class AskForRefundActivityBinding<T extends AskForRefundActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can reach the view again and remove its listener; the target gets no field
   * for it.
   */
  private View btnRefundView;

  private View llReasonView;

  public AskForRefundActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description 'sv' only labels the error thrown if R.id.sv_afr is missing or is not a
    // ScrollView.
    target.scrollView = finder.findRequiredViewAsType(source, R.id.sv_afr, "field 'sv'", ScrollView.class);
    target.tvService = finder.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    target.tvReason = finder.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.etIntroduction = finder.findRequiredViewAsType(source, R.id.et_introduction, "field 'etIntroduction'", EditText.class);
    // findRequiredView returns a plain View without a cast, because only a listener is attached
    // and no field is filled.
    view = finder.findRequiredView(source, R.id.btn_refund, "method 'onClick'");
    btnRefundView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick. The
    // anonymous class captures the final target, which is why the constructor parameter is
    // declared final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_reason, "method 'onClick'");
    llReasonView = view;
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
    target.scrollView = null;
    target.tvService = null;
    target.tvReason = null;
    target.tvMoney = null;
    target.etIntroduction = null;

    // Clearing the listener matters because each anonymous listener holds target; a view that
    // outlives the binding would otherwise keep the activity reachable.
    btnRefundView.setOnClickListener(null);
    btnRefundView = null;
    llReasonView.setOnClickListener(null);
    llReasonView = null;

    this.target = null;
  }
}
