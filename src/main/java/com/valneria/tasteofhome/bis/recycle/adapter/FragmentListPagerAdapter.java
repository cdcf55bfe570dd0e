/*
 * List-backed paging for any Fragment type: a position indexes the list directly, and getCount is
 * the list's size.
 */
package com.valneria.tasteofhome.bis.recycle.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    List<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager aFm, List<Fragment> listFragment) {
        super(aFm);
        this.fragments = listFragment;
    }

    @Override
    public Fragment getItem(int aArg0) {
        // A position outside the list throws IndexOutOfBoundsException from the list.
        return fragments.get(aArg0);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
