/*
 * Binds an ActiveActivity's title text and its lvMem ListView by resource id from source, and
 * clears them again in unbind. The constructor needs the layout already present in source, and
 * unbind works only once per binding.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class ActiveActivityBinding<T extends ActiveActivity> implements Unbinder {
  protected T target;

  public ActiveActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvMem = finder.findRequiredViewAsType(source, R.id.lv_mem, "field 'lvMem'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.lvMem = null;

    this.target = null;
  }
}
