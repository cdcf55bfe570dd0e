/*
 * Fills the fourteen view fields of an OrderAdapter.ChildHolder from a source object through a
 * ButterKnife Finder, and unbind drops them all again. Construction looks up each view once by
 * resource id. unbind nulls every field and then the stored holder, so it works once per instance
 * and throws if repeated.
 */
package com.valneria.tasteofhome.bis.user.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class ChildOrderHolderUnbinder<T extends OrderAdapter.ChildHolder> implements Unbinder {
  protected T holder;

  public ChildOrderHolderUnbinder(T holder, Finder finder, Object object) {
    this.holder = holder;

    // Each lookup fails if the id is absent from the source or the view found is not of the given
    // class. The quoted text names the field in that failure message.
    holder.llChildInfo = finder.findRequiredViewAsType(object, R.id.ll_child_info, "field 'llChildInfo'", LinearLayout.class);
    holder.ivChild = finder.findRequiredViewAsType(object, R.id.iv_child, "field 'ivChild'", ImageView.class);
    holder.tvChildContent = finder.findRequiredViewAsType(object, R.id.tv_child_content, "field 'tvChildContent'", TextView.class);
    // The field tvSpec is read from the tv_goods_spec id, not a tv_spec id, so the layout must
    // keep that id.
    holder.tvSpec = finder.findRequiredViewAsType(object, R.id.tv_goods_spec, "field 'tvSpec'", TextView.class);
    holder.tvChildPrice = finder.findRequiredViewAsType(object, R.id.tv_child_price, "field 'tvChildPrice'", TextView.class);
    holder.tvChildNumber = finder.findRequiredViewAsType(object, R.id.tv_child_number, "field 'tvChildNumber'", TextView.class);
    holder.llChildDesc = finder.findRequiredViewAsType(object, R.id.ll_child_desc, "field 'llChildDesc'", LinearLayout.class);
    holder.tvTotalNumber = finder.findRequiredViewAsType(object, R.id.tv_total_number, "field 'tvTotalNumber'", TextView.class);
    holder.tvTotalPrice = finder.findRequiredViewAsType(object, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    holder.tvLogistics = finder.findRequiredViewAsType(object, R.id.tv_logistics, "field 'tvLogistics'", TextView.class);
    // divider is looked up without a class check, so any View type under that id is accepted.
    holder.divider = finder.findRequiredView(object, R.id.divider, "field 'divider'");
    holder.llOrderBtnContainer = finder.findRequiredViewAsType(object, R.id.ll_order_btn_container, "field 'llOrderBtnContainer'", LinearLayout.class);
    holder.tvLeft = finder.findRequiredViewAsType(object, R.id.tv_left, "field 'tvLeft'", TextView.class);
    holder.tvRight = finder.findRequiredViewAsType(object, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    T holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field lets the row's views be released even while the holder object itself
    // stays referenced elsewhere.
    holder.llChildInfo = null;
    holder.ivChild = null;
    holder.tvChildContent = null;
    holder.tvSpec = null;
    holder.tvChildPrice = null;
    holder.tvChildNumber = null;
    holder.llChildDesc = null;
    holder.tvTotalNumber = null;
    holder.tvTotalPrice = null;
    holder.tvLogistics = null;
    holder.divider = null;
    holder.llOrderBtnContainer = null;
    holder.tvLeft = null;
    holder.tvRight = null;

    this.holder = null;
  }
}
