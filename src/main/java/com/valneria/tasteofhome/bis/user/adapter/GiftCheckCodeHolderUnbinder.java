/*
 * Binds five text views of a GiftCheckCodeAdapter.ViewHolder from a source object by resource id,
 * and nulls them again in unbind. The holder passed to the constructor is kept until unbind, which
 * works once and throws on any later call.
 */
package com.valneria.tasteofhome.bis.user.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class GiftCheckCodeHolderUnbinder<T extends GiftCheckCodeAdapter.ViewHolder> implements Unbinder {
  protected T holder;

  public GiftCheckCodeHolderUnbinder(T holder, Finder finder, Object object) {
    this.holder = holder;

    holder.tvCardCheckId = finder.findRequiredViewAsType(object, R.id.tv_card_check_id, "field 'tvCardCheckId'", TextView.class);
    holder.tvCardCheckCode = finder.findRequiredViewAsType(object, R.id.tv_card_check_code, "field 'tvCardCheckCode'", TextView.class);
    holder.tvCardCheckMoney = finder.findRequiredViewAsType(object, R.id.tv_card_check_money, "field 'tvCardCheckMoney'", TextView.class);
    holder.tvCardCheckStation = finder.findRequiredViewAsType(object, R.id.tv_card_check_station, "field 'tvCardCheckStation'", TextView.class);
    // tvName uses the generic tv_name id, so this row layout must define a TextView with exactly
    // that id.
    holder.tvName = finder.findRequiredViewAsType(object, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    T holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");

    holder.tvCardCheckId = null;
    holder.tvCardCheckCode = null;
    holder.tvCardCheckMoney = null;
    holder.tvCardCheckStation = null;
    holder.tvName = null;

    this.holder = null;
  }
}
