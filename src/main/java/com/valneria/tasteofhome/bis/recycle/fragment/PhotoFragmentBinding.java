/*
 * Binds a PhotoFragment's image, a PhotoView, and its loading view from the layout into the
 * fragment's fields, and clears both on unbind. A second unbind throws because target is already
 * null.
 */
package com.valneria.tasteofhome.bis.recycle.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

import uk.co.senab.photoview.PhotoView;

public class PhotoFragmentBinding<T extends PhotoFragment> implements Unbinder {
  protected T target;

  public PhotoFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.image = finder.findRequiredViewAsType(source, R.id.image, "field 'image'", PhotoView.class);
    target.loading = finder.findRequiredView(source, R.id.load_view, "field 'loading'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.loading = null;

    this.target = null;
  }
}
