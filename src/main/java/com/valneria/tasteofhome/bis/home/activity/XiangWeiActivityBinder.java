/*
 * Binds the screen's title, three indicator lines and view pager into fields of the target
 * activity. Taps on the snacks, ingredients and seasonal rows are routed to one onClick(View).
 * That handler must tell the rows apart by the view it receives. Unbind nulls the five fields,
 * detaches all three listeners and clears target. Any unbind after the first throws.
 */
package com.valneria.tasteofhome.bis.home.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class XiangWeiActivityBinder<T extends XiangWeiActivity> implements Unbinder {
  protected T target;

  /**
   * The three rows are bound for their click only and have no activity field. These holders are
   * the only way unbind can reach them to remove the listeners.
   */
  private View snacksView;

  private View ingredientsView;

  private View seasonalView;

  public XiangWeiActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The lines are stored as plain Views, so any View in the layout with these ids is accepted.
    target.lineSnacks = finder.findRequiredView(source, R.id.line_snacks, "field 'lineSnacks'");
    target.lineIngredients = finder.findRequiredView(source, R.id.line_ingredients, "field 'lineIngredients'");
    target.lineSeasonal = finder.findRequiredView(source, R.id.line_seasonal, "field 'lineSeasonal'");
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", ViewPager.class);
    View view;
    view = finder.findRequiredView(source, R.id.rl_snacks, "method 'onClick'");
    snacksView = view;
    // Each row gets its own debounced listener, but all three call the same handler with the
    // clicked row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_ingredients, "method 'onClick'");
    ingredientsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_seasonal, "method 'onClick'");
    seasonalView = view;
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
    // A null target means unbind already ran; the check stops the nulled row views below from
    // being used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.lineSnacks = null;
    target.lineIngredients = null;
    target.lineSeasonal = null;
    target.mViewPager = null;

    snacksView.setOnClickListener(null);
    snacksView = null;

    ingredientsView.setOnClickListener(null);
    ingredientsView = null;

    seasonalView.setOnClickListener(null);
    seasonalView = null;

    this.target = null;
  }
}
