/*
 * Butter Knife's bind entry point for SeasonalFragment: each call creates a
 * SeasonalFragmentUnbinder over the given target, finder and source and returns it.
 */
package com.valneria.tasteofhome.bis.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class SeasonalFragment_ViewBinder implements ViewBinder<SeasonalFragment> {
  @Override
  public Unbinder bind(Finder finder, SeasonalFragment target, Object source) {
    return new SeasonalFragmentUnbinder<>(target, finder, source);
  }
}
