/*
 * Shows a two-tab search screen: a ViewPager holding a cities fragment at page 0 and a goods
 * fragment at page 1, with a tappable header and an underline per tab. onCreateView inflates and
 * binds the layout once and returns the same root afterwards; onViewCreated then builds the pager
 * adapter and the page listener. Tab taps only move the pager, and the page listener recolours the
 * underlines, so swipes and taps update them the same way.
 */
package com.valneria.tasteofhome.bis.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseFragment;
import com.valneria.tasteofhome.bis.search.adapter.FragmentListPagerAdapter;
import com.valneria.tasteofhome.bis.search.fragment.SearchCitysFragment;
import com.valneria.tasteofhome.bis.search.fragment.SearchGoodsFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment {

    /**
     * Package-private rather than private so SearchFragmentBinding, in the same package, can
     * assign these fields directly.
     */
    @BindView(R.id.container)
    ViewPager mViewPager;
    @BindView(R.id.tv_cities)
    TextView tvCities;
    @BindView(R.id.line_cities)
    View lineCities;
    @BindView(R.id.rl_cities)
    RelativeLayout rlCities;
    @BindView(R.id.tv_goods)
    TextView tvGoods;
    @BindView(R.id.line_goods)
    View lineGoods;
    @BindView(R.id.rl_goods)
    RelativeLayout rlGoods;
    private List<Fragment> fragments;
    private View[] lines;
    FragmentListPagerAdapter pagerAdapter;
    private ViewPager.OnPageChangeListener pageChangeListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and binding run only while rootView is null; when the view is recreated, the
        // earlier root and its bound fields are returned as they are.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search, container, false);
            ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupPager();
    }

    private void setupPager() {
        SearchGoodsFragment searchGoodsFragment = new SearchGoodsFragment();
        SearchCitysFragment searchCitysFragment = new SearchCitysFragment();
        // The list is filled only on the first call, so later calls keep the original two
        // fragments. Its order, cities then goods, fixes the page indexes that lines and onClick
        // rely on.
        if (fragments == null) {
            fragments = new ArrayList<>();
            fragments.add(searchCitysFragment);
            fragments.add(searchGoodsFragment);
        }
        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments, getActivity());
        mViewPager.setAdapter(pagerAdapter);
        // Runs before the listener below is attached, so it does not recolour the underlines.
        mViewPager.setCurrentItem(0);
        // Indexed like the pages: lines[0] underlines cities, lines[1] goods.
        lines = new View[]{lineCities, lineGoods};
        // setupPager runs on every onViewCreated, so the previous listener is removed first;
        // otherwise each call would add another one.
        if (pageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the underline of the selected tab stays visible
                for (View line : lines) {
                    line.setBackgroundColor(ContextCompat.getColor(
                            getActivity(), R.color.transparent));
                }
                lines[position].setBackgroundColor(ContextCompat
                        .getColor(getActivity(), R.color.white));

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        mViewPager.addOnPageChangeListener(pageChangeListener);
    }

    @OnClick({R.id.rl_cities, R.id.rl_goods})
    public void onClick(View view) {
        // Maps the tapped header to its page: rl_cities gives 0, rl_goods gives 1, and any other
        // id leaves 0. For example, tapping rl_goods while on page 0 moves the pager to 1, whose
        // onPageSelected turns lineGoods white and lineCities transparent.
        int position = 0;
        switch (view.getId()) {
            case R.id.rl_cities:
                position = 0;
                break;
            case R.id.rl_goods:
                position = 1;
                break;
        }
        // Tapping the tab already shown does nothing.
        if (mViewPager.getCurrentItem() != position)
            mViewPager.setCurrentItem(position);
    }
}
