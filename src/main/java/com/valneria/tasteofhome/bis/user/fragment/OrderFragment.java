/*
 * Shows one status tab of the user's orders as an expandable list, loading pages from the server
 * twenty at a time with pull-to-refresh and scroll-to-load-more. Views are set up once in
 * onViewCreated, and a request starts only when the fragment is both set up and visible. An
 * integer loadState, inherited from the base class, sequences the work. -1 means a full reload
 * behind a loading view, 0 a pull refresh, and 2 a next-page load; 1 and 3 record their failures.
 * 4 means the last page is in and 5 that more may follow. Every handler checks that state before
 * starting a request.
 */
package com.valneria.tasteofhome.bis.user.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.valneria.tasteofhome.app.BaseListFragment;
import com.valneria.tasteofhome.bis.user.adapter.OrderAdapter;
import com.valneria.tasteofhome.comment.api.ApiUrls;
import com.valneria.tasteofhome.comment.bean.Order;
import com.valneria.tasteofhome.comment.bean.OrderContent;
import com.valneria.tasteofhome.comment.event.ContextHolder;
import com.valneria.tasteofhome.comment.util.DecimalUtils;
import com.valneria.tasteofhome.comment.util.JsonParser;
import com.valneria.tasteofhome.comment.util.PrefsUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class OrderFragment extends BaseListFragment implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {

    @BindView(R.id.elv_order)
    ExpandableListView lv;
    @BindView(R.id.srl_order)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.load_view)
    LinearLayout loadView;
    @BindView(R.id.empty_view)
    SwipeRefreshLayout emptyView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;

    /**
     * Indexed by the integer "data" argument, so that argument must be 0 to 4 or initViews throws.
     * The chosen text becomes the empty-view hint.
     */
    String[] emptyHints = new String[]{"暂无订单", "暂无待付款订单", "暂无待发货订单", "暂无待收货订单", "您还没有待评价订单"};
    List<Order> orders;
    OrderAdapter orderAdapter;
    Gson gson;
    String statusText;
    /**
     * Sent to the server as the "station" parameter. It is the tab index, except that index 4 is
     * sent as 5.
     */
    int station;

    public OrderFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept and returned again when the view is recreated, so inflation
        // and binding happen only once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_order, container, false);
            ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loading flag makes initViews run only on the first onViewCreated. It also marks the
        // views as ready for loadIfReady.
        if (!loading) {
            initViews();
            loading = true;
            loadIfReady();
        }
    }

    private void initViews() {

        station = getArguments().getInt("data");
        // The hint is picked before the remap below. For example, data 4 shows the fifth hint but
        // requests station 5.
        statusText = emptyHints[station];
        if (station == 4) {
            station = 5;
        }

        gson = new Gson();

        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_green_light, android.R.color.holo_orange_light);
        swipeRefreshLayout.setOnRefreshListener(this);

        emptyView.setColorSchemeResources(android.R.color.holo_green_light, android.R.color.holo_orange_light);
        emptyView.setOnRefreshListener(this);

        ivEmpty.setImageResource(R.drawable.ic_order_empty);
        tvEmpty.setText(statusText);

        // The empty view is itself a SwipeRefreshLayout with the same listener, so the user can
        // pull to refresh even when no orders are shown.
        lv.setEmptyView(emptyView);
        addListFooter(lv, true);

        orders = new ArrayList<>();
        orderAdapter = new OrderAdapter(this, getActivity(), orders);
        lv.setAdapter(orderAdapter);
        lv.setOnScrollListener(this);

        // The list stays hidden behind the loading view until the first response or error swaps
        // them.
        swipeRefreshLayout.setVisibility(View.GONE);
        loadView.setVisibility(View.VISIBLE);

        // consume group clicks so the groups stay expanded
        lv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            // Here footerAdded serves as the "visible" flag that loadIfReady tests.
            footerAdded = true;
            loadIfReady();
        } else {
            footerAdded = false;
        }
    }

    /**
     * The first request waits until the fragment is visible and initViews has run, whichever
     * happens last. After that, each time the tab becomes visible again it reloads page 1.
     */
    private void loadIfReady() {
        if (footerAdded && loading && firstLoad) {
            requestOrders();
        } else if (footerAdded && !firstLoad) {
            reloadFirstPage();
        }
    }

    private void requestOrders() {

        // Clearing firstLoad before the call is sent means any later visibility change takes the
        // reload path, even if this request is still pending.
        firstLoad = false;
        OkHttpUtils.post()
                .url(ApiUrls.orderUrl)
                .tag(this)
                .addParams("method", "orderList")
                .addParams("userID", PrefsUtil.getString2(getActivity(), "userID", ""))
                .addParams("userToken", PrefsUtil.getString2(getActivity(), "userToken", ""))
                .addParams("page", "" + pageStep)
                .addParams("station", "" + station)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        // Requests are tagged with this fragment, and cancelled calls are ignored
                        // here. On a real failure, the list is emptied unless more was being
                        // loaded, and the state moves -1→stays -1, 0→1 or 2→3 (with the page
                        // stepped back). Each of these lets refresh and scrolling start again.
                        if (!call.isCanceled()) {
                            // The error text is set whatever the state, so it shows if the list
                            // ends up empty.
                            tvEmpty.setText(R.string.error_server);
                            if (loadState != 2) {
                                orders.clear();
                                orderAdapter.notifyDataSetChanged();
                            }
                            if (loadState == -1) {
                                swipeRefreshLayout.setVisibility(View.VISIBLE);
                                loadView.setVisibility(View.GONE);
                            } else if (loadState == 0) {
                                loadState = 1;

                                if (swipeRefreshLayout.isRefreshing()) {
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                                if (emptyView.isRefreshing()) {
                                    emptyView.setRefreshing(false);
                                }
                            } else if (loadState == 2) {
                                loadState = 3;
                                --pageStep;
                            }
                        }
                    }

                    @Override
                    public void onResponse(String response) {

                        List<Order> os;
                        int code = JsonParser.getCode(response);
                        // Code 1 is success. The data part is parsed as a list of orders, a null
                        // result becomes an empty list, and each order gets its derived totals
                        // before display.
                        if (code == 1) {
                            String orderList = JsonParser.getData(response);
                            Type type = new TypeToken<List<Order>>() {
                            }.getType();
                            os = gson.fromJson(orderList, type);
                            if (os == null) {
                                os = new ArrayList<>();
                            } else {
                                for (Order o : os) {
                                    fillOrderInfos(o);
                                }
                            }
                            tvEmpty.setText(statusText);
                        }
                        else if (code == -100) {
                            // For code -100, a ContextHolder event is posted and the method
                            // returns before any list, empty-hint or loadState update.
                            org.greenrobot.eventbus.EventBus.getDefault().post(new ContextHolder(getContext()));
                            return;
                        }
                        else {
                            // For any other code, the server's message becomes the empty hint and
                            // the page is treated as empty, so the state still advances below.
                            tvEmpty.setText(JsonParser.getContext(response));
                            os = new ArrayList<>();
                        }
                        // States -1 and 0 replace the list and scroll to the top; state 2 appends.
                        // Only -1 swaps the loading view for the list, and only 0 stops the
                        // refresh spinners.
                        if (loadState == -1) {
                            orders.clear();
                            orders.addAll(os);
                            orderAdapter.notifyDataSetChanged();
                            expandAllGroups();
                            lv.setSelection(0);
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            loadView.setVisibility(View.GONE);
                        } else if (loadState == 0) {
                            orders.clear();
                            orders.addAll(os);
                            orderAdapter.notifyDataSetChanged();
                            expandAllGroups();
                            lv.setSelection(0);

                            if (swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                            if (emptyView.isRefreshing()) {
                                emptyView.setRefreshing(false);
                            }
                        } else if (loadState == 2) {
                            orders.addAll(os);
                            orderAdapter.notifyDataSetChanged();
                            // Groups are expanded after every change because group clicks are
                            // consumed, so the user cannot expand them.
                            expandAllGroups();
                        }

                        // a short page means there is nothing more to load
                        if (os.size() < 20) {
                            loadState = 4;
                            showLoadedAllFooter();
                        } else {
                            loadState = 5;
                            showLoadingFooter();
                        }
                    }
                });
    }

    /**
     * Builds the four display strings stored on the order. They are the summed goods count of its
     * contents; the order fee minus the summed content fees, passed through setScale2 with 0; the
     * order fee, passed through setScale2 with 2; and the fee minus gift-card and coupon amounts,
     * also passed with 2. All sums go through DecimalUtils on strings, not through double
     * arithmetic.
     */
    private void fillOrderInfos(Order o) {
        String total1 = "0";
        String total2 = "0";
        List<OrderContent> oss = o.getOrderContent();
        for (OrderContent os : oss) {
            total1 = DecimalUtils.add2(total1, String.valueOf(os.getFee()));
            total2 = DecimalUtils.add2(total2, String.valueOf(os.getGoodsNumber()));
        }
        String refundingTotal = DecimalUtils.subtract2(String.valueOf(o.getOrder().getFee()), total1);
        String s1 = String.valueOf(o.getOrder().getGiftcardFee());
        String s2 = String.valueOf(o.getOrder().getCouponFee());
        String s3 = DecimalUtils.subtract2(String.valueOf(o.getOrder().getFee()), DecimalUtils.add2(s1, s2));
        String refunding = DecimalUtils.setScale2(refundingTotal, null, 0);
        s1 = DecimalUtils.setScale2(String.valueOf(o.getOrder().getFee()), null, 2);
        s3 = DecimalUtils.setScale2(s3, null, 2);
        // A non-positive amount is shown as "0". For example, a fee of 50 with a gift card of 10
        // and a coupon of 45 gives -5, which becomes "0".
        if (Double.parseDouble(s3) <= 0) {
            s3 = "0";
        }
        o.setOrderInfos(new String[]{total2, refunding, s1, s3});
    }

    private void expandAllGroups() {
        for (int i = 0; i < orders.size(); i++) {
            lv.expandGroup(i);
        }
    }

    /**
     * Does nothing while a refresh (0) or a next-page load (2) is in flight. Otherwise it restarts
     * from page 1 in state -1 behind the loading view.
     */
    public void reloadFirstPage() {
        if (loadState != 2 && loadState != 0) {
            pageStep = 1;
            loadState = -1;
            swipeRefreshLayout.setVisibility(View.GONE);
            loadView.setVisibility(View.VISIBLE);
            // The request is posted on a Handler bound to the calling thread's looper and runs 200
            // ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestOrders();
                }
            }, 200);
        }
    }

    @Override
    public void onRefresh() {

        // Both refresh layouts call this. If a request is already running, no second one is sent
        // and only the spinners are stopped.
        if (loadState != 2 && loadState != 0) {
            loadState = 0;
            pageStep = 1;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestOrders();
                }
            }, 200);
        } else {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            if (emptyView.isRefreshing()) {
                emptyView.setRefreshing(false);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        // Scrolling is ignored while a request is in flight (0 or 2) and once the last page is in
        // (4). After a failed next-page load (3), the page was stepped back, so the next scroll
        // retries that same page.
        if (loadState == 0 || loadState == 2 || loadState == 4) {
            return;
        }
        // load the next page once the footer is the last visible item
        boolean loadMore = false;
        try {
            // Any exception from this position check leaves loadMore false, so no page is
            // requested.
            loadMore = (absListView.getPositionForView(footerView) == absListView.getLastVisiblePosition());
        } catch (Exception e) {
        }
        if (loadMore) {
            loadState = 2;
            ++pageStep;
            requestOrders();
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }

}
