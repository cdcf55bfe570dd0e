/*
 * Binds the OrderConfirmActivity layout. Seven views go into activity fields: the title, the
 * footer amount, a scroll view, a container, the MyListView bound as lv, and the address and
 * pay-method texts. btn_commit, ll_address and ll_pay_method get only debounced listeners that
 * call the activity's onClick(View). None of these three clickable views is stored in the
 * activity, so the binding holds them itself for unbind. unbind nulls the fields, detaches the
 * listeners and clears target, and it throws on a second call.
 */
package com.valneria.tasteofhome.bis.cart.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.comment.widgets.MyListView;

public class OrderConfirmActivityBinding<T extends OrderConfirmActivity> implements Unbinder {
  protected T target;

  private View btnCommitView;

  private View llAddressView;

  private View llPayMethodView;

  public OrderConfirmActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvFooterMoney = finder.findRequiredViewAsType(source, R.id.tv_footer_money, "field 'tvFooterMoney'", TextView.class);
    target.svOc = finder.findRequiredViewAsType(source, R.id.sv_oc, "field 'svOc'", ScrollView.class);
    target.llOc = finder.findRequiredViewAsType(source, R.id.ll_oc, "field 'llOc'", LinearLayout.class);
    // lv is bound from lv_oc_in and must be the project's MyListView type, or the typed lookup
    // throws.
    target.lv = finder.findRequiredViewAsType(source, R.id.lv_oc_in, "field 'lv'", MyListView.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPayMethod = finder.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tvPayMethod'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The tv_address and tv_pay_method fields bound above get no listener; clicks are taken
    // through ll_address and ll_pay_method instead.
    view = finder.findRequiredView(source, R.id.ll_address, "method 'onClick'");
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pay_method, "method 'onClick'");
    llPayMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvFooterMoney = null;
    target.svOc = null;
    target.llOc = null;
    target.lv = null;
    target.tvAddress = null;
    target.tvPayMethod = null;

    // Detaching here drops the anonymous listeners, each of which captures target, so the views
    // stop referencing the activity.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    llPayMethodView.setOnClickListener(null);
    llPayMethodView = null;

    this.target = null;
  }
}
