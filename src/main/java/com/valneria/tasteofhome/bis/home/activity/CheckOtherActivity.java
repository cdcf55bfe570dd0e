/*
 * Shows four CheckFragment pages in a ViewPager, kept in step with a row of radio buttons, under a
 * title taken from the launching Intent's "title" extra. onCreate binds the views and then builds
 * the pager and a drop-down popup. Each page gets the Intent's "ID" extra plus its own index 0–3
 * as "type". Checking a radio button moves the pager, and swiping a page checks the radio button
 * at the same child index, so the radio group's child order must match page order. The price
 * button opens the popup, whose two options post a PriceEvent on the default EventBus.
 */
package com.valneria.tasteofhome.bis.home.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.bis.home.adapter.CheckFragmentPagerAdapter;
import com.valneria.tasteofhome.bis.home.fragment.CheckFragment;
import com.valneria.tasteofhome.comment.event.PriceEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CheckOtherActivity extends BaseActivity {
    @BindView(R.id.rg_search)
    RadioGroup rg_search;
    @BindView(R.id.btn_search_multiple)
    RadioButton btn_multiple;
    @BindView(R.id.btn_search_sell)
    RadioButton btn_sell;
    @BindView(R.id.btn_search_price)
    RadioButton btn_price;
    @BindView(R.id.btn_search_estimate)
    RadioButton btn_estimate;
    @BindView(R.id.vp_search)
    ViewPager vpSearch;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private CheckFragmentPagerAdapter adapter;
    private List<CheckFragment> checkFragments;
    private CheckFragment currentFragment;
    /**
     * Created once in initPopupWindow during onCreate, before any click can reach onClick, which
     * shows it.
     */
    private PopupWindow popupWindow2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_other);
        ButterKnife.bind(this);
        // A missing or empty extra leaves whatever title text the layout already holds.
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        initPopupMenu();
        initViewPager();
        initPopupWindow();
    }

    private void initPopupWindow() {
        View view2 = LayoutInflater.from(this).inflate(R.layout.item_popwindow_check, null, false);
        // Full screen width, as tall as its content; the empty BitmapDrawable background together
        // with outside-touchable is what lets a tap outside the popup dismiss it on older Android
        // versions.
        popupWindow2 = new PopupWindow(view2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow2.setOutsideTouchable(true);
        popupWindow2.setBackgroundDrawable(new BitmapDrawable());
        TextView tvHigh = (TextView) view2.findViewById(R.id.tv_high);
        TextView tvLow = (TextView) view2.findViewById(R.id.tv_low);
        tvHigh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both options post a PriceEvent and then close the popup: this option carries 2
                // and the other carries 3, and subscribers of that event decide what the value
                // means.
                EventBus.getDefault().post(new PriceEvent(2));
                popupWindow2.dismiss();
            }
        });
        tvLow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new PriceEvent(3));
                popupWindow2.dismiss();
            }
        });
    }

    private void initViewPager() {
        checkFragments = new ArrayList<>();
        // The count of 4 must equal the number of radio buttons, because page index and radio
        // child index are used as the same number in both listeners.
        for (int i = 0; i < 4; i++) {
            // After the loop this field refers to the last page built (type 3), not to the page on
            // screen.
            currentFragment = new CheckFragment();
            Bundle bundle = new Bundle();
            bundle.putString("ID", getIntent().getStringExtra("ID"));
            bundle.putInt("type", i);
            currentFragment.setArguments(bundle);
            checkFragments.add(currentFragment);
        }
        adapter = new CheckFragmentPagerAdapter(getSupportFragmentManager(), checkFragments);
        vpSearch.setAdapter(adapter);
        vpSearch.setCurrentItem(0);
        rg_search.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override

            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // indexOfChild turns the checked button's id into its position in the group; false
                // switches pages without the smooth-scroll animation.
                vpSearch.setCurrentItem(rg_search.indexOfChild(findViewById(checkedId)), false);
            }
        });
        vpSearch.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Checking the button fires onCheckedChanged, which calls setCurrentItem with this
                // same position, so the two listeners do not loop.
                View view = rg_search.getChildAt(position);
                ((RadioButton) view).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    @OnClick(R.id.btn_search_price)
    public void onClick() {
        // The price control is a RadioButton, so one tap both checks it (switching pages) and
        // opens the popup; the guard avoids showing an already visible popup again.
        if (!popupWindow2.isShowing()) {
            popupWindow2.showAsDropDown(btn_price);
        }
    }
}
