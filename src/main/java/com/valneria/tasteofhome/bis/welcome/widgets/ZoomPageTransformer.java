/*
 * Zoom effect for the pager. Pages at or left of the centre stay full size and in place. A page
 * coming in from the right fades and grows from 0.75 toward full scale around a mid-height pivot.
 */
package com.valneria.tasteofhome.bis.welcome.widgets;

import android.view.View;

/**
 * 缩放动画
 **/
public class ZoomPageTransformer extends BasePageTransformer {
    @Override
    protected void applyTransform(View view, float position) {
        float scaleFactor;

        if (position <= 0f) {

            view.setTranslationX(0);
            view.setScaleX(1f);
            view.setScaleY(1f);


        } else if (position <= 1f) {
            // Scale the page down (between 0.75 and 1)
            scaleFactor = 0.75f + 0.25f * (1 - Math.abs(position));

            view.setAlpha(1 - position);
            view.setPivotY(0.5f * view.getHeight());
            // The base class leaves the offset at 0 because isOffsetReversed returns true, so it
            // is set here.
            view.setTranslationX(view.getWidth() * -position);
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        }
    }

    @Override
    protected boolean isOffsetReversed() {
        return true;
    }


}
