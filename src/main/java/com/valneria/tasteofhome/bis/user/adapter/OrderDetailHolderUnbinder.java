/*
 * Binds an image, five text views and a LinearLayout of an OrderDetailAdapter.ViewHolder from a
 * source object by resource id, and releases them in unbind. The stored holder is nulled last, so
 * unbind works once and throws afterwards.
 */
package com.valneria.tasteofhome.bis.user.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class OrderDetailHolderUnbinder<T extends OrderDetailAdapter.ViewHolder> implements Unbinder {
  protected T holder;

  public OrderDetailHolderUnbinder(T holder, Finder finder, Object object) {
    this.holder = holder;

    holder.ivGoods = finder.findRequiredViewAsType(object, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    holder.tvContent = finder.findRequiredViewAsType(object, R.id.tv_content, "field 'tvContent'", TextView.class);
    // Here tvSpec comes from the tv_spec id, whereas the child order row reads its tvSpec from
    // tv_goods_spec.
    holder.tvSpec = finder.findRequiredViewAsType(object, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    holder.tvPrice = finder.findRequiredViewAsType(object, R.id.tv_price, "field 'tvPrice'", TextView.class);
    holder.tvNumber = finder.findRequiredViewAsType(object, R.id.tv_number, "field 'tvNumber'", TextView.class);
    holder.tvAction = finder.findRequiredViewAsType(object, R.id.tv_action, "field 'tvAction'", TextView.class);
    // llChildInfo uses the same ll_child_info id as the child order row, so both layouts must keep
    // that id as a LinearLayout.
    holder.llChildInfo = finder.findRequiredViewAsType(object, R.id.ll_child_info, "field 'llChildInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");

    holder.ivGoods = null;
    holder.tvContent = null;
    holder.tvSpec = null;
    holder.tvPrice = null;
    holder.tvNumber = null;
    holder.tvAction = null;
    holder.llChildInfo = null;

    this.holder = null;
  }
}
