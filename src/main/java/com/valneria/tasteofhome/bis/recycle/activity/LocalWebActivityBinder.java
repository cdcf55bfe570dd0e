/*
 * Binds a LocalWebActivity's title TextView and WebView from source through Butter Knife's Finder,
 * with no click listeners, and clears both fields in unbind(). Each lookup throws if its id is
 * missing.
 */
package com.valneria.tasteofhome.bis.recycle.activity;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class LocalWebActivityBinder<T extends LocalWebActivity> implements Unbinder {
  protected T target;

  public LocalWebActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.wv = finder.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind() is single-use; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.wv = null;

    this.target = null;
  }
}
