/*
 * Binds a LongImageActivity's title TextView, ProgressBar and LongImageView from source through
 * Butter Knife's Finder, and clears all three fields in unbind(). No listeners are attached, and
 * each lookup throws if its id is missing.
 */
package com.valneria.tasteofhome.bis.recycle.activity;

import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.comment.widgets.largeimage.LongImageView;

public class LongImageActivityBinder<T extends LongImageActivity> implements Unbinder {
  protected T target;

  public LongImageActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.pb = finder.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.iv = finder.findRequiredViewAsType(source, R.id.iv_long, "field 'iv'", LongImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws here because target was nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.pb = null;
    target.iv = null;

    // Cleared last, after the activity fields, so the guard above trips only once every field is
    // released.
    this.target = null;
  }
}
