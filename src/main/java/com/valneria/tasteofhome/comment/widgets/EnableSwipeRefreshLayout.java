/*
 * A SwipeRefreshLayout with no changes; its one constructor takes layout attributes, so it is
 * built by inflating XML.
 */
package com.valneria.tasteofhome.comment.widgets;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * The home screen's pull-to-refresh.
 */
public class EnableSwipeRefreshLayout extends SwipeRefreshLayout {

    public EnableSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
