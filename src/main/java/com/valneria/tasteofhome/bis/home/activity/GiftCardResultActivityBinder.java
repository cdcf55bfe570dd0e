/*
 * Binds the title, the tab strip and the view pager of the gift card result screen into fields of
 * the target activity. There are no listeners to track, so unbind only nulls those three fields
 * and clears target. A second unbind call throws.
 */
package com.valneria.tasteofhome.bis.home.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class GiftCardResultActivityBinder<T extends GiftCardResultActivity> implements Unbinder {
  protected T target;

  /**
   * target is not final, unlike in the other binders, because no listener here captures it.
   */
  public GiftCardResultActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabs = finder.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.vp_gcr, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing target at the end makes it the marker that unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tabs = null;
    target.mViewPager = null;

    this.target = null;
  }
}
