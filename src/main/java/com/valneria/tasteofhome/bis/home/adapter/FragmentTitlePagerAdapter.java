/*
 * Supplies pages from a list of fragments to a state-saving pager and titles each page with a
 * number that counts down from the list size.
 */
package com.valneria.tasteofhome.bis.home.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class FragmentTitlePagerAdapter extends FragmentStatePagerAdapter {

    List<Fragment> fragments;
    Context context;

    public FragmentTitlePagerAdapter(FragmentManager fm, List<Fragment> fragments, Context context) {
        super(fm);
        this.fragments = fragments;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The number is size minus position: with three pages, position 0 shows 3 and position 2
        // shows 1.
        return "第" + (fragments.size() - position) + "期";
    }
}
