// Stand-in for the AutoLayout library (com.zhy.autolayout), which can't be had: AutoUtils rescales
// a view's px sizes to the screen. Layouts here are in dp/sp already, so these leave the view as is.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {

    /** Rescales size, margins, paddings and text size of the view: nothing to do here. */
    public static void auto(View view) {
    }

    /** Rescales the view's size only: nothing to do here. */
    public static void autoSize(View view) {
    }
}
