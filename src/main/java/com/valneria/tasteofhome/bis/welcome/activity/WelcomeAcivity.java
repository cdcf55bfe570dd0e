/*
 * Fills the TransViewPager with three WelcomeFragments, each told its page through a tabIndex
 * argument, and scales the pages with ZoomPageTransformer as they are swiped.
 */
package com.valneria.tasteofhome.bis.welcome.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.bis.welcome.fragment.WelcomeFragment;
import com.valneria.tasteofhome.bis.welcome.widgets.TransViewPager;
import com.valneria.tasteofhome.bis.welcome.widgets.ZoomPageTransformer;

/**
 * 引导页面：三张引导图，最后一页的按钮进入主页面
 */
public class WelcomeAcivity extends BaseActivity {

    @BindView(R.id.vp_welcome)
    TransViewPager vpWelcome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);

        // FragmentPagerAdapter keeps the fragments it makes in the fragment manager and calls
        // getItem only for a page whose fragment does not exist yet, so the arguments must be set
        // here, before the fragment is returned.
        vpWelcome.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                WelcomeFragment fragment = new WelcomeFragment();
                Bundle args = new Bundle();
                //页码从1开始
                args.putInt("tabIndex", position + 1);
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return 3;
            }
        });
        // Passing true draws the pages from last to first.
        vpWelcome.setPageTransformer(true, new ZoomPageTransformer());
    }
}
