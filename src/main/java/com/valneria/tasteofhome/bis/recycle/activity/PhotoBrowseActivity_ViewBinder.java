/*
 * Creates a PhotoBrowseActivityBinder from the target activity, the finder and the source whenever
 * ButterKnife binds a PhotoBrowseActivity.
 */
package com.valneria.tasteofhome.bis.recycle.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PhotoBrowseActivity_ViewBinder implements ViewBinder<PhotoBrowseActivity> {
  @Override
  public Unbinder bind(Finder finder, PhotoBrowseActivity target, Object source) {
    return new PhotoBrowseActivityBinder<>(target, finder, source);
  }
}
