/*
 * Binds the gift card pay screen's views into fields of the target activity. It routes three
 * controls to a single onClick(View): the reduce and add icons and the commit label. The handler
 * must tell them apart by the view it receives. Unbind nulls the eight fields and detaches all
 * three listeners. Because target is cleared last, a repeated unbind throws.
 */
package com.valneria.tasteofhome.bis.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class GiftCardPayActivityBinder<T extends GiftCardPayActivity> implements Unbinder {
  protected T target;

  /**
   * The three listener views below are held so unbind can detach them. The commit view has no
   * field on the activity, so this holder is its only reference.
   */
  private View reduceView;

  private View addView;

  private View commitView;

  public GiftCardPayActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPeriod = finder.findRequiredViewAsType(source, R.id.tv_period, "field 'tvPeriod'", TextView.class);
    target.tvTimes = finder.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    target.tvSinglePrice = finder.findRequiredViewAsType(source, R.id.tv_single_price, "field 'tvSinglePrice'", TextView.class);
    target.tvNumber = finder.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvTotalPrice = finder.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    View view;
    // The field and listener come from one lookup, and the description names both for
    // ButterKnife's missing-view error.
    view = finder.findRequiredView(source, R.id.iv_reduce, "field 'ivReduce' and method 'onClick'");
    target.ivReduce = finder.castView(view, R.id.iv_reduce, "field 'ivReduce'", ImageView.class);
    reduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The commit label is bound for its click only, so no activity field is assigned and unbind
    // has no field to null for it.
    view = finder.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Null target means this binder was already unbound; the check guards the listener views that
    // are nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvPeriod = null;
    target.tvTimes = null;
    target.tvSinglePrice = null;
    target.tvNumber = null;
    target.tvTotalPrice = null;
    target.ivReduce = null;
    target.ivAdd = null;

    reduceView.setOnClickListener(null);
    reduceView = null;

    addView.setOnClickListener(null);
    addView = null;

    commitView.setOnClickListener(null);
    commitView = null;

    this.target = null;
  }
}
