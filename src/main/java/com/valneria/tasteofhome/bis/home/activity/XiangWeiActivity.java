/*
 * Shows three goods pages in a ViewPager: two GoodsNormalFragment pages with goods_type 1 and 2,
 * and a SeasonalFragment with goods_type 3, under tabs whose indicator lines are kept in
 * lineViews. setupViews builds the pages and opens the one named by the xiangwei_type extra. It
 * recolours the lines on each page change, then calls loadAds, whose callback hands the same
 * banner URLs to all three fragments. Tab clicks switch pages by index, and start launches the
 * screen with that extra.
 */
package com.valneria.tasteofhome.bis.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonSyntaxException;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.bis.home.fragment.GoodsNormalFragment;
import com.valneria.tasteofhome.bis.home.fragment.SeasonalFragment;
import com.valneria.tasteofhome.bis.recycle.adapter.FragmentListPagerAdapter;
import com.valneria.tasteofhome.comment.api.ApiUrls;
import com.valneria.tasteofhome.comment.bean.AdsBean;
import com.valneria.tasteofhome.comment.util.JsonParser;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 享味优选页面
 */

public class XiangWeiActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.line_snacks)
    View lineSnacks;
    @BindView(R.id.line_ingredients)
    View lineIngredients;
    @BindView(R.id.line_seasonal)
    View lineSeasonal;
    @BindView(R.id.container)
    ViewPager mViewPager;

    /**
     * Holds the indicator lines in page order, so a page index picks its line directly; it is
     * filled in setupViews after binding.
     */
    private View[] lineViews;

    private FragmentListPagerAdapter pagerAdapter;
    private GoodsNormalFragment firstFragment, secondFragment;
    private SeasonalFragment seasonalFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiang_wei);
        ButterKnife.bind(this);

        setupViews();
    }

    //初始化控件
    private void setupViews() {
        tvTitle.setText(R.string.home_title_xiangweiyouxuan);

        initPopupMenu();

        // With three pages, a limit of 3 keeps all of them alive off screen, so switching tabs
        // never rebuilds a fragment.
        mViewPager.setOffscreenPageLimit(3);

        firstFragment = new GoodsNormalFragment();
        secondFragment = new GoodsNormalFragment();
        seasonalFragment = new SeasonalFragment();

        Bundle args1 = new Bundle();
        args1.putInt("goods_type", 1);
        firstFragment.setArguments(args1);

        Bundle args2 = new Bundle();
        args2.putInt("goods_type", 2);
        secondFragment.setArguments(args2);

        // The seasonal page gets its goods_type under the same argument key as the other two.
        Bundle args3 = new Bundle();
        args3.putInt("goods_type", 3);
        seasonalFragment.setArguments(args3);

        List<Fragment> list = new ArrayList<>();
        list.add(firstFragment);
        list.add(secondFragment);
        list.add(seasonalFragment);

        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), list);
        mViewPager.setAdapter(pagerAdapter);

        // type is used both as an index into the three-element lineViews and as the page index, so
        // it is expected to be 0, 1 or 2; the default 0 opens the snacks page.
        final int type = getIntent().getIntExtra("xiangwei_type", 0);
        lineViews = new View[]{lineSnacks, lineIngredients, lineSeasonal};
        // Only the starting line is whitened here, because the listener is attached after
        // setCurrentItem and does not fire for the opening page.
        lineViews[type].setBackgroundColor(ContextCompat.getColor(this, R.color.white));

        mViewPager.setCurrentItem(type);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Every line is reset to red before the selected one turns white; selecting
                // position 2, for example, leaves snacks and ingredients red and seasonal white.
                for (View view : lineViews) {
                    view.setBackgroundColor(ContextCompat.getColor(XiangWeiActivity.this, R.color.red));
                }
                lineViews[position].setBackgroundColor(ContextCompat.getColor(XiangWeiActivity.this, R.color.white));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        loadAds();
    }

    @OnClick({R.id.rl_snacks, R.id.rl_ingredients, R.id.rl_seasonal})
    public void onClick(View v) {
        // Tab ids map to the order of fragments in the list: snacks 0, ingredients 1, seasonal 2.
        int cur = 0;
        switch (v.getId()) {
            case R.id.rl_snacks:
                cur = 0;
                break;
            case R.id.rl_ingredients:
                cur = 1;
                break;
            case R.id.rl_seasonal:
                cur = 2;
                break;
        }

        // Moves only when the target page differs from the one shown.
        if (mViewPager.getCurrentItem() != cur) {
            mViewPager.setCurrentItem(cur);
        }
    }

    //外部启动
    public static void start(Context context, int type) {
        // The type is read back in setupViews as both the starting page and the index of the line
        // to whiten.
        Intent intent = new Intent(context, XiangWeiActivity.class);
        intent.putExtra("xiangwei_type", type);
        context.startActivity(intent);
    }

    //加载广告图片
    private void loadAds() {
        // Same request shape as in SpecialGiftsActivity, including the location parameters and the
        // tag, but with type sent as 1.
        OkHttpUtils.post().url(ApiUrls.goodsUrl)
                .tag(this)
                .addParams("method", "shopADS")
                .addParams("province", getUserProvince())
                .addParams("city", getUserCity())
                .addParams("county", getUserCounty())
                .addParams("type", "1")
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response) {
                // A code other than 1 skips parsing, leaving every page without new banners.
                if (JsonParser.getCode(response) == 1) {
                    String data = JsonParser.getData(response);
                    Type type = new com.google.gson.reflect.TypeToken<List<AdsBean>>() {
                    }.getType();
                    // Stays null if data cannot be read as a list of AdsBean, and the check below
                    // then skips the update.
                    List<AdsBean> list = null;
                    try {
                        list = new com.google.gson.Gson().fromJson(data, type);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    if (list != null && list.size() != 0) {
                        List<String> urlList = new ArrayList<>();
                        for (AdsBean b : list) {
                            // Each backslash in a picture path becomes a forward slash before the
                            // URL is handed on.
                            urlList.add(b.getPicture().replaceAll("\\\\", "/"));
                        }
                        //将图片路径传到子页面上去
                        firstFragment.setBannerImages(urlList);
                        secondFragment.setBannerImages(urlList);
                        // The seasonal page takes the list through setBanners, while the two goods
                        // pages use setBannerImages.
                        seasonalFragment.setBanners(urlList);
                    }
                }
            }

            // Errors are ignored, so no fragment receives images from this request.
            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }
}
