/*
 * Binds eleven views, one per id, to the same-named fields of a SeasonalAdapter.ViewHolder, and
 * unbind nulls them. All lookups happen in the constructor, against the item view passed as
 * source. After that, unbind can be called only once, because it clears target and a second call
 * finds it null.
 */
package com.valneria.tasteofhome.bis.home.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class SeasonalViewHolderUnbinder<T extends SeasonalAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * target is stored before the lookups so that unbind can reach it. If any id is missing from
   * source, or its view is not the requested class, Finder throws, and the fields set so far stay
   * assigned.
   */
  public SeasonalViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.llTime = finder.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.tvRemindDesc = finder.findRequiredViewAsType(source, R.id.tv_remind_desc, "field 'tvRemindDesc'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivGoods = finder.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvGoods = finder.findRequiredViewAsType(source, R.id.tv_goods, "field 'tvGoods'", TextView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSetting = finder.findRequiredViewAsType(source, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    target.tvSale = finder.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
    target.tvRemind = finder.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
  }

  /**
   * Nulls every bound field so the holder keeps no view references, then drops target; a second
   * call throws IllegalStateException.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llTime = null;
    target.tvRemindDesc = null;
    target.tvTime = null;
    target.ivGoods = null;
    target.tvGoods = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvPrice = null;
    target.tvSetting = null;
    target.tvSale = null;
    target.tvRemind = null;

    this.target = null;
  }
}
