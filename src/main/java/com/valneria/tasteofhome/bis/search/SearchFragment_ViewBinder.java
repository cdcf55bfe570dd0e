/*
 * Binds a SearchFragment by creating a SearchFragmentBinding; the returned Unbinder is what later
 * clears the fragment's fields.
 */
package com.valneria.tasteofhome.bis.search;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchFragment_ViewBinder implements ViewBinder<SearchFragment> {
  @Override
  public Unbinder bind(Finder finder, SearchFragment target, Object source) {
    return new SearchFragmentBinding<>(target, finder, source);
  }
}
