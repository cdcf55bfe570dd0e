/*
 * Implements ButterKnife's ViewBinder for GiftCardResultFragment: bind passes the fragment, finder
 * and source to a new GiftCardResultFragmentUnbinder and returns it.
 */
package com.valneria.tasteofhome.bis.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GiftCardResultFragment_ViewBinder implements ViewBinder<GiftCardResultFragment> {
  @Override
  public Unbinder bind(Finder finder, GiftCardResultFragment target, Object source) {
    return new GiftCardResultFragmentUnbinder<>(target, finder, source);
  }
}
