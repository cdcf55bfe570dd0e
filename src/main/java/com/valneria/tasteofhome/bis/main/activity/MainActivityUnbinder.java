/*
 * Holds the ButterKnife binding for MainActivity: the constructor finds the required
 * FragmentTabHost with id android.R.id.tabhost and stores it in tabhost, and unbind sets it back
 * to null.
 */
package com.valneria.tasteofhome.bis.main.activity;

import android.support.v4.app.FragmentTabHost;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class MainActivityUnbinder<T extends MainActivity> implements Unbinder {
    protected T activity;

    public MainActivityUnbinder(T target, Finder finder, Object source) {
        this.activity = target;

        target.tabhost = finder.findRequiredViewAsType(source, android.R.id.tabhost, "field 'tabhost'", FragmentTabHost.class);
    }

    @Override
    public void unbind() {
        T target = activity;
        // A second unbind throws because the first one clears activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tabhost = null;

        this.activity = null;
    }
}
