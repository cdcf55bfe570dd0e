/*
 * Butter Knife entry point for SearchCitysFragment: bind casts the target to the fragment and
 * returns a new SearchCitysFragment_Unbinder built from the target, finder and source.
 */
package com.valneria.tasteofhome.bis.search.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchCitysFragment_ViewBinder implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return createUnbinder(finder, (SearchCitysFragment) target, source);
    }

    public Unbinder createUnbinder(Finder finder, SearchCitysFragment target, Object source) {
        return new SearchCitysFragment_Unbinder<>(target, finder, source);
    }
}
