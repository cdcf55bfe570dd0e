/*
 * Supplies ViewPager pages from a caller-given fragment list: getItem returns the fragment at that
 * position and getCount the list size, so list order is page order; the list is held by reference,
 * not copied.
 */
package com.valneria.tasteofhome.bis.search.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    Context context;
    List<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> data, Context cxt) {
        super(fm);
        this.fragments = data;
        this.context = cxt;
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }
}
