/*
 * Fills and later clears the single text view of a WhatGiftAdapter.ViewHolder, with the same
 * one-time unbind rule as the other holder binders.
 */
package com.valneria.tasteofhome.bis.user.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class WhatGiftHolderBinder<T extends WhatGiftAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public WhatGiftHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvWhatGiftShow = finder.findRequiredViewAsType(source, R.id.tv_what_gift_show, "field 'tvWhatGiftShow'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The holder is nulled at the end, so calling unbind() twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvWhatGiftShow = null;

    this.target = null;
  }
}
