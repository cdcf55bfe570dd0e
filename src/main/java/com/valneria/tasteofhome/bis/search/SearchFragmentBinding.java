/*
 * Binds SearchFragment's pager, tab labels, underlines and tab containers by id. Clicks on both
 * containers go to the fragment's single onClick(View), which gets the clicked view and tells the
 * tabs apart by its id. unbind clears the seven fields, detaches both listeners and then drops the
 * target, after which another unbind throws.
 */
package com.valneria.tasteofhome.bis.search;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class SearchFragmentBinding<T extends SearchFragment> implements Unbinder {
  protected T target;

  /**
   * The two container views are kept so unbind can remove their click listeners.
   */
  private View rlCitiesView;

  private View rlGoodsView;

  public SearchFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", ViewPager.class);
    target.tvCities = finder.findRequiredViewAsType(source, R.id.tv_cities, "field 'tvCities'", TextView.class);
    target.lineCities = finder.findRequiredView(source, R.id.line_cities, "field 'lineCities'");
    // Found as a plain View first because it serves both as the rlCities field and as the click
    // target.
    view = finder.findRequiredView(source, R.id.rl_cities, "field 'rlCities' and method 'onClick'");
    target.rlCities = finder.castView(view, R.id.rl_cities, "field 'rlCities'", RelativeLayout.class);
    rlCitiesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        // v is the clicked container, whose id selects the page in onClick.
        target.onClick(v);
      }
    });
    target.tvGoods = finder.findRequiredViewAsType(source, R.id.tv_goods, "field 'tvGoods'", TextView.class);
    target.lineGoods = finder.findRequiredView(source, R.id.line_goods, "field 'lineGoods'");
    view = finder.findRequiredView(source, R.id.rl_goods, "field 'rlGoods' and method 'onClick'");
    target.rlGoods = finder.castView(view, R.id.rl_goods, "field 'rlGoods'", RelativeLayout.class);
    rlGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.tvCities = null;
    target.lineCities = null;
    target.rlCities = null;
    target.tvGoods = null;
    target.lineGoods = null;
    target.rlGoods = null;

    // Listeners are detached because each one holds the target fragment.
    rlCitiesView.setOnClickListener(null);
    rlCitiesView = null;
    rlGoodsView.setOnClickListener(null);
    rlGoodsView = null;

    this.target = null;
  }
}
