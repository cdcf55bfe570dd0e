/*
 * Feeds a pager its pages from a list of CheckFragment instances: getCount is the list size and
 * getItem returns the entry at that position, so the list order is the page order and the list is
 * used as passed in.
 */
package com.valneria.tasteofhome.bis.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valneria.tasteofhome.bis.home.fragment.CheckFragment;

import java.util.List;

public class CheckFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<CheckFragment> fragments;

    public CheckFragmentPagerAdapter(FragmentManager fm, List<CheckFragment> list) {
        super(fm);
        this.fragments = list;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
