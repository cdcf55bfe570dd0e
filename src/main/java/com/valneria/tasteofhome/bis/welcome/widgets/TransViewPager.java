/*
 * Adds nothing to ViewPager; the two-argument constructor is the one layout inflation uses.
 */
package com.valneria.tasteofhome.bis.welcome.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 引导页使用的ViewPager，页面切换动画由PageTransformer完成
 */
public class TransViewPager extends ViewPager {

    public TransViewPager(Context context) {
        super(context);
    }

    public TransViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
