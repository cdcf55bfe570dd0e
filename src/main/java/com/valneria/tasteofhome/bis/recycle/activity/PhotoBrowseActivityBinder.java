/*
 * Binds a PhotoBrowseActivity's photo FrameLayout, index TextView, menu ImageView and
 * HackyViewPager from source through Butter Knife's Finder, and clears all four fields in
 * unbind(). No listeners are attached here.
 */
package com.valneria.tasteofhome.bis.recycle.activity;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.comment.widgets.HackyViewPager;

public class PhotoBrowseActivityBinder<T extends PhotoBrowseActivity> implements Unbinder {
  protected T target;

  public PhotoBrowseActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from source or the view is not
    // of the given class.
    target.flPhoto = finder.findRequiredViewAsType(source, R.id.fl_photo, "field 'flPhoto'", FrameLayout.class);
    target.tvPhotoIndex = finder.findRequiredViewAsType(source, R.id.tv_photo_index, "field 'tvPhotoIndex'", TextView.class);
    // btnMenu is looked up as an ImageView, so the element under btn_menu must be an ImageView or
    // a subclass.
    target.btnMenu = finder.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    target.viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", HackyViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind() is single-use; the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flPhoto = null;
    target.tvPhotoIndex = null;
    target.btnMenu = null;
    target.viewpager = null;

    this.target = null;
  }
}
