/*
 * Drives a paged goods list: once initViews has run and the page is visible, one first request is
 * sent, and later requests come from pull-to-refresh on either SwipeRefreshLayout or from
 * scrolling the footer into view. Each response or error branches on loadState and pageStep, both
 * inherited from BaseListFragment, then updates the list, the footer and the loading, empty and
 * list containers. A Timer posts a tick every second to FragmentHandler, which recomputes each
 * bean's remaining times on the main thread. setBanners may arrive before or after the views
 * exist; bannerUrls holds the list in between and decides which container is shown.
 */
package com.valneria.tasteofhome.bis.home.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseListFragment;
import com.valneria.tasteofhome.bis.home.adapter.FragmentImageBannerHolder;
import com.valneria.tasteofhome.bis.home.adapter.SeasonalAdapter;
import com.valneria.tasteofhome.bis.recycle.activity.GoodsDetailActivity;
import com.valneria.tasteofhome.comment.api.ApiUrls;
import com.valneria.tasteofhome.comment.bean.GoodsBean;
import com.valneria.tasteofhome.comment.util.DateUtils2;
import com.valneria.tasteofhome.comment.util.JsonParser;
import com.valneria.tasteofhome.comment.util.NetworkUtils;
import com.valneria.tasteofhome.comment.widgets.banner.ConvenientBanner;
import com.valneria.tasteofhome.comment.widgets.banner.holder.HolderCreator;
import com.valneria.tasteofhome.comment.widgets.banner.listener.BannerItemClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * Lists goods of one type with pull-to-refresh, two banners and per-item countdowns ticked once a
 * second. loadState drives paging: -1 first request, 0 refresh running, 1 refresh failed, 2 next
 * page running, 3 next page failed, 4 everything loaded, 5 more pages available.
 */
public class SeasonalFragment extends BaseListFragment implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {

