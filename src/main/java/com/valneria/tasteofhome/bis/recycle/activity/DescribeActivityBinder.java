/*
 * Fills the activity's title and description text views from the source, and fails at bind time if
 * either id is missing or is not a TextView. unbind nulls both fields and may run only once.
 */
package com.valneria.tasteofhome.bis.recycle.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class DescribeActivityBinder<T extends DescribeActivity> implements Unbinder {
  protected T target;

  public DescribeActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled last, so this check marks an unbind that has already finished.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvDesc = null;

    this.target = null;
  }
}
