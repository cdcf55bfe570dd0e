/*
 * Binds the title text and the lvWhatGift ListView of a WhatGiftCardActivity from source. unbind
 * nulls them both and clears the stored target; no click listeners are involved.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class WhatGiftCardActivityBinding<T extends WhatGiftCardActivity> implements Unbinder {
  protected T target;

  public WhatGiftCardActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvWhatGift = finder.findRequiredViewAsType(source, R.id.lv_what_gift, "field 'lvWhatGift'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.lvWhatGift = null;

    this.target = null;
  }
}
