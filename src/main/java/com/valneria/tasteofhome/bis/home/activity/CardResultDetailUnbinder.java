/*
 * Binds tv_title and lv_gcr from a CardResultDetailActivity layout into its tvTitle and lvGcr
 * fields, and nulls them again in unbind.
 */
package com.valneria.tasteofhome.bis.home.activity;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class CardResultDetailUnbinder<T extends CardResultDetailActivity> implements Unbinder {
  protected T target;

  public CardResultDetailUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvGcr = finder.findRequiredViewAsType(source, R.id.lv_gcr, "field 'lvGcr'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.lvGcr = null;

    this.target = null;
  }
}
