/*
 * Entry point for binding a SearchGoodsFragment: it builds a SearchGoodsFragment_Unbinder, whose
 * constructor does every lookup and listener hookup, and returns it so the caller can undo them
 * later.
 */
package com.valneria.tasteofhome.bis.search.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class SearchGoodsFragment_ViewBinder implements ViewBinder<SearchGoodsFragment> {
  @Override
  public Unbinder bind(Finder finder, SearchGoodsFragment target, Object source) {
    return new SearchGoodsFragment_Unbinder<>(target, finder, source);
  }
}
