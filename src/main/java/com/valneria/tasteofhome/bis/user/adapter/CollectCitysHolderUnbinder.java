/*
 * Binds the address text and flag image of a CollectCitysGVAdapter.ViewHolder from a source object
 * by resource id, and clears both in unbind, which may run only once.
 */
package com.valneria.tasteofhome.bis.user.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class CollectCitysHolderUnbinder<T extends CollectCitysGVAdapter.ViewHolder> implements Unbinder {
  protected T holder;

  public CollectCitysHolderUnbinder(T holder, Finder finder, Object object) {
    this.holder = holder;

    holder.tvCollectAddress = finder.findRequiredViewAsType(object, R.id.tv_collect_address, "field 'tvCollectAddress'", TextView.class);
    holder.ivCollectAddressFlag = finder.findRequiredViewAsType(object, R.id.iv_collect_address_flag, "field 'ivCollectAddressFlag'", ImageView.class);
  }

  @Override
  public void unbind() {
    T holder = this.holder;
    // The holder is set to null at the end of unbind, so a repeated call fails here.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");

    holder.tvCollectAddress = null;
    holder.ivCollectAddressFlag = null;

    this.holder = null;
  }
}
