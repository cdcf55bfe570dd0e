/*
 * Binds the image, two text views and two buttons of a CollectGoodsGVAdapter.ViewHolder by
 * resource id through a ButterKnife Finder, and clears them in unbind. The buttons are looked up
 * with the Button class, so a layout that replaces them with another widget fails at binding time.
 */
package com.valneria.tasteofhome.bis.user.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class CollectGoodsHolderUnbinder<T extends CollectGoodsGVAdapter.ViewHolder> implements Unbinder {
  protected T holder;

  public CollectGoodsHolderUnbinder(T holder, Finder finder, Object object) {
    this.holder = holder;

    holder.ivCollect = finder.findRequiredViewAsType(object, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    holder.tvCollectName = finder.findRequiredViewAsType(object, R.id.tv_collect_name, "field 'tvCollectName'", TextView.class);
    holder.tvCollectPrice = finder.findRequiredViewAsType(object, R.id.tv_collect_price, "field 'tvCollectPrice'", TextView.class);
    holder.btnTakeCart = finder.findRequiredViewAsType(object, R.id.btn_take_cart, "field 'btnTakeCart'", Button.class);
    holder.btnCancelCollect = finder.findRequiredViewAsType(object, R.id.btn_cancel_collect, "field 'btnCancelCollect'", Button.class);
  }

  @Override
  public void unbind() {
    T holder = this.holder;
    // Guards against a second unbind, because the holder reference is set to null once the fields
    // are cleared.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");

    holder.ivCollect = null;
    holder.tvCollectName = null;
    holder.tvCollectPrice = null;
    holder.btnTakeCart = null;
    holder.btnCancelCollect = null;

    this.holder = null;
  }
}
