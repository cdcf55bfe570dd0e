/*
 * Butter Knife view binder for GoodsNormalFragment; bind returns a new GoodsNormalFragmentUnbinder
 * built from the fragment, the finder and the source.
 */
package com.valneria.tasteofhome.bis.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsNormalFragment_ViewBinder implements ViewBinder<GoodsNormalFragment> {
  @Override
  public Unbinder bind(Finder finder, GoodsNormalFragment target, Object source) {
    return new GoodsNormalFragmentUnbinder<>(target, finder, source);
  }
}
