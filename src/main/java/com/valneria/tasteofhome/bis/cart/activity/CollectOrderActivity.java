/*
 * Shows a paged grid of one shop's goods fetched from the goods server. Pull-to-refresh works on
 * both the grid and its empty view, and scrolling to the end loads the next page. The inherited
 * loadState and pageStep coordinate the requests: a refresh resets to page 1 and replaces the
 * list, while a next-page load appends and advances the page. Each response picks
 * showLoadedAllFooter or showLoadingFooter by page size. Tapping a goods item opens its detail
 * screen when the network is available.
 */
package com.valneria.tasteofhome.bis.cart.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseSwipeActivity;
import com.valneria.tasteofhome.bis.home.adapter.CollectOrderAdapter;
import com.valneria.tasteofhome.bis.recycle.activity.GoodsDetailActivity;
import com.valneria.tasteofhome.comment.api.ApiUrls;
import com.valneria.tasteofhome.comment.bean.GoodsBean;
import com.valneria.tasteofhome.comment.util.JsonParser;
import com.valneria.tasteofhome.comment.util.NetworkUtils;
import com.valneria.tasteofhome.comment.widgets.GridViewWithHeaderAndFooter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CollectOrderActivity extends BaseSwipeActivity implements SwipeRefreshLayout.OnRefreshListener,
        AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.empty_view)
    SwipeRefreshLayout emptyView;
    @BindView(R.id.srl_coa)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.gv_coa)
    GridViewWithHeaderAndFooter gv;
    @BindView(R.id.load_view)
    LinearLayout loadView;

    CollectOrderAdapter goodsAdapter;
    List<GoodsBean> goodsList;
    com.google.gson.Gson gson = new com.google.gson.Gson();
    String shopId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_order);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText(R.string.coa_title);
        initPopupMenu();
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_green_light, android.R.color.holo_orange_light);
        swipeRefreshLayout.setOnRefreshListener(this);
        emptyView.setColorSchemeResources(android.R.color.holo_green_light, android.R.color.holo_orange_light);
        emptyView.setOnRefreshListener(this);
        ivEmpty.setImageResource(R.drawable.ic_goods_empty);
        // The empty view is itself a SwipeRefreshLayout, so the user can pull to refresh even when
        // no goods are shown.
        gv.setEmptyView(emptyView);

        initFooter();
        footerView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        footerDivider.setVisibility(View.GONE);
        gv.addFooterView(footerView);
        goodsList = new ArrayList<>();
        goodsAdapter = new CollectOrderAdapter(this, this, goodsList);
        gv.setAdapter(goodsAdapter);
        gv.setOnScrollListener(this);
        gv.setOnItemClickListener(this);

        // Without a shop id, no request is made at start.
        shopId = getIntent().getStringExtra("param_shop_id");
        if (!TextUtils.isEmpty(shopId)) {
            swipeRefreshLayout.setVisibility(View.GONE);
            loadView.setVisibility(View.VISIBLE);
            loadGoods();
        }
    }

    // Load states: -1 first load, 0 refreshing, 1 refresh failed, 2 loading next page,
    // 3 next page failed, 4 no more pages, 5 more pages available
    private void loadGoods() {
        // Requests page pageStep of the shop's goods. The callbacks read loadState when the
        // response arrives to decide how to merge the result.
        OkHttpUtils.post().url(ApiUrls.goodsUrl).tag(this)
                .addParams("method", "pinGoods")
                .addParams("shopID", shopId)
                .addParams("page", String.valueOf(pageStep)).build().execute(new StringCallback() {
            @Override
            public void onResponse(Object response) {
                handleGoodsResponse((String) response);
            }

            @Override
            public void onError(Call call, Exception e) {
                if (!call.isCanceled()) {
                    tvEmpty.setText(R.string.error_server);
                    // A failed first load only swaps the loading view for the grid, and tvEmpty
                    // already shows the server error. loadState stays -1, so a pull to refresh can
                    // retry.
                    if (loadState == -1) {
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                        loadView.setVisibility(View.GONE);
                    } else if (loadState == 0) {
                        // A failed refresh sets state 1 and empties the list. A failed next page
                        // sets state 3 and keeps the pages shown, so a retry asks for it again.
                        loadState = 1;
                        goodsList.clear();
                        goodsAdapter.notifyDataSetChanged();
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        if (emptyView.isRefreshing()) {
                            emptyView.setRefreshing(false);
                        }
                    } else if (loadState == 2) {
                        loadState = 3;
                        pageStep--;
                    }
                }
            }

            public void handleGoodsResponse(String result) {
                List<GoodsBean> goods;
                // A code other than 1 is treated as an empty page, with the server's message shown
                // in the empty view.
                if (JsonParser.getCode(result) == 1) {
                    String data = JsonParser.getData(result);
                    Type type = new com.google.gson.reflect.TypeToken<List<GoodsBean>>() {
                    }.getType();
                    goods = gson.fromJson(data, type);
                    // A null parse result is replaced by an empty list so the size check below
                    // still works.
                    if (goods == null) {
                        goods = new ArrayList<>();
                    }
                    tvEmpty.setText(R.string.empty);
                } else {
                    tvEmpty.setText(JsonParser.getContext(result));
                    goods = new ArrayList<>();
                }

                // State -1 appends to the empty list, state 0 replaces the list, and state 2
                // appends the new page. Other states merge nothing.
                if (loadState == -1) {
                    goodsList.addAll(goods);
                    goodsAdapter.notifyDataSetChanged();
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    loadView.setVisibility(View.GONE);
                } else if (loadState == 0) {
                    goodsList.clear();
                    goodsList.addAll(goods);
                    goodsAdapter.notifyDataSetChanged();
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    if (emptyView.isRefreshing()) {
                        emptyView.setRefreshing(false);
                    }
                } else if (loadState == 2) {
                    goodsList.addAll(goods);
                    goodsAdapter.notifyDataSetChanged();
                }

                // a page holds 20 items; a shorter page is the last one
                if (goods.size() < 20) {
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
        // A refresh is ignored while another refresh or a next-page load is running, so it does
        // not start on top of them.
        if (loadState == 2 || loadState == 0) {
            return;
        }
        loadState = 0;
        pageStep = 1;
        // The load starts 200 ms after the pull.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadGoods();
            }
        }, 200);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // No scroll loads happen while refreshing, while a page is loading, or after the last page
        // was reached.
        if (loadState == 0 || loadState == 2 || loadState == 4) {
            return;
        }

        boolean done = false;
        try {
            // The end is reached when the last visible position equals the item count plus one.
            // With 20 goods loaded that is position 21, which moves pageStep from 1 to 2 and sets
            // state 2.
            if (view.getLastVisiblePosition() == goodsList.size() + 1) {
                done = true;
            }
        } catch (Exception e) {
        }
        if (done) {
            loadState = 2;
            pageStep++;
            loadGoods();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Opens this screen for the given shop. The id travels as "param_shop_id", which initView
     * reads.
     */
    public static void start(Context context, String shopId) {
        Intent intent = new Intent(context, CollectOrderActivity.class);
        intent.putExtra("param_shop_id", shopId);
        context.startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps on the footer, or on any position past the loaded goods, are ignored.
        if (view == footerView || position >= goodsList.size()) {
            return;
        }
        GoodsBean goods = goodsList.get(position);
        // The detail screen opens only when the network is available; otherwise a toast tells the
        // user the network is unavailable.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(R.string.network_isnot_available);
        } else {
            GoodsDetailActivity.startWithId(this, goods.getGoodsID());
        }
    }
}
