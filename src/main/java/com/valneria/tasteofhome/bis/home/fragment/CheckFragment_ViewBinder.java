/*
 * Implements ButterKnife's ViewBinder for CheckFragment: bind builds a CheckFragmentUnbinder from
 * the fragment, finder and source and returns it.
 */
package com.valneria.tasteofhome.bis.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CheckFragment_ViewBinder implements ViewBinder<CheckFragment> {
  @Override
  public Unbinder bind(Finder finder, CheckFragment target, Object source) {
    return new CheckFragmentUnbinder<>(target, finder, source);
  }
}
