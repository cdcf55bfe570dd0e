/*
 * Binds the DeliverTimeActivity layout: the title, six selectable TextViews and a confirm button.
 * Three of the TextViews are date choices (all, weekday, weekend) and three are time choices (all,
 * day, night). Each clickable view is found once, cast into its activity field where it has one,
 * stored in a private field, and given a debounced listener that calls the activity's
 * onClick(View). All seven share that one handler, which decides by the view passed in. unbind
 * nulls the activity fields, then detaches every listener through the stored references, then
 * clears target; running it twice throws.
 */
package com.valneria.tasteofhome.bis.cart.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class DeliverTimeActivityBinding<T extends DeliverTimeActivity> implements Unbinder {
  protected T target;

  /**
   * The seven private View fields exist so that unbind can still reach each view after the
   * matching activity field has been nulled; btnDeliverTimeView has no activity field at all.
   */
  private View tvDateAllView;

  private View tvDateWeekdayView;

  private View tvDateWeekendView;

  private View tvTimeAllView;

  private View tvTimeDayView;

  private View tvTimeNightView;

  private View btnDeliverTimeView;

  /**
   * target is final so the anonymous listeners can capture it. They call that captured instance,
   * not this.target, so a listener left attached would still reach the activity after unbind
   * cleared the field; this is why unbind detaches each one.
   */
  public DeliverTimeActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The same steps repeat for each selectable view below. findRequiredView throws if the id is
    // absent, castView throws if the view is not a TextView, and the one instance becomes both the
    // field and the listener holder.
    view = finder.findRequiredView(source, R.id.tv_date_all, "field 'tvDateAll' and method 'onClick'");
    target.tvDateAll = finder.castView(view, R.id.tv_date_all, "field 'tvDateAll'", TextView.class);
    tvDateAllView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on the
    // main thread, so a quick double tap on one option reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_date_weekday, "field 'tvDateWeekday' and method 'onClick'");
    target.tvDateWeekday = finder.castView(view, R.id.tv_date_weekday, "field 'tvDateWeekday'", TextView.class);
    tvDateWeekdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_date_weekend, "field 'tvDateWeekend' and method 'onClick'");
    target.tvDateWeekend = finder.castView(view, R.id.tv_date_weekend, "field 'tvDateWeekend'", TextView.class);
    tvDateWeekendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time_all, "field 'tvTimeAll' and method 'onClick'");
    target.tvTimeAll = finder.castView(view, R.id.tv_time_all, "field 'tvTimeAll'", TextView.class);
    tvTimeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time_day, "field 'tvTimeDay' and method 'onClick'");
    target.tvTimeDay = finder.castView(view, R.id.tv_time_day, "field 'tvTimeDay'", TextView.class);
    tvTimeDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time_night, "field 'tvTimeNight' and method 'onClick'");
    target.tvTimeNight = finder.castView(view, R.id.tv_time_night, "field 'tvTimeNight'", TextView.class);
    tvTimeNightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_deliver_time, "method 'onClick'");
    btnDeliverTimeView = view;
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
    target.tvDateAll = null;
    target.tvDateWeekday = null;
    target.tvDateWeekend = null;
    target.tvTimeAll = null;
    target.tvTimeDay = null;
    target.tvTimeNight = null;

    // Listeners are detached after the fields are nulled, which is why the stored View references
    // are used here instead of target.tvDateAll and the others.
    tvDateAllView.setOnClickListener(null);
    tvDateAllView = null;
    tvDateWeekdayView.setOnClickListener(null);
    tvDateWeekdayView = null;
    tvDateWeekendView.setOnClickListener(null);
    tvDateWeekendView = null;
    tvTimeAllView.setOnClickListener(null);
    tvTimeAllView = null;
    tvTimeDayView.setOnClickListener(null);
    tvTimeDayView = null;
    tvTimeNightView.setOnClickListener(null);
    tvTimeNightView = null;
    btnDeliverTimeView.setOnClickListener(null);
    btnDeliverTimeView = null;

    this.target = null;
  }
}
