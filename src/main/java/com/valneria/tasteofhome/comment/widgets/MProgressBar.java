package com.valneria.tasteofhome.comment.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The loading spinner of the lists' load views.
 */
public class MProgressBar extends ProgressBar {

    public MProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
