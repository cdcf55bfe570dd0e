/*
 * Template for pager page animations. transformPage resets each page to a neutral state, applies
 * the subclass effect, then runs an optional extra step. Subclasses adjust the reset through
 * isFadeEnabled and isOffsetReversed.
 */
package com.valneria.tasteofhome.bis.welcome.widgets;

import android.view.View;

/**
 * TransformPage动画过度模版
 **/
public abstract class BasePageTransformer implements TransViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        applyBaseState(view, position);
        applyTransform(view, position);
        applyExtra(view, position);
    }

    protected boolean isFadeEnabled() {
        return true;
    }

    protected boolean isOffsetReversed() {
        return false; //true: the subclass sets the horizontal offset itself
    }

    protected void applyBaseState(View view, float position) {
        int width = view.getWidth();

        view.setRotationX(0);
        view.setRotationY(0);
        view.setRotation(0);
        view.setScaleX(1);
        view.setScaleY(1);
        view.setPivotX(0);
        view.setPivotY(0);
        view.setTranslationY(0);
        // A page at position p is shifted by -width*p, so width 1080 at 0.5 gives -540. When
        // isOffsetReversed is true the shift stays 0 for the subclass to set.
        view.setTranslationX(isOffsetReversed() ? 0f : -width * position);

        if (isFadeEnabled()) {
            // Only pages strictly between -1 and 1 stay visible.
            view.setAlpha(position <= -1f || position >= 1f ? 0f : 1f);
            view.setEnabled(false);
        } else {
            view.setEnabled(true);
            view.setAlpha(1f);
        }
    }

    protected abstract void applyTransform(View view, float position);

    protected void applyExtra(View view, float position) {
    }

}
