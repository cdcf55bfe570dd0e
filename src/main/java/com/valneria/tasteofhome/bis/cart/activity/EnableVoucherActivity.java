/*
 * Lists the user's vouchers in a paged, pull-to-refresh list and, in order mode, lets the user
 * pick one that fits the current order and returns it. loadVouchers posts a wallet request for the
 * page held in the inherited pageStep. Its callback merges the results into vouchers according to
 * the inherited loadState, which onRefresh and onScrollStateChanged set before each request.
 * initViews turns the order price passed to start into a discount ceiling once. onItemClick checks
 * each tapped voucher against that ceiling and the used-coupon list before opening
 * VoucherDetailActivity, and onNewIntent turns a returned "data" extra into this activity's
 * result.
 */
package com.valneria.tasteofhome.bis.cart.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseSwipeActivity;
import com.valneria.tasteofhome.bis.user.adapter.VoucherAdapter;
import com.valneria.tasteofhome.comment.api.ApiUrls;
import com.valneria.tasteofhome.comment.bean.VoucherBean;
import com.valneria.tasteofhome.comment.util.JsonParser;
import com.valneria.tasteofhome.comment.util.PrefsUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class EnableVoucherActivity extends BaseSwipeActivity implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    @BindView(R.id.lv_voucher)
    ListView lv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.empty_view)
    SwipeRefreshLayout emptyView;
    @BindView(R.id.load_view)
    LinearLayout loadView;
    @BindView(R.id.srl_voucher)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, so the adapter
     * keeps the same reference.
     */
    List<VoucherBean> vouchers;
    VoucherAdapter adapter;
    com.google.gson.Gson gson = new com.google.gson.Gson();
    /**
     * IDs of coupons the caller reports as already used; it is null when the caller passes none,
     * which onItemClick checks.
     */
    ArrayList<String> usedCoupons;
    boolean isOrder = false;
    /**
     * The largest voucher amount the current order qualifies for, from calculateDiscount.
     */
    int discount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enablevoucher);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        tvTitle.setText(R.string.ra_title);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_green_light, android.R.color.holo_orange_light);
        swipeRefreshLayout.setOnRefreshListener(this);
        emptyView.setColorSchemeResources(android.R.color.holo_green_light, android.R.color.holo_orange_light);
        emptyView.setOnRefreshListener(this);
        // The empty view is itself a SwipeRefreshLayout wired to this listener, so pull-to-refresh
        // still works when the list has no rows.
        lv.setEmptyView(emptyView);
        initFooter();
        lv.addFooterView(footerView);
        // On older API levels ListView accepts footers only before setAdapter, so the footer is
        // added here ahead of the adapter; its divider is hidden.
        footerDivider.setVisibility(View.GONE);

        Intent intent = getIntent();
        isOrder = intent.getBooleanExtra("param_is_order", false);
        String orderPrice = intent.getStringExtra("param_order_price");
        if (null == orderPrice) {
            orderPrice = "0";
        }
        usedCoupons = intent.getStringArrayListExtra("param_used_coupons");

        // Double.valueOf throws NumberFormatException on a non-numeric price; a missing price was
        // set to "0" above, which gives a discount of 0.
        discount = calculateDiscount(Double.valueOf(orderPrice));

        vouchers = new ArrayList<>();
        adapter = new VoucherAdapter(this, vouchers);
        lv.setAdapter(adapter);
        lv.setOnScrollListener(this);
        lv.setOnItemClickListener(this);

        // The list stays hidden behind the loading view until the first response or error arrives.
        swipeRefreshLayout.setVisibility(View.GONE);
        loadView.setVisibility(View.VISIBLE);
        loadVouchers();
    }

    private void loadVouchers() {
        OkHttpUtils
                .post()
                .url(ApiUrls.walletUrl)
                .tag(this)
                .addParams("method", "walletList")
                .addParams("userID", PrefsUtil.getString2(this, "userID", ""))
                .addParams("type", "0")
                .addParams("page", pageStep + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A cancelled call leaves the screen untouched.
                        if (!call.isCanceled()) {
                            tvEmpty.setText(R.string.error_server);
                            if (loadState == -1) { // 首次加载
                                swipeRefreshLayout.setVisibility(View.VISIBLE);
                                loadView.setVisibility(View.GONE);
                            } else if (loadState == 0) { // 下拉刷新
                                // State 1 marks a failed refresh; the list is emptied so the empty
                                // view shows the server error text.
                                loadState = 1;
                                vouchers.clear();
                                adapter.notifyDataSetChanged();
                                if (swipeRefreshLayout.isRefreshing()) {
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                                if (emptyView.isRefreshing()) {
                                    emptyView.setRefreshing(false);
                                }
                            } else if (loadState == 2) { // 上拉加载
                                // State 3 marks a failed page load; pageStep is stepped back so
                                // the next bottom scroll asks for the same page again.
                                loadState = 3;
                                pageStep--;
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        handleResponse(response);
                    }

                    public void handleResponse(String response) {
                        List<VoucherBean> temp = null;
                        // Only code 1 counts as success; any other code puts the server's message
                        // in the empty view and treats the page as empty.
                        if (JsonParser.getCode(response) == 1) {
                            String data = JsonParser.getData(response);
                            Type type = new com.google.gson.reflect.TypeToken<List<VoucherBean>>() {
                            }.getType();
                            temp = gson.fromJson(data, type);
                            // Gson yields null for a null or empty data string, so the empty list
                            // keeps the size check below from failing.
                            if (temp == null) {
                                temp = new ArrayList<>();
                            }
                            tvEmpty.setText(R.string.empty);
                        } else {
                            tvEmpty.setText(JsonParser.getContext(response));
                            temp = new ArrayList<>();
                        }
                        // On the first load, rows are appended and the list replaces the loading
                        // view; on a refresh, the old rows are cleared first; on load-more, rows
                        // are appended.
                        if (loadState == -1) {
                            vouchers.addAll(temp);
                            adapter.notifyDataSetChanged();
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            loadView.setVisibility(View.GONE);
                        } else if (loadState == 0) {
                            vouchers.clear();
                            vouchers.addAll(temp);
                            adapter.notifyDataSetChanged();
                            if (swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                            if (emptyView.isRefreshing()) {
                                emptyView.setRefreshing(false);
                            }
                        } else if (loadState == 2) {
                            vouchers.addAll(temp);
                            adapter.notifyDataSetChanged();
                        }
                        // Pages are taken as 20 rows. A page of 7 sets state 4, so later bottom
                        // scrolls are ignored. A full page of 20 sets state 5, and the next bottom
                        // scroll requests pageStep + 1.
                        if (temp.size() < 20) { // 数据加载完毕
                            loadState = 4;
                            showLoadedAllFooter();
                        } else {
                            loadState = 5;
                            showLoadingFooter();
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // States 0 and 2 mean a request is already running, so a second pull is ignored and no
        // parallel load starts.
        if (loadState == 2 || loadState == 0) {
            return;
        } else {
            loadState = 0;
            pageStep = 1;
            // The reload starts 200 ms later on a Handler created on the main thread, so
            // loadVouchers runs on that thread's looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadVouchers();
                }
            }, 200);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // No load-more runs while a refresh or page load is in progress, or once all pages are
        // loaded (state 4).
        if (loadState == 2 || loadState == 0
                || loadState == 4) {
            return;
        }
        boolean isBottom = false;
        // Any exception from getPositionForView leaves isBottom false, so no page is requested.
        try {
            // The bottom counts as reached when the footer is the last visible row, for example 20
            // rows plus the footer at position 20 with a last visible position of 20.
            if (view.getPositionForView(footerView) == view.getLastVisiblePosition()) {
                isBottom = true; // 已经拖动到listview的底部
            }
        } catch (Exception e) {
        }
        if (isBottom) {
            loadState = 2;
            pageStep++; // 往下翻页
            loadVouchers();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps on the footer or on any position past the data rows are ignored; the footer's
        // position equals vouchers.size().
        if (view == footerView || position >= vouchers.size()) return;
        VoucherBean voucherBean = vouchers.get(position);
        // Only vouchers for which the adapter reports state 2 react to a tap; taps on the others
        // do nothing.
        if (adapter.getState(voucherBean) == 2) {
            if (isOrder) {
                if (null != usedCoupons) {
                    for (String couponID : usedCoupons) {
                        if (TextUtils.equals(couponID, voucherBean.getCouponID())) {
                            showToast("该代金券已被使用！");
                            return;
                        }
                    }
                }
                // For example, an order price of 250 gives a discount of 10, so a voucher worth 10
                // opens its detail while one worth 20 shows the rule dialog.
                if (voucherBean.getMoney() <= discount) {
                    VoucherDetailActivity.start(this, voucherBean, isOrder);
                } else {
                    new MaterialDialog.Builder(this)
                            .title("温馨提示")
                            .positiveText("确定")
                            .positiveColorRes(R.color.colorPrimary)
                            .content("您当前的订单不满足此券使用规则！")
                            .show();
                }
            } else {
                VoucherDetailActivity.start(this, voucherBean, isOrder);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without the "data" extra the new intent is ignored and the list stays open.
        if (intent.hasExtra("data")) {
            Intent resultIntent = new Intent(this, OrderConfirmActivity.class);
            // The chosen voucher goes back under "param_coupon" with RESULT_OK, which reaches a
            // caller that used startActivityForResult.
            resultIntent.putExtra("param_coupon", (VoucherBean) intent.getParcelableExtra("data"));
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    public static void start(Activity activity, boolean isOrder, String orderPrice, ArrayList<String> usedCoupons) {
        Intent intent = new Intent(activity, EnableVoucherActivity.class);
        intent.putExtra("param_is_order", isOrder);
        intent.putExtra("param_order_price", orderPrice);
        intent.putExtra("param_used_coupons", usedCoupons);
        // Order mode needs a result, so it uses request code 5; browsing mode starts the list
        // without expecting one.
        if (isOrder) {
            activity.startActivityForResult(intent, 5);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Each tier includes its lower bound: 350 or more gives 20, 199 up to 350 gives 10, 99 up to
     * 199 gives 5, and anything lower, including 0 or a negative price, gives 0.
     */
    private int calculateDiscount(double orderPrice) {
        if (orderPrice >= 350.0) {
            return 20;
        } else if (orderPrice >= 199.0) {
            return 10;
        } else if (orderPrice >= 99.0) {
            return 5;
        } else {
            return 0;
        }
    }
}
