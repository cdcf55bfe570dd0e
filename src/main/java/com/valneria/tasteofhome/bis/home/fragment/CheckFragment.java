/*
 * Shows a paged grid of a brand's goods. Each page is fetched by POST with the brand id, a type
 * and a page number. The first load waits until the view is initialised and the fragment is
 * visible. Later loads come from pull-to-refresh, from scrolling to the grid's end and from
 * PriceEvent posts. loadState decides how each response or error changes goodsList, which footer
 * is shown and whether another page may be requested.
 */
package com.valneria.tasteofhome.bis.home.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseListFragment;
import com.valneria.tasteofhome.bis.home.adapter.CheckOtherAdapter;
import com.valneria.tasteofhome.bis.recycle.activity.GoodsDetailActivity;
import com.valneria.tasteofhome.comment.api.ApiUrls;
import com.valneria.tasteofhome.comment.bean.SearchBean;
import com.valneria.tasteofhome.comment.event.PriceEvent;
import com.valneria.tasteofhome.comment.util.JsonParser;
import com.valneria.tasteofhome.comment.util.LogUtils;
import com.valneria.tasteofhome.comment.util.NetworkUtils;
import com.valneria.tasteofhome.comment.widgets.GridViewWithHeaderAndFooter;
import com.valneria.tasteofhome.comment.widgets.MProgressBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * loadState drives paging: -1 first load, 0 refresh, 2 next page in flight, 4 all loaded, 5 more
 * pages available.
 */
