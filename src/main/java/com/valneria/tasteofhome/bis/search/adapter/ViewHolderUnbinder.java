/*
 * Binds the info TextView of a UserAdapter.ViewHolder when constructed, looking up R.id.info in
 * source through the finder, which fails if that view is absent. unbind clears that field and the
 * target, and a second unbind throws IllegalStateException.
 */
package com.valneria.tasteofhome.bis.search.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class ViewHolderUnbinder<T extends UserAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public ViewHolderUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        target.info = finder.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.info = null;
        this.target = null;
    }
}
