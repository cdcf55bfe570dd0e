/*
 * Binds the title, the hour, minute and second TextViews, a state label, a SwipeRefreshLayout and
 * a ListView from a FlashSaleActivity layout into that activity's fields. unbind nulls all seven
 * fields and then the target.
 */
package com.valneria.tasteofhome.bis.home.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class FlashSaleUnbinder<T extends FlashSaleActivity> implements Unbinder {
  protected T target;

  public FlashSaleUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The lookups do not depend on each other, so their order carries no meaning. Every id must
    // still exist in the layout, or the Finder throws and names the field.
    target.tvFlashHour = finder.findRequiredViewAsType(source, R.id.tv_flash_hour, "field 'tvFlashHour'", TextView.class);
    target.tvFlashMinute = finder.findRequiredViewAsType(source, R.id.tv_flash_minute, "field 'tvFlashMinute'", TextView.class);
    target.tvFlashState = finder.findRequiredViewAsType(source, R.id.tv_flash_state, "field 'tvFlashState'", TextView.class);
    target.tvFlashSecond = finder.findRequiredViewAsType(source, R.id.tv_flash_second, "field 'tvFlashSecond'", TextView.class);
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.srl_flash_sale, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.lv = finder.findRequiredViewAsType(source, R.id.lv_flash_sale, "field 'lv'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws when called twice, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvFlashHour = null;
    target.tvFlashMinute = null;
    target.tvFlashState = null;
    target.tvFlashSecond = null;
    target.swipeRefreshLayout = null;
    target.lv = null;

    this.target = null;
  }
}