public class CheckFragment extends BaseListFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.empty_view)
    SwipeRefreshLayout emptyView;
    @BindView(R.id.srl_check_other)
    SwipeRefreshLayout srlCheckOther;
    @BindView(R.id.gv_check_other)
    GridViewWithHeaderAndFooter gvCheckOther;
    @BindView(R.id.progress)
    MProgressBar progress;
    @BindView(R.id.tv_load)
    TextView tvLoad;
    @BindView(R.id.load_view)
    LinearLayout loadView;

    private com.google.gson.Gson gson = new com.google.gson.Gson();
    /**
     * The adapter holds this same list instance, which is mutated in place, so
     * notifyDataSetChanged picks up the changes.
     */
    private List<SearchBean> goodsList;
    private CheckOtherAdapter adapter;
    private List<SearchBean> tempList;
    private String brandId;

    /**
     * Sent with every request. It comes from the "type" argument, with 3 mapped to 4, and a
     * PriceEvent can replace it.
     */
    private int type = -1;
    protected View footerDivider2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept when the view is recreated, so binding and EventBus
        // registration run once per fragment instance; onDestroy unregisters.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_check, container, false);
            ButterKnife.bind(this, rootView);
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // loading marks that initView has run, so a kept view is not rebuilt and its page state is
        // not reset; the first request asks for page 1.
        if (!loading) {
            initView();
            loading = true;
            pageStep = 1;
            loadIfReady();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Here footerAdded tracks visibility. loadIfReady needs it, so a fragment created
        // off-screen starts its first load only when it is shown.
        if (getUserVisibleHint()) {
            footerAdded = true;
            loadIfReady();
        } else {
            footerAdded = false;
        }
    }

    private void initView() {
        type = getArguments().getInt("type");
        if (type == 3) {
            type = 4;
        }
        brandId = getArguments().getString("ID");
        srlCheckOther.setColorSchemeResources(android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        srlCheckOther.setOnRefreshListener(this);
        emptyView.setColorSchemeResources(android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        emptyView.setOnRefreshListener(this);
        ivEmpty.setImageResource(R.drawable.ic_goods_empty);
        gvCheckOther.setEmptyView(emptyView);

        initFooterView();
        footerDivider2.setVisibility(View.GONE);
        gvCheckOther.addFooterView(footerView);

        if (goodsList == null) {
            goodsList = new ArrayList<SearchBean>();
        }
        adapter = new CheckOtherAdapter(goodsList,getActivity());
        gvCheckOther.setAdapter(adapter);
        gvCheckOther.setOnScrollListener(this);
        gvCheckOther.setOnItemClickListener(this);
        srlCheckOther.setVisibility(View.GONE);
        loadView.setVisibility(View.VISIBLE);
    }

    private void loadIfReady() {
        // All three must hold: the view is initialised, the fragment is visible and no response
        // has arrived yet, since handleResponse clears firstLoad.
        if (footerAdded && firstLoad && loading) {
            loadData();
        }
    }

    protected void initFooterView() {
        footerView = getActivity().getLayoutInflater().inflate(R.layout.listview_footer, null);
        footerDivider2 = footerView.findViewById(R.id.footer_divider);
        footerProgress = footerView.findViewById(R.id.pb_footer);
        footerText = (TextView) footerView.findViewById(R.id.tv_footer);
    }

    private void loadData() {
        // tag(this) lets calls be cancelled by tag, and onError ignores cancelled calls; the page
        // number sent is whatever pageStep holds at call time.
        OkHttpUtils.post()
                .url(ApiUrls.goodsUrl)
                .tag(this)
                .addParams("method", "brandGoods")
                .addParams("brandID", brandId + "")
                .addParams("type", type + "")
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
                            tvEmpty.setText(R.string.error_server);
                            // First load failed: the empty view replaces the loading placeholder.
                            // loadState stays -1, so pull-to-refresh can still start, and the list
                            // is cleared below.
                            if (loadState == -1) {
                                emptyView.setVisibility(View.VISIBLE);
                                loadView.setVisibility(View.GONE);
                            } else if (loadState == 0) {
                                pageStep = 1;
                                loadState = 1;
                                if (srlCheckOther.isRefreshing()) {
                                    srlCheckOther.setRefreshing(false);
                                }

                                if (emptyView.isRefreshing()) {
                                    emptyView.setRefreshing(false);
                                }
                            } else if (loadState == 2) {
                                // A next-page failure keeps the items already shown and steps
                                // pageStep back, so the next scroll asks for the same page again.
                                // Example: if page 3 fails, pageStep returns to 2 and the next
                                // scroll requests 3.
                                pageStep--;
                                loadState = 1;
                                return;
                            }
                            // Any other failure empties the list.
                            if (goodsList == null) {
                                goodsList = new ArrayList<>();
                            } else {
                                goodsList.clear();
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    public void handleResponse(String response) {
                        // Code 1 means success, and the data part is parsed as a SearchBean list.
                        // Any other code gives an empty page and puts the server's message in the
                        // empty view.
                        int code = JsonParser.getCode(response);
                        LogUtils.logDebug("checkother"+type+"+++"+loadState + response);
                        if (code == 1) {
                            String data = JsonParser.getData(response);
                            Type type = new com.google.gson.reflect.TypeToken<List<SearchBean>>(){}.getType();
                            tempList = gson.fromJson(data,type);
                            if (tempList == null) {
                                tempList = new ArrayList<>();
                            }
                            tvEmpty.setText(R.string.empty);
                        } else {
                            tvEmpty.setText(JsonParser.getContext(response));
                            tempList = new ArrayList<>();
                        }
                        // The first load appends and reveals the grid, a refresh replaces the list
                        // and stops both spinners, and a next page appends. States 1, 4 and 5
                        // leave the list unchanged.
                        if (loadState == -1) {
                            goodsList.addAll(tempList);
                            adapter.notifyDataSetChanged();
                            srlCheckOther.setVisibility(View.VISIBLE);
                            loadView.setVisibility(View.GONE);
                        } else if (loadState == 0) {
                            goodsList.clear();
                            goodsList.addAll(tempList);
                            adapter.notifyDataSetChanged();
                            if (srlCheckOther.isRefreshing()) {
                                srlCheckOther.setRefreshing(false);
                            }
                            if (emptyView.isRefreshing()) {
                                emptyView.setRefreshing(false);
                            }
                        } else if (loadState == 2) {
                            goodsList.addAll(tempList);
                            adapter.notifyDataSetChanged();
                        }
                        // A page with fewer than 20 items is taken as the last. Example: 20 items
                        // give state 5 and the loading footer, so scrolling to the end requests
                        // the next page; 7 items, or a failed code with none, give state 4 and end
                        // scroll loading.
                        if (tempList.size() < 20) {
                            loadState = 4;
                            showLoadedAllFooter();
                        } else {
                            loadState = 5;
                            showLoadingFooter();
                        }
                        firstLoad = false;
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PriceEvent priceEvent) {
        int orderType = priceEvent.getOrderType();
        // Only types 2 and 3 follow price ordering. The event's order type replaces type, so if it
        // is neither 2 nor 3, later events are ignored. Like onRefresh, the event does nothing
        // while state 0 or 2 is in flight.
        if (type == 2 || type == 3) {
            type = orderType;
            if (loadState != 2 && loadState != 0) {
                loadState = 0;
                pageStep = 1;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                }, 200);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Skipped while a refresh or page request is in flight, so pageStep is not reset under a
        // running request; otherwise the reload runs 200 ms later.
        if (loadState != 2 && loadState != 0) {
            loadState = 0;
            pageStep = 1;
            new android.os.Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadData();
                }
            }, 200);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        boolean b = false;
        if (loadState != 0 && loadState != 2 && loadState != 4)
            try {
                // Not checked in states 0, 2 and 4. The end counts as reached when the last
                // visible position equals goodsList.size() + 1, e.g. position 41 with 40 items. An
                // exception leaves b false.
                b = view.getLastVisiblePosition() == goodsList.size() + 1;
            } catch (Exception e) {
            }
        if (b) {
            // State 2 is set before the request, so further scroll events cannot start a second
            // one until it completes.
            loadState = 2;
            pageStep++;
            loadData();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks on the footer or past the end of goodsList are ignored. Without a network, a
        // toast is shown instead of opening the goods detail.
        if (view != footerView && position < goodsList.size()) {
            SearchBean bean = goodsList.get(position);
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                showToast(R.string.network_isnot_available);
            } else {
                GoodsDetailActivity.startWithId(getActivity(),bean.getGoodsID());
            }
        }
    }
}
