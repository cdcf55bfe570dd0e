/*
 * Looks up the title and version text views of an AboutUsActivity layout by id and stores them in
 * the activity's fields, failing at once if either id is absent from source. unbind nulls both
 * fields and then the target, so a second unbind call throws.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class AboutUsBinder<T extends AboutUsActivity> implements Unbinder {
  protected T target;

  public AboutUsBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvVersion = finder.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvVersion = null;

    this.target = null;
  }
}
