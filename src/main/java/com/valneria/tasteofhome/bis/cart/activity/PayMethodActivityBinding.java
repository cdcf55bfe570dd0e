/*
 * Binds the PayMethodActivity layout. The title is a plain field. Three TextView options
 * (tv_alipay, tv_wechat, tv_yinlian) are both activity fields and click targets, and
 * btn_pay_method only gets a listener. Every listener is a debounced wrapper forwarding to the
 * activity's one onClick(View), so the activity tells the options and the button apart by the view
 * passed in. unbind nulls the four fields, detaches all four listeners through the stored View
 * fields, then clears target; a second call throws.
 */
package com.valneria.tasteofhome.bis.cart.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class PayMethodActivityBinding<T extends PayMethodActivity> implements Unbinder {
  protected T target;

  private View tvAlipayView;

  private View tvWechatView;

  private View tvYinlianView;

  private View btnPayMethodView;

  /**
   * target is final because the four anonymous listeners capture it. They keep that reference
   * until unbind removes them, whatever this.target holds.
   */
  public PayMethodActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_alipay, "field 'tvAlipay' and method 'onClick'");
    target.tvAlipay = finder.castView(view, R.id.tv_alipay, "field 'tvAlipay'", TextView.class);
    tvAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wechat, "field 'tvWechat' and method 'onClick'");
    target.tvWechat = finder.castView(view, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    tvWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yinlian, "field 'tvYinlian' and method 'onClick'");
    target.tvYinlian = finder.castView(view, R.id.tv_yinlian, "field 'tvYinlian'", TextView.class);
    tvYinlianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The button gets no cast and no activity field. Its description string names only the method,
    // for the error message if the id is missing.
    view = finder.findRequiredView(source, R.id.btn_pay_method, "method 'onClick'");
    btnPayMethodView = view;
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
    target.tvAlipay = null;
    target.tvWechat = null;
    target.tvYinlian = null;

    tvAlipayView.setOnClickListener(null);
    tvAlipayView = null;
    tvWechatView.setOnClickListener(null);
    tvWechatView = null;
    tvYinlianView.setOnClickListener(null);
    tvYinlianView = null;
    btnPayMethodView.setOnClickListener(null);
    btnPayMethodView = null;

    this.target = null;
  }
}