    @BindView(R.id.srl_goods_normal)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.lv_goods_normal)
    ListView lv;
    @BindView(R.id.empty_container)
    SwipeRefreshLayout mEmptyContainer;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.loop_view)
    LinearLayout mLoopView;
    @BindView(R.id.load_view)
    LinearLayout loadView;
    /**
     * Belongs to the list header inflated in initViews, not to the bound layout, so it stays null
     * until initViews runs; setBanners uses that null as its not-ready test.
     */
    ConvenientBanner headerBanner;
    @BindView(R.id.banner)
    ConvenientBanner mBanner;
    /**
     * Null until setBanners is called; updateEmptyState reads null as no banners and then keeps
     * the goods list hidden.
     */
    List<String> bannerUrls;
    SeasonalAdapter adapter;
    List<GoodsBean> goodsList;
    com.google.gson.Gson gson;
    @BindView(R.id.view_remind)
    RelativeLayout mViewRemind;

    /**
     * Replaced in initViews by the goods_type argument before any request; Bundle.getInt yields 0
     * when that key is absent.
     */
    int goodsType = 3;
    /**
     * One Timer per fragment instance; onDestroy cancels it, and a cancelled Timer accepts no
     * further schedules.
     */
    Timer refreshTimer = new Timer();
    TimerTask refreshTask;
    FragmentHandler handler;

    /**
     * Shared by the header's copy of view_remind and the one bound from the layout; it opens a
     * dialog with the xiangwei_remind_content text and one positive button.
     */
    View.OnClickListener remindClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            new MaterialDialog.Builder(getActivity())
                    .title("温馨提示")
                    .positiveText("知道了")
                    .content(R.string.xiangwei_remind_content)
                    .positiveColorRes(R.color.colorPrimary).show();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saved) {
        // The root is inflated and bound only once per instance and reused when the view is
        // recreated, so the bound fields keep pointing at the same views.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_goods_normal, container, false);
            ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle saved) {
        super.onViewCreated(view, saved);
        // loading is set right after initViews, so setup runs once per instance even though
        // onViewCreated runs again with the cached root; a second run would add a second header to
        // the list.
        if (!loading) {
            initViews();
            loading = true;
            loadIfReady();
        }
    }

    private void initViews() {
        // Created here on the main thread, so timer ticks are delivered there; it must exist
        // before the timer is scheduled below.
        handler = new FragmentHandler(this);
        gson = new com.google.gson.Gson();
        // getArguments must be non-null, so the fragment has to be created with an arguments
        // bundle.
        goodsType = getArguments().getInt("goods_type");
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        swipeRefreshLayout.setOnRefreshListener(this);
        mEmptyContainer.setColorSchemeResources(android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        mEmptyContainer.setOnRefreshListener(this);
        //初始化headerview
        View headerView = LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_goods_normal_header, null);
        headerBanner = (ConvenientBanner) headerView.findViewById(R.id.banner);
        headerBanner.setOnItemClickListener((BannerItemClickListener) null);
        // This local shadows the bound field: it is the header's own view_remind, made visible
        // here, and both copies get remindClickListener below.
        RelativeLayout mViewRemind = (RelativeLayout) headerView.findViewById(R.id.view_remind);
        mViewRemind.setVisibility(View.VISIBLE);
        // The header takes list position 0 and the footer follows the goods, which OnItemClick
        // relies on; the header is added before setAdapter, which older ListView versions require.
        lv.addHeaderView(headerView);
        //初始化footerView
        addListFooter(lv, true);
        //设置适配器
        goodsList = new ArrayList<>();
        // Responses and ticks change goodsList in place and then call notifyDataSetChanged on this
        // adapter.
        adapter = new SeasonalAdapter(this, goodsList);
        lv.setAdapter(adapter);
        lv.setOnScrollListener(this);
        //默认状态
        swipeRefreshLayout.setVisibility(View.GONE);
        // Until the first response only loadView is visible; onResponse hides it and
        // updateEmptyState then picks between the list and the empty container.
        mEmptyContainer.setVisibility(View.GONE);
        loadView.setVisibility(View.VISIBLE);
        //事件绑定
        mViewRemind.setOnClickListener(remindClickListener);
        this.mViewRemind.setOnClickListener(remindClickListener);
        //定时刷新倒计时
        refreshTask = new TimerTask() {
            @Override
            public void run() {
                // run executes on the Timer's own thread, so it only posts message 1 and leaves
                // all view work to the handler.
                handler.sendEmptyMessage(1);
            }
        };
        // First tick one second after setup, then one every second until onDestroy cancels the
        // timer.
        refreshTimer.schedule(refreshTask, 1000, 1000);
        // Ads that arrived before the views existed are shown now.
        if (bannerUrls != null) {
            setBanners(bannerUrls);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // ViewPager can call this before the view exists; loadIfReady still waits for loading.
        // footerAdded is used here to record whether the page is visible, and loadIfReady and
        // setBanners read it that way.
        if (getUserVisibleHint()) {
            footerAdded = true;
            loadIfReady();
        } else {
            footerAdded = false;
        }
    }

    private void loadIfReady() {
        // All three must hold: the page is visible, the views are set up, and firstLoad is still
        // set. Whichever of onViewCreated and setUserVisibleHint comes last starts the load; once
        // requestGoods clears firstLoad, this path no longer requests.
        if (footerAdded && loading && firstLoad) {
            requestGoods();
        }
    }

    private void requestGoods() {
        firstLoad = false;
        // page sends pageStep, which onRefresh resets to 1 and paging raises by one; the tag ties
        // the request to this fragment so it can be cancelled by tag.
        OkHttpUtils.post().url(ApiUrls.goodsUrl)
                .tag(this)
                .addParams("method", "goodsList")
                .addParams("province", getUserProvince())
                .addParams("city", getUserCity())
                .addParams("county", getUserCounty())
                .addParams("type", "" + goodsType)
                .addParams("page", "" + pageStep)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A cancelled request changes no state and no views.
                        if (call.isCanceled()) return;
                        mTvEmpty.setText(R.string.error_server);
                        // On the first request loadState stays -1, so a pull on the now-visible
                        // empty container goes through onRefresh as a normal refresh.
                        if (loadState == -1) {
                            //第一次请求
                            mLoopView.setVisibility(View.GONE);
                            mEmptyContainer.setVisibility(View.VISIBLE);
                            loadView.setVisibility(View.GONE);
                        } else {
                            // A failed refresh stops its spinners and moves to 1, then the list
                            // is emptied and the error shown. A failed page load moves to 3 and
                            // keeps the list, and the same page is asked for next time.
                            if (loadState == 0) {
                                loadState = 1;
                                //正在下拉刷新
                                if (swipeRefreshLayout.isRefreshing()) {
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                                if (mEmptyContainer.isRefreshing()) {
                                    mEmptyContainer.setRefreshing(false);
                                }
                            } else if (loadState == 2) {
                                //正在上拉刷新
                                loadState = 3;
                                pageStep--;
                                return;
                            }
                            //显示空状态
                            mLoopView.setVisibility(View.GONE);
                            mEmptyContainer.setVisibility(View.VISIBLE);
                            swipeRefreshLayout.setVisibility(View.GONE);
                            //清空已有数据
                            goodsList.clear();
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onResponse(String data) {
                        List<GoodsBean> newGoods = null;
                        // Only code 1 is parsed; any other code, or JSON that yields null, becomes
                        // an empty list, so the branches below never see null.
                        if (JsonParser.getCode(data) == 1) {
                            data = JsonParser.getData(data);
                            // The TypeToken keeps the element type GoodsBean, which a plain
                            // List.class would lose to erasure.
                            Type type = new com.google.gson.reflect.TypeToken<List<GoodsBean>>() {
                            }.getType();
                            newGoods = gson.fromJson(data, type);
                        }
                        if (newGoods == null) {
                            newGoods = new ArrayList<>();
                        }
                        // States -1 and 2 append and 0 replaces the list; any other state leaves
                        // the list as it is, but times, footer and loadState are still updated.
                        if (loadState == -1) {
                            goodsList.addAll(newGoods);
                        } else if (loadState == 0) {
                            //下拉刷新
                            if (swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                            if (mEmptyContainer.isRefreshing()) {
                                mEmptyContainer.setRefreshing(false);
                            }
                            goodsList.clear();
                            goodsList.addAll(newGoods);
                        } else if (loadState == 2) {
                            //上拉加载
                            goodsList.addAll(newGoods);
                        }
                        // Times are recomputed before the redraw so new rows show current
                        // countdowns at once.
                        refreshGoodsTimes();
                        adapter.notifyDataSetChanged();
                        // The footer then follows a page size of 20: 7 new items set state 4 with
                        // the all-loaded footer, which stops paging in onScrollStateChanged, while
                        // exactly 20 set state 5 so the next page is still asked for.
                        updateEmptyState();
                        //刷新footer
                        if (newGoods.size() < 20) {
                            //显示加载全部完成
                            loadState = 4;
                            showLoadedAllFooter();
                        } else {
                            //正常状态
                            loadState = 5;
                            showLoadingFooter();
                        }
                        if (loadView.getVisibility() == View.VISIBLE) {
                            loadView.setVisibility(View.GONE);
                        }
                    }
                });

    }

    /**
     * Parsed times are subtracted from the current time, so begin and finish hold milliseconds
     * left until start and end, negative once passed; a start 90 seconds away gives begin 90000,
     * and each one-second tick lowers it by about 1000.
     */
    private void refreshGoodsTimes() {
        for (GoodsBean bean : goodsList) {
            long begin = DateUtils2.parseDate(bean.getStartTime(), "yyyy-MM-dd HH:mm");
            long finish = DateUtils2.parseDate(bean.getEndTime(), "yyyy-MM-dd HH:mm");
            bean.setBegin(begin - System.currentTimeMillis());
            bean.setFinish(finish - System.currentTimeMillis());
        }
    }

    /**
     * Static with a weak reference, so queued timer messages do not keep a destroyed fragment
     * reachable; a message arriving after the fragment was collected is dropped.
     */
    private static class FragmentHandler extends Handler {

        private final WeakReference<SeasonalFragment> fragmentRef;

        public FragmentHandler(SeasonalFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            SeasonalFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.onHandlerMessage(msg);
            }
        }
    }

    private void onHandlerMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Message 1 is the timer tick; with no goods there is nothing to recompute or
                // redraw.
                if (goodsList.size() == 0) return;
                refreshGoodsTimes();
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }


    @OnItemClick(R.id.lv_goods_normal)
    void OnItemClick(int position) {
        // With 3 goods, positions 1 to 3 are goods and 4 is the footer, so position 2 opens
        // goodsList.get(1).
        if (position == 0) return;//header点击事件
        if (position == goodsList.size() + 1) return;//footer点击事件
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            showToast(R.string.network_isnot_available);
        } else {
            GoodsBean b = goodsList.get(position - 1);
            GoodsDetailActivity.startWithId(getActivity(), b.getGoodsID());
        }
    }

    @Override
    public void onRefresh() {
        // A refresh is ignored while state 0 or 2 is running; from any other state, -1 included,
        // it restarts at page 1.
        if (loadState == 2 || loadState == 0) {
            return;
        }
        loadState = 0;
        pageStep = 1;
        // The request is posted 200 ms later through a Handler on the calling main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestGoods();
            }
        }, 200);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // No page load while a refresh or page load is running, or once everything is loaded (4).
        if (loadState == 0 || loadState == 2 || loadState == 4) return;
        boolean loadNextPage = false;
        try {
            // This runs on every scroll-state change; the next page is requested when the footer
            // is the last visible row, and any exception counts as not at the end.
            loadNextPage = view.getPositionForView(footerView) == view.getLastVisiblePosition();
        } catch (Exception e) {
        }
        if (loadNextPage) {
            loadState = 2;
            // pageStep is raised before the request; onError lowers it again when that page fails.
            pageStep++;
            requestGoods();
        }
    }

    /**
     * Paging reacts only to scroll-state changes, so this callback has nothing to do.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Storing the URLs also switches updateEmptyState from the shop-empty to the goods-empty text.
     * Both banners show the same list. Before initViews has run the list is only kept, and
     * initViews shows it.
     */
    public void setBanners(List<String> banners) {
        this.bannerUrls = banners;
        if (headerBanner == null) {
            return;
        }
        //初始化header banner
        headerBanner.setPages(
                new HolderCreator<FragmentImageBannerHolder>() {

                    @Override
                    public FragmentImageBannerHolder createHolder() {
                        return new FragmentImageBannerHolder(SeasonalFragment.this,
                                R.layout.item_banner_goods, new BannerItemClickListener() {
                            @Override
                            public void onItemClick(int position) {

                            }
                        });
                    }
                }
                , banners);
        headerBanner.setPageIndicator(new int[]{
                R.drawable.shape_point_normal, R.drawable.shape_point_focused});

        headerBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        // With a single banner, looping, swiping and the indicator dots are turned off; otherwise
        // all three are on.
        if (banners.size() == 1) {
            headerBanner.setCanLoop(false);
            headerBanner.setManualPageable(false);
            headerBanner.setPointViewVisible(false);
        } else {
            headerBanner.setCanLoop(true);
            headerBanner.setManualPageable(true);
            headerBanner.setPointViewVisible(true);
            // The header banner starts turning only while the page is visible, whereas mBanner
            // below starts whenever there is more than one banner.
            if (footerAdded) {
                headerBanner.startTurning(6000);
            }
        }
        //初始化mBanner
        mBanner.setPages(
                new HolderCreator<FragmentImageBannerHolder>() {

                    @Override
                    public FragmentImageBannerHolder createHolder() {
                        return new FragmentImageBannerHolder(SeasonalFragment.this,
                                R.layout.item_banner_goods, new BannerItemClickListener() {
                            @Override
                            public void onItemClick(int position) {

                            }
                        });
                    }
                }
                , banners);
        mBanner.setPageIndicator(new int[]{
                R.drawable.shape_point_normal, R.drawable.shape_point_focused});
        mBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        if (banners.size() == 1) {
            mBanner.setCanLoop(false);
            mBanner.setManualPageable(false);
            mBanner.setPointViewVisible(false);
        } else {
            mBanner.setCanLoop(true);
            mBanner.setManualPageable(true);
            mBanner.setPointViewVisible(true);
            mBanner.startTurning(6000);
        }
        // Runs here because a non-null bannerUrls changes which container updateEmptyState shows.
        updateEmptyState();
    }

    private void updateEmptyState() {
        // Without banners the empty container is shown with the shop-empty text whatever goodsList
        // holds; with banners the loop view is shown and the list or the empty container is chosen
        // by whether goodsList is empty.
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
        if (bannerUrls != null && bannerUrls.size() > 1) {
            // Turning restarts only when neither banner is turning and there is more than one URL,
            // so a single banner is never set turning.
            if (!headerBanner.isTurning() && !mBanner.isTurning()) {
                headerBanner.startTurning(6000);
                mBanner.startTurning(6000);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (headerBanner.isTurning()) {
            headerBanner.stopTurning();
        }
        if (mBanner.isTurning()) {
            mBanner.stopTurning();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further ticks; clearing the handler afterwards drops any tick already
        // queued.
        refreshTimer.cancel();
        refreshTimer = null;
        refreshTask = null;
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
