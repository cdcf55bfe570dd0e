package com.valneria.tasteofhome.comment.widgets.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * The cart's list of shops and goods, inside a SwipeRefreshLayout, with an empty view.
 */
public class EmptyExpandableListView extends ExpandableListView {

    public EmptyExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
