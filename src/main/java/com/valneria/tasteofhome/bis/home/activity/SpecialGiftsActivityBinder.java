/*
 * Binds the special gifts screen's title, two indicator lines and view pager into fields of the
 * target activity. Taps on the food and art rows are routed to its onClick(View). The handler
 * receives the clicked view to decide which row was chosen. Unbind nulls the four fields, detaches
 * both row listeners and clears target. Calling unbind again throws.
 */
package com.valneria.tasteofhome.bis.home.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class SpecialGiftsActivityBinder<T extends SpecialGiftsActivity> implements Unbinder {
  protected T target;

  /**
   * Both rows are bound for their click only and have no activity field, so these holders are
   * their only references for unbind.
   */
  private View foodView;

  private View artView;

  public SpecialGiftsActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The indicator lines are needed only as plain Views, so no cast to a widget type is done.
    target.lineFood = finder.findRequiredView(source, R.id.line_food, "field 'lineFood'");
    target.lineArt = finder.findRequiredView(source, R.id.line_art, "field 'lineArt'");
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", ViewPager.class);
    View view;
    view = finder.findRequiredView(source, R.id.rl_food, "method 'onClick'");
    foodView = view;
    // The debounced listener drops rapid repeat taps before they reach the shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_art, "method 'onClick'");
    artView = view;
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
    // target doubles as the bound flag; a second unbind fails here rather than on the nulled row
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.lineFood = null;
    target.lineArt = null;
    target.mViewPager = null;

    foodView.setOnClickListener(null);
    foodView = null;

    artView.setOnClickListener(null);
    artView = null;

    this.target = null;
  }
}
