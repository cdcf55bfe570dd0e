/*
 * Shows two goods pages, both GoodsNormalFragment, in a ViewPager with an indicator line under
 * each tab, and gives both the same banner images fetched from the server. onCreate binds the
 * views and calls setupViews. setupViews builds the fragments with goods_type 4 and 5, opens the
 * page chosen by the special_type extra and keeps the lines in step with page changes, white for
 * the selected page and red for the other. It then starts loadAds, whose callback writes into the
 * fragment fields, so those must be set first. Tapping a tab moves the pager, and start launches
 * the screen with the extra.
 */
package com.valneria.tasteofhome.bis.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonSyntaxException;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.bis.home.fragment.GoodsNormalFragment;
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

public class SpecialGiftsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.container)
    ViewPager mViewPager;
    @BindView(R.id.line_food)
    View lineFood;
    @BindView(R.id.line_art)
    View lineArt;

    private FragmentListPagerAdapter pagerAdapter;
    /**
     * Kept as fields because the ad callback pushes banner images into both fragments after they
     * were handed to the pager.
     */
    private GoodsNormalFragment foodFragment, artFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_gifts);
        // Binding must run before setupViews, which reads tvTitle, mViewPager and the line views.
        ButterKnife.bind(this);

        setupViews();
    }

    //初始化控件
    private void setupViews() {
        tvTitle.setText(R.string.home_title_techanlipin);
        initPopupMenu();

        // With only two pages, a limit of 2 keeps both alive off screen, so swiping never destroys
        // and rebuilds either fragment.
        mViewPager.setOffscreenPageLimit(2);

        foodFragment = new GoodsNormalFragment();
        artFragment = new GoodsNormalFragment();

        // goods_type is the only argument that tells the two otherwise identical fragments apart:
        // 4 for page 0 and 5 for page 1.
        Bundle args1 = new Bundle();
        args1.putInt("goods_type", 4);
        foodFragment.setArguments(args1);

        Bundle args2 = new Bundle();
        args2.putInt("goods_type", 5);
        artFragment.setArguments(args2);

        List<Fragment> list = new ArrayList<>();
        list.add(foodFragment);
        list.add(artFragment);

        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), list);
        mViewPager.setAdapter(pagerAdapter);

        // special_type doubles as the page index. A value of 0 whitens the food line and any other
        // value whitens the art line, while setCurrentItem clamps values above 1 to the last page;
        // for example, 3 marks art and opens page 1.
        int type = getIntent().getIntExtra("special_type", 0);
        if (type == 0) {
            lineFood.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        } else {
            lineArt.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        }
        // The page is set before the listener is added, so no callback fires for the opening page,
        // which is why the line colour is set by hand above.
        mViewPager.setCurrentItem(type);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Both lines are recoloured on every change so the previous selection is cleared:
                // white marks the selected tab and red the other.
                if (position == 0) {
                    lineFood.setBackgroundColor(ContextCompat.getColor(SpecialGiftsActivity.this, R.color.white));
                    lineArt.setBackgroundColor(ContextCompat.getColor(SpecialGiftsActivity.this, R.color.red));
                } else {
                    lineFood.setBackgroundColor(ContextCompat.getColor(SpecialGiftsActivity.this, R.color.red));
                    lineArt.setBackgroundColor(ContextCompat.getColor(SpecialGiftsActivity.this, R.color.white));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        loadAds();
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // Returning false keeps the options menu from being shown on this screen.
        return false;
    }

    @OnClick({R.id.rl_food, R.id.rl_art})
    public void onClick(View v) {
        // Tab ids map to page indices in the order the fragments were added to the list: food 0,
        // art 1.
        int cur = 0;
        switch (v.getId()) {
            case R.id.rl_food:
                cur = 0;
                break;
            case R.id.rl_art:
                cur = 1;
                break;
        }

        // Skips the call when the pager already shows that page.
        if (mViewPager.getCurrentItem() != cur) {
            mViewPager.setCurrentItem(cur);
        }
    }

    //外部启动
    public static void start(Context context, int type) {
        // The type passed here is read back in setupViews as the starting page, with 0 meaning
        // food and anything else art.
        Intent intent = new Intent(context, SpecialGiftsActivity.class);
        intent.putExtra("special_type", type);
        context.startActivity(intent);
    }

    //加载广告图片
    private void loadAds() {
        // The request is tagged with the activity so it can be cancelled by tag. It sends the
        // user's province, city and county, with type set to 4.
        OkHttpUtils.post().url(ApiUrls.goodsUrl)
                .tag(this)
                .addParams("method", "shopADS")
                .addParams("province", getUserProvince())
                .addParams("city", getUserCity())
                .addParams("county", getUserCounty())
                .addParams("type", "4")
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response) {
                // Only code 1 is parsed; any other code, like onError, leaves the fragments
                // without new banners.
                if (JsonParser.getCode(response) == 1) {
                    String data = JsonParser.getData(response);
                    Type type = new com.google.gson.reflect.TypeToken<List<AdsBean>>() {
                    }.getType();
                    // list stays null when data is not valid JSON for a list of AdsBean, and the
                    // check below then skips the update; an empty list is skipped too.
                    List<AdsBean> list = null;
                    try {
                        list = new com.google.gson.Gson().fromJson(data, type);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    if (list != null && list.size() != 0) {
                        List<String> urlList = new ArrayList<>();
                        for (AdsBean b : list) {
                            // The regex matches one backslash, so a path such as img\ads\1.jpg
                            // becomes img/ads/1.jpg.
                            urlList.add(b.getPicture().replaceAll("\\\\", "/"));
                        }
                        //将图片路径传到子页面上去
                        foodFragment.setBannerImages(urlList);
                        // Both pages receive the same URL list.
                        artFragment.setBannerImages(urlList);
                    }
                }
            }

            // Failures are ignored, so the fragments get no banner images from this request.
            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }
}
