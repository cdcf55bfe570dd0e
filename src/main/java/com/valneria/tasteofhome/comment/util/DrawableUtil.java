/*
 * Builds a drawable filled with one color whose corners are all rounded by radius pixels.
 */
package com.valneria.tasteofhome.comment.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawableUtil {

    public static Drawable createRoundRectDrawable(int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
