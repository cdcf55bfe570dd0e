/*
 * Casts the bind target to PhotoFragment and wraps it in a new PhotoFragmentBinding, returned as
 * the Unbinder that later clears the fragment's bound views.
 */
package com.valneria.tasteofhome.bis.recycle.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PhotoFragment_ViewBinder implements ViewBinder {
    public PhotoFragment_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // A target of any other type throws ClassCastException here.
        return this.createBinding(finder, (PhotoFragment) target, source);
    }

    public Unbinder createBinding(Finder finder, PhotoFragment target, Object source) {
        return new PhotoFragmentBinding<>(target, finder, source);
    }
}
