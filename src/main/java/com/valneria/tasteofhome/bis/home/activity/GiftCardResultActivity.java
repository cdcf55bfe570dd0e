/*
 * Shows winner results in tabbed pages, one GiftCardResultFragment per phase, with the phase count
 * read from the "num" extra. initViews builds the fragment list, gives it to a
 * FragmentTitlePagerAdapter, and links the tabs to the pager.
 */
package com.valneria.tasteofhome.bis.home.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.bis.home.adapter.FragmentTitlePagerAdapter;
import com.valneria.tasteofhome.bis.home.fragment.GiftCardResultFragment;

import java.util.ArrayList;
import java.util.List;

public class GiftCardResultActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.vp_gcr)
    ViewPager mViewPager;

    private int num;

    List<Fragment> fragments;
    FragmentTitlePagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_card_result);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        tvTitle.setText(R.string.gcr_title);
        initPopupMenu();

        // Without the extra, num is 0, the loop adds no fragments, and the pager stays empty.
        num = getIntent().getIntExtra("num", 0);
        fragments = new ArrayList<>();
        // one page per phase, newest first
        for (int i = num; i > 0;i--) {
            GiftCardResultFragment fragment = new GiftCardResultFragment();
            Bundle bundle = new Bundle();
            // With num 3, pages 0, 1 and 2 get phases "3", "2" and "1", each passed as a string
            // argument.
            bundle.putString("phase", i + "");
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        adapter = new FragmentTitlePagerAdapter(getSupportFragmentManager(), fragments, this);
        mViewPager.setAdapter(adapter);
        // The adapter must be set before the tabs are linked, so the tabs can be built from its
        // pages.
        tabs.setupWithViewPager(mViewPager);
    }
}
