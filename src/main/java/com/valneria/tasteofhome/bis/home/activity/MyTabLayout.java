/*
 * TabLayout whose setupWithViewPager runs the base setup and then swaps the tab-selected listener
 * for PageSyncListener. Selecting a tab then jumps straight to the matching page. The constructors
 * only forward to TabLayout.
 */
package com.valneria.tasteofhome.bis.home.activity;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class MyTabLayout extends TabLayout {
    public MyTabLayout(Context context) {
        super(context);
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setupWithViewPager(ViewPager viewPager) {
        super.setupWithViewPager(viewPager);
        // Clearing first, then setting, leaves PageSyncListener as the listener held by this
        // setter after the base setup.
        setOnTabSelectedListener(null);
        setOnTabSelectedListener(new PageSyncListener(viewPager));
    }

    /**
     * Only onTabSelected moves the pager. The other two do nothing.
     */
    public static class PageSyncListener implements OnTabSelectedListener {
        /**
         * The pager given at setup, kept for the whole life of the listener and used to map tab
         * positions to pages.
         */
        private final ViewPager viewPager;

        public PageSyncListener(ViewPager viewPager) {

            this.viewPager = viewPager;
        }

        @Override
        public void onTabSelected(Tab tab) {
            // switch pages without smooth scrolling
            viewPager.setCurrentItem(tab.getPosition(), false);
        }

        @Override
        public void onTabUnselected(Tab tab) {

        }

        @Override
        public void onTabReselected(Tab tab) {

        }
    }
}
