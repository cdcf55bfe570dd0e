/*
 * Shows one goods type as a paged list under a banner header, fetched by POST with the user's
 * province, city, county, the type and a page number. The first request goes out only when three
 * things hold: the views are built (onViewCreated sets the inherited loading flag), the fragment
 * is visible (setUserVisibleHint sets footerAdded) and firstLoad is still set. Later requests come
 * from a pull on either SwipeRefreshLayout, which restarts at page 1, or from scrolling the footer
 * into view, which asks for the next page. Both paths run through requestGoodsList, whose
 * callbacks update goodsList, loadState, pageStep and the footer. Banner URLs may arrive before or
 * after the views exist, and together with goodsList they decide whether the list, the empty view
 * or the loading view is shown.
 */
package com.valneria.tasteofhome.bis.home.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseListFragment;
import com.valneria.tasteofhome.bis.home.adapter.FragmentImageBannerHolder;
import com.valneria.tasteofhome.bis.home.adapter.SnacksIngredientsAdapter;
import com.valneria.tasteofhome.bis.recycle.activity.GoodsDetailActivity;
import com.valneria.tasteofhome.comment.api.ApiUrls;
import com.valneria.tasteofhome.comment.bean.GoodsBean;
import com.valneria.tasteofhome.comment.util.JsonParser;
import com.valneria.tasteofhome.comment.util.NetworkUtils;
import com.valneria.tasteofhome.comment.widgets.banner.ConvenientBanner;
import com.valneria.tasteofhome.comment.widgets.banner.holder.HolderCreator;
import com.valneria.tasteofhome.comment.widgets.banner.listener.BannerItemClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Goods list for one goods_type, with a banner header, pull-to-refresh and paging on scroll.
 * loadState is used as: -1 first load, 0 refreshing, 2 loading more, 4 last page reached, 5 more
 * pages expected. It becomes 1 after a failed refresh and 3 after a failed load-more.
 */
public class GoodsNormalFragment extends BaseListFragment implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {

