/*
 * Pages a fixed list of ExamineFragment instances. The page at a position is the list element at
 * that index, and the page count is the list size, so the list passed in decides both the order
 * and the number of pages.
 */
package com.valneria.tasteofhome.bis.recycle.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valneria.tasteofhome.bis.recycle.fragment.ExamineFragment;

import java.util.List;

/**
 * @desc 参数查看页面切换Adapter
 */
public class ExamineFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Kept by reference, so later changes to the caller's list change what the pager reports.
     */
    private List<ExamineFragment> fragments;

    public ExamineFragmentPagerAdapter(FragmentManager fm, List<ExamineFragment> fragments) {
        super(fm);
        this.fragments = fragments;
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
