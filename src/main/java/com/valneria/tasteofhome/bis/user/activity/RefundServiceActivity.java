/*
 * Lists the user's refund orders in an ExpandableListView with every group expanded, fetched from
 * the order API one page number at a time. The first load runs from onCreate behind a loading
 * view. Pull-to-refresh on either the list or the empty view restarts from page 1, and scrolling
 * the footer into view fetches the next page. The request, its callbacks and both listeners share
 * the inherited loadState, pageStep and footerView. They read loadState so that no request starts
 * while one is running and loading stops once a page of fewer than 20 arrives.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseSwipeActivity;
import com.valneria.tasteofhome.bis.user.adapter.RefundAdapter;
import com.valneria.tasteofhome.comment.bean.Order;
import com.valneria.tasteofhome.comment.api.ApiUrls;
import com.valneria.tasteofhome.comment.util.JsonParser;
import com.valneria.tasteofhome.comment.util.PrefsUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Paged refund list driven by loadState. -1 is the first load, 0 a refresh and 2 a load-more; 4
 * means all loaded and 5 means more available. Errors leave 1 after a refresh and 3 after a
 * load-more.
 */
public class RefundServiceActivity extends BaseSwipeActivity implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {

    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.empty_view)SwipeRefreshLayout emptyView;
    @BindView(R.id.iv_empty)ImageView ivEmpty;
    @BindView(R.id.tv_empty)TextView tvEmpty;
    @BindView(R.id.load_view) LinearLayout loadView;
    @BindView(R.id.elv_rs) ExpandableListView orderList;
    @BindView(R.id.srl_rs) SwipeRefreshLayout swipeRefreshLayout;

    Gson gson = new Gson();
    RefundAdapter adapter;
    List<Order> orders;
    String emptyHint = "暂无相应的订单";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_service);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        tvTitle.setText(R.string.user_title_refund_service);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_green_light, android.R.color.holo_orange_light);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The empty view is a second SwipeRefreshLayout with the same listener, so a refresh can
        // be pulled even when the list is empty and the empty view shows in its place.
        emptyView.setColorSchemeResources(android.R.color.holo_green_light, android.R.color.holo_orange_light);
        emptyView.setOnRefreshListener(this);
        ivEmpty.setImageResource(R.drawable.ic_order_empty);
        tvEmpty.setText(emptyHint);
        orderList.setEmptyView(emptyView);
        initFooter();
        // The base class's initFooter provides footerView, so that call must come first;
        // onScrollStateChanged compares against the footer's position to detect the end of the
        // list.
        orderList.addFooterView(footerView);
        orders = new ArrayList<>();
        adapter = new RefundAdapter(this, orders);
        orderList.setAdapter(adapter);
        orderList.setOnScrollListener(this);
        // The list stays hidden and the loading view shown until the first response or error
        // arrives.
        swipeRefreshLayout.setVisibility(View.GONE);
        loadView.setVisibility(View.VISIBLE);
        loadRefunds();
        orderList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes group clicks, so groups stay expanded as expandAllGroups
                // leaves them.
                return true;
            }
        });
    }

    private void loadRefunds() {
        // Posts method refundList with the stored userID and pageStep as the page number; the
        // callbacks below branch on the loadState that the caller set before the request.
        OkHttpUtils.post()
                .url(ApiUrls.orderUrl)
                .tag(this)
                .addParams("method", "refundList")
                .addParams("userID", PrefsUtil.getString2(this,"userID", ""))
                .addParams("page", "" + pageStep)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((String) response);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        if (call.isCanceled())
                            return;
                        // Any error shows the server error text. A failed load-more keeps the pages
                        // shown; any other failure clears the list.
                        tvEmpty.setText(R.string.error_server);
                        if (loadState != 2) {
                            orders.clear();
                            adapter.notifyDataSetChanged();
                        }
                        // A failed first load only swaps the loading view for the list, whose
                        // empty view now shows the error, and leaves loadState at -1.
                        if (loadState == -1) {
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            loadView.setVisibility(View.GONE);
                        } else if (loadState == 0) {
                            loadState = 1;
                            if (swipeRefreshLayout.isRefreshing())
                                swipeRefreshLayout.setRefreshing(false);
                            if (emptyView.isRefreshing()) {
                                emptyView.setRefreshing(false);
                            }
                        } else if (loadState == 2) {
                            loadState = 3;
                            // Rolling pageStep back makes the next load-more ask for the same page
                            // again: a failure on page 3 returns pageStep to 2, and the next
                            // scroll raises it to 3 again.
                            pageStep--;
                        }
                    }

                    public void handleResponse(String data) {
                        List<Order> newOrders;
                        // Code 1 parses the data field as a list of Order, treating a null result
                        // as empty. Any other code shows the server's message in the empty view
                        // and yields no orders.
                        if (JsonParser.getCode(data) == 1) {
                            data = JsonParser.getData(data);
                            Type listType = new TypeToken<List<Order>>() {
                            }.getType();
                            newOrders = gson.fromJson(data, listType);
                            if (newOrders == null) {
                                newOrders = new ArrayList<>();
                            }
                            tvEmpty.setText(emptyHint);
                        } else {
                            tvEmpty.setText(JsonParser.getContext(data));
                            newOrders = new ArrayList<>();
                        }
                        // The first load and a refresh replace the list, while a load-more appends
                        // to it; each then expands every group again.
                        if (loadState == -1) {
                            orders.clear();
                            orders.addAll(newOrders);
                            adapter.notifyDataSetChanged();
                            expandAllGroups();
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            loadView.setVisibility(View.GONE);
                        } else if (loadState == 0) {
                            orders.clear();
                            orders.addAll(newOrders);
                            adapter.notifyDataSetChanged();
                            expandAllGroups();
                            if (swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                            if (emptyView.isRefreshing()) {
                                emptyView.setRefreshing(false);
                            }
                        } else if (loadState == 2) {
                            orders.addAll(newOrders);
                            adapter.notifyDataSetChanged();
                            expandAllGroups();
                        }
                        // a short page means there is nothing more to load
                        if (newOrders.size() < 20) {
                            // A full page of 20 or more sets 5 and shows the loading footer. A
                            // page of 7 sets 4, as does any non-1 code, because it yields 0
                            // orders.
                            loadState = 4;
                            showLoadedAllFooter();
                        } else {
                            loadState = 5;
                            showLoadingFooter();
                        }
                    }
                });
    }

    private void expandAllGroups() {
        // Expands groups by index, one for each element of orders.
        for (int i = 0; i < orders.size(); i++) {
            orderList.expandGroup(i);
        }
    }

    @Override
    public void onRefresh() {
        // A refresh is ignored while a refresh or load-more is running; otherwise it restarts at
        // page 1 and sends the request 200 ms later.
        if (loadState == 2 || loadState == 0)
            return;
        loadState = 0;
        pageStep = 1;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadRefunds();

            }
        }, 200);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Scrolling starts nothing while a request is running (0 or 2) or once all pages are
        // loaded (4); states -1, 1, 3 and 5 can still start a load-more.
        if (loadState == 0 || loadState == 2 || loadState == 4) {
            return;
        }
        // load the next page once the footer is the last visible item
        boolean loadMore = false;
        try {
            loadMore = view.getPositionForView(footerView) == view.getLastVisiblePosition();
        } catch (Exception e) {
        }
        if (loadMore) {
            loadState = 2;
            // pageStep is raised before the request, and onError lowers it again if the request
            // fails.
            pageStep++;
            loadRefunds();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
