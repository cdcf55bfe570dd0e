/*
 * Wraps one Android Context passed at construction and returns it from getContext. The no-argument
 * form holds null, so callers must check.
 */
package com.valneria.tasteofhome.comment.event;

import android.content.Context;

public class ContextHolder {

    private Context context;

    public ContextHolder() {
    }

    public ContextHolder(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