    /**
     * Second banner that setBannerImages fills with the same pages as headerBanner; onResume and
     * onPause start and stop both banners together.
     */
    @BindView(R.id.banner)
    ConvenientBanner mBanner;
    @BindView(R.id.loop_view)
    LinearLayout mLoopView;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.empty_container)
    SwipeRefreshLayout mEmptyContainer;
    @BindView(R.id.lv_goods_normal)
    ListView listView;
    //加载提示框
    @BindView(R.id.load_view)
    LinearLayout loadView;

    /**
     * Banner inside the list header, created in initViews. It stays null until then, and
     * setBannerImages checks it to know whether the views exist yet.
     */
    ConvenientBanner headerBanner;
    /**
     * Null until setBannerImages runs; while it is null, refreshEmptyState shows the shop-empty
     * text and hides the list even when goods have loaded.
     */
    List<String> bannerUrls;

    SnacksIngredientsAdapter snacksAdapter;
    /**
     * The same list object is handed to the adapter in initViews and is only ever changed in place
     * (clear, addAll), never replaced.
     */
    List<GoodsBean> goodsList;

    com.google.gson.Gson gson;

    @BindView(R.id.srl_goods_normal)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The default is overwritten in initViews from the "goods_type" argument, so arguments must be
     * set before the view is created.
     */
    int goodsType = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation happens only once. Because rootView outlives a destroyed view, a recreated
        // view returns the same layout, and the bind after the if attaches the fields to it again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_goods_normal, container, false);
            ButterKnife.bind(this, rootView);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // loading is never reset here, so initViews and this first tryLoadData run once per
        // fragment instance even if the view is recreated.
        if (!loading) {
            initViews();
            loading = true;
            tryLoadData();
        }
    }

    private void initViews() {
        gson = new com.google.gson.Gson();
        goodsType = getArguments().getInt("goods_type");
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_green_light, android.R.color.holo_orange_light
        );
        swipeRefreshLayout.setOnRefreshListener(this);
        mEmptyContainer.setColorSchemeResources(android.R.color.holo_green_light, android.R.color.holo_orange_light
        );
        mEmptyContainer.setOnRefreshListener(this);
        // The header is inflated with no parent and becomes list position 0, which OnItemClick
        // skips.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_goods_normal_header, null);
        headerBanner = (ConvenientBanner) v.findViewById(R.id.banner);
        headerBanner.setOnItemClickListener((BannerItemClickListener) null);
        listView.addHeaderView(v);
        // Adds the inherited footerView, whose position onScrollStateChanged compares with the
        // last visible row to trigger paging.
        addListFooter(listView, true);
        goodsList = new ArrayList<>();
        snacksAdapter = new SnacksIngredientsAdapter(this, getActivity(), goodsList, goodsType);
        listView.setAdapter(snacksAdapter);
        listView.setOnScrollListener(this);
        // Both the list and the empty container stay hidden until the first response or error;
        // until then only loadView shows.
        swipeRefreshLayout.setVisibility(View.GONE);
        mEmptyContainer.setVisibility(View.GONE);
        loadView.setVisibility(View.VISIBLE);
        // Ads that arrived before the views existed are shown now.
        if (bannerUrls != null) {
            setBannerImages(bannerUrls);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before the view exists. In that case tryLoadData does nothing because
        // loading is still false, and onViewCreated retries once the views are built.
        if (getUserVisibleHint()) {
            footerAdded = true;
            tryLoadData();
        } else {
            footerAdded = false;
        }
    }

    /**
     * 尝试加载数据
     */
    private void tryLoadData() {
        // Example: the fragment becomes visible before its view is made, so footerAdded is true
        // but loading is false and nothing is sent. onViewCreated then sets loading and calls
        // again, and the request goes out; firstLoad is false after that.
        if (footerAdded && loading && firstLoad) {
            requestGoodsList();
        }
    }

    private void requestGoodsList() {
        // Cleared before sending so that further visibility changes never send another first
        // request; refresh and load-more call requestGoodsList directly instead.
        firstLoad = false;
        // The request is tagged with the fragment, and errors from a canceled call are ignored in
        // onError.
        OkHttpUtils.post().url(ApiUrls.goodsUrl)
                .tag(this)
                .addParams("method", "goodsList")
                .addParams("province", getUserProvince())
                .addParams("city", getUserCity())
                .addParams("county", getUserCounty())
                .addParams("type", goodsType + "")
                .addParams("page", pageStep + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        if (!call.isCanceled()) {
                            mTvEmpty.setText(R.string.error_server);
                            // A failed first load leaves nothing to show, so the server-error text
                            // appears in the empty container, which still accepts a pull to
                            // refresh.
                            if (loadState == -1) {
                                mLoopView.setVisibility(View.GONE);
                                mEmptyContainer.setVisibility(View.VISIBLE);
                                loadView.setVisibility(View.GONE);
                            } else {
                                // A failed refresh or load-more leaves states 0 and 2, so later
                                // refreshes and scrolls can request again. A failed refresh then
                                // clears the loaded goods and shows the error view; a failed
                                // load-more keeps them and asks for the same page next time.
                                if (loadState == 0) {
                                    loadState = 1;
                                    // The pull may have started on either layout, so both spinners
                                    // are stopped.
                                    if (swipeRefreshLayout.isRefreshing()) {
                                        swipeRefreshLayout.setRefreshing(false);
                                    }
                                    if (mEmptyContainer.isRefreshing()) {
                                        mEmptyContainer.setRefreshing(false);
                                    }
                                } else if (loadState == 2) {
                                    loadState = 3;
                                    // This undoes the increment made in onScrollStateChanged. For
                                    // example, page 3 fails, pageStep returns to 2, and the next
                                    // scroll to the footer requests 3 again.
                                    pageStep--;
                                    return;
                                }
                                mLoopView.setVisibility(View.GONE);
                                mEmptyContainer.setVisibility(View.VISIBLE);
                                swipeRefreshLayout.setVisibility(View.GONE);
                                goodsList.clear();
                                snacksAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    public void handleResponse(String response) {
                        // Only code 1 is read as data. Any other code, or a null parse result,
                        // becomes an empty page, so a refresh that gets one clears the list.
                        int code = JsonParser.getCode(response);
                        List<GoodsBean> goodsBeans = null;
                        if (code == 1) {
                            String data = JsonParser.getData(response);
                            // A TypeToken is needed because List<GoodsBean> loses its element type
                            // at runtime, and Gson would otherwise not build GoodsBean items.
                            Type type = new com.google.gson.reflect.TypeToken<List<GoodsBean>>() {
                            }.getType();
                            goodsBeans = gson.fromJson(data, type);
                        }
                        if (goodsBeans == null) {
                            goodsBeans = new ArrayList<>();
                        }
                        // In state -1 items are appended to the still empty list, in state 0 they
                        // replace it, and in state 2 they are appended to it.
                        if (loadState == -1) {
                            goodsList.addAll(goodsBeans);
                        } else if (loadState == 0) {//正常刷新
                            if (swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                            if (mEmptyContainer.isRefreshing()) {
                                mEmptyContainer.setRefreshing(false);
                            }
                            goodsList.clear();
                            goodsList.addAll(goodsBeans);
                        } else if (loadState == 2) {//加载更多
                            goodsList.addAll(goodsBeans);
                        }
                        snacksAdapter.notifyDataSetChanged();
                        refreshEmptyState();
                        // A page of fewer than 20 items is taken as the last one. For example, 20
                        // items give state 5 and paging goes on; if the next page returns 0 items,
                        // state 4 stops further scroll loads.
                        if (goodsBeans.size() < 20) {
                            loadState = 4;
                            showLoadedAllFooter();
                        } else {
                            loadState = 5;
                            showLoadingFooter();
                        }
                        // The loading view hides after the first successful response and stays
                        // hidden afterwards.
                        if (loadView.getVisibility() == View.VISIBLE) {
                            loadView.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @OnItemClick(R.id.lv_goods_normal)
    void OnItemClick(int position) {
        // Position 0 is the header and goodsList.size() + 1 is the footer. For example, with 5
        // goods, positions 1 to 5 map to indices 0 to 4 and position 6 is ignored.
        if (position != 0 && position != goodsList.size() + 1) {
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                showToast(R.string.network_isnot_available);
            } else {
                GoodsBean bean = goodsList.get(position - 1);
                GoodsDetailActivity.startWithId(getActivity(), bean.getGoodsID());
            }
        }
    }

    @Override
    public void onRefresh() {
        // A pull is ignored while a refresh or load-more is in flight; otherwise paging restarts
        // from page 1.
        if (loadState == 2 || loadState == 0) {
            //正在加载
        } else {
            loadState = 0;
            pageStep = 1;
            // The request is sent 200 ms later through a Handler created on the calling thread's
            // looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestGoodsList();
                }
            }, 200);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // States 0 and 2 mean a request is already running and state 4 means the last page is
        // loaded; each of these blocks a new page request.
        if (loadState == 0 || loadState == 2 || loadState == 4) {

        } else {
            boolean loadMore = false;
            try {
                // The footer's list position equal to the last visible position means the list has
                // reached the bottom. Any exception from the lookup leaves loadMore false.
                loadMore = absListView.getPositionForView(footerView) == absListView.getLastVisiblePosition();
            } catch (Exception e) {

            }

            if (loadMore) {
                loadState = 2;
                // pageStep is increased before the request and decreased again in onError if it
                // fails.
                pageStep++;
                requestGoodsList();
            }
        }

    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }

    /**
     * bannerUrls must not be null. Before initViews has run they are only kept, and initViews
     * shows them. Both banners get the same pages.
     */
    public void setBannerImages(List<String> bannerUrls) {
        // The URLs are stored before the null check so that initViews can apply them once the
        // header banner exists.
        this.bannerUrls = bannerUrls;
        if (headerBanner == null) {
            return;
        }
        headerBanner.setPages(new HolderCreator() {
            @Override
            public Object createHolder() {
                return new FragmentImageBannerHolder(GoodsNormalFragment.this, R.layout.item_banner_goods, new BannerItemClickListener() {
                    @Override
                    public void onItemClick(int position) {

                    }
                });
            }
        }, bannerUrls).setPageIndicator(new int[]{R.drawable.shape_point_normal, R.drawable.shape_point_focused}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);

        // With one URL, looping, swiping and the page dots are turned off. With more than one, the
        // banner loops and turns every 6000 ms.
        if (bannerUrls.size() == 1) {
            headerBanner.setCanLoop(false);
            headerBanner.setManualPageable(false);
            headerBanner.setPointViewVisible(false);
        } else {
            headerBanner.setCanLoop(true);
            headerBanner.setManualPageable(true);
            headerBanner.setPointViewVisible(true);
            headerBanner.startTurning(6000L);
        }

        // mBanner gets the same pages, indicator and looping rules as headerBanner.
        mBanner.setPages(new HolderCreator() {
            @Override
            public Object createHolder() {
                return new FragmentImageBannerHolder(GoodsNormalFragment.this, R.layout.item_banner_goods, new BannerItemClickListener() {
                    @Override
                    public void onItemClick(int position) {

                    }
                });
            }
        }, bannerUrls).setPageIndicator(new int[]{R.drawable.shape_point_normal, R.drawable.shape_point_focused}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);

        if (bannerUrls.size() == 1) {
            mBanner.setCanLoop(false);
            mBanner.setManualPageable(false);
            mBanner.setPointViewVisible(false);
        } else {
            mBanner.setCanLoop(true);
            mBanner.setManualPageable(true);
            mBanner.setPointViewVisible(true);
            mBanner.startTurning(6000L);
        }
        // The banner data is now non-null, so the empty text and which view is visible may change.
        refreshEmptyState();
    }

    /**
     * Shows the empty view or the goods list depending on the banner and goods data.
     */
    private void refreshEmptyState() {
        // For example, with no banner, the empty_shop text shows and the list is hidden. With a
        // banner but 0 goods, the loop view and the empty_goods container show. With a banner and
        // goods, the list shows.
        if (bannerUrls == null) {
            mTvEmpty.setText(R.string.empty_shop);
            mLoopView.setVisibility(View.GONE);
            mEmptyContainer.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        } else {
            mTvEmpty.setText(R.string.empty_goods);
            mLoopView.setVisibility(View.VISIBLE);
            if (goodsList.size() == 0) {
                mEmptyContainer.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
            } else {
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                mEmptyContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        if (bannerUrls != null && bannerUrls.size() > 1) {
            if (!headerBanner.isTurning() && !mBanner.isTurning()) {
                headerBanner.startTurning(6000L);
                mBanner.startTurning(6000L);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        if (headerBanner.isTurning()) {
            headerBanner.stopTurning();
        }
        if (mBanner.isTurning()) {
            mBanner.stopTurning();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
