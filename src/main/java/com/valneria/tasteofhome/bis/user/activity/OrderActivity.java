/*
 * Hosts five OrderFragment pages in a ViewPager, each given its index 0–4 as the "data" argument,
 * with a radio group kept in step with the pager in both directions. The starting page comes from
 * the "order_position" extra, which start sets. The activity is registered on EventBus from
 * onCreate to onDestroy. A StateEvent either reloads the current page from its first page or
 * switches pages. A WxPayEvent reports the payment result, and a successful payment moves to page
 * 2 once its dialog is dismissed.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.bis.recycle.adapter.FragmentListPagerAdapter;
import com.valneria.tasteofhome.bis.user.fragment.OrderFragment;
import com.valneria.tasteofhome.comment.event.StateEvent;
import com.valneria.tasteofhome.comment.event.WxPayEvent;
import com.zhy.autolayout.AutoRadioGroup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderActivity extends BaseActivity {

    @BindView(R.id.tv_title)TextView tvTitle;
    @BindView(R.id.rg_order)AutoRadioGroup rgOrder;
    @BindView(R.id.vp_order)
    ViewPager vp;

    List<Fragment> fragments;
    FragmentListPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setupPager();
    }

    private void setupPager() {
        tvTitle.setText(R.string.user_title_order);
        // With five pages, a limit of 5 keeps every page's fragment in place instead of destroying
        // it when it is off screen.
        vp.setOffscreenPageLimit(5);
        // The position must index both a radio button and a page (0–4); it checks the matching
        // button and selects that page.
        int position = getIntent().getIntExtra("order_position", 0);
        fragments = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            OrderFragment fragment = new OrderFragment();
            Bundle args = new Bundle();
            args.putInt("data", i);
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(pagerAdapter);
        ((RadioButton)rgOrder.getChildAt(position)).setChecked(true);
        vp.setCurrentItem(position);

        rgOrder.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button's index among the group's children is the page number; the
                // switch is immediate, not animated.
                vp.setCurrentItem(rgOrder.indexOfChild(findViewById(checkedId)), false);
            }
        });

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // A swipe checks the radio button at the same index, so the buttons must be in the
            // same order as the pages.
            @Override
            public void onPageSelected(int position) {
                ((RadioButton)rgOrder.getChildAt(position)).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public static void start(Context context, int position) {
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra("order_position", position);
        context.startActivity(intent);
    }

    public void setPage(int position) {
        vp.setCurrentItem(position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StateEvent event) {
        // States -1 and -2 reload the visible page from its first page. Any other state is read as
        // a page index: if it is the visible page, that page is reloaded; otherwise that page is
        // selected. For example, state 3 while on page 1 switches to page 3 without reloading it.
        if (event.getState() == -1 || event.getState() == -2) {
            ((OrderFragment)fragments.get(vp.getCurrentItem())).reloadFirstPage();
        } else {
            if (event.getState() == vp.getCurrentItem()) {
                ((OrderFragment)fragments.get(vp.getCurrentItem())).reloadFirstPage();
            } else {
                setPage(event.getState());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WxPayEvent event){
        int errCode = event.getErrCode();
        // Only error codes 0, -1 and -2 are handled, and any other code shows nothing. Code 0
        // shows a confirm dialog; -1 and -2 show a toast with the failure or cancel text.
        if (errCode == 0) {
            showPayResult("订单支付完成", 1);
        } else if (errCode == -1){
            showPayResult("订单支付失败", 0);
        } else if (errCode == -2) {
            showPayResult("取消支付", 0);
        }
    }

    private void showPayResult(String hint, int type) {
        // Type 1 uses a dialog, and any dismissal, by the button or otherwise, selects page 2; any
        // other type shows only a toast.
        if (type == 1) {
            new MaterialDialog.Builder(this)
                    .positiveText(R.string.label_ok)
                    .content(hint)
                    .positiveColorRes(R.color.colorPrimary)
                    .show()
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            setPage(2);
                        }
                    });
        } else {
            showToast(hint);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so events stop reaching this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
