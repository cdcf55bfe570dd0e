/*
 * Casts the bind target to ExamineFragment and returns a new ExamineFragmentBinding for it, which
 * serves as the Unbinder for that fragment's views.
 */
package com.valneria.tasteofhome.bis.recycle.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExamineFragment_ViewBinder implements ViewBinder {
    public ExamineFragment_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // Any other target type throws ClassCastException here.
        return this.createBinding(finder, (ExamineFragment) target, source);
    }

    public Unbinder createBinding(Finder finder, ExamineFragment target, Object source) {
        return new ExamineFragmentBinding<>(target, finder, source);
    }
}
