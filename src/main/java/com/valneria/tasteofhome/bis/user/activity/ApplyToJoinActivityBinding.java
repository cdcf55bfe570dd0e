/*
 * Binds the title text and the tvToJoin text of an ApplyToJoinActivity from source, and nulls both
 * fields on unbind. Neither view gets a click listener here.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class ApplyToJoinActivityBinding<T extends ApplyToJoinActivity> implements Unbinder {
  protected T target;

  public ApplyToJoinActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvToJoin = finder.findRequiredViewAsType(source, R.id.tv_to_join, "field 'tvToJoin'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind is one-shot: after it sets target to null, any further call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvToJoin = null;

    this.target = null;
  }
}
