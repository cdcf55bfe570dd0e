/*
 * Shows the paged consumption records for one gift-card order, fetched from the wallet endpoint,
 * with pull-to-refresh and scroll-to-bottom paging. onCreate binds the views, and initViews then
 * sets up the list with its header, footer and empty view, reads the order ID from the intent and
 * requests the first page. Every request goes through loadWalletList. Its callback merges the page
 * into walletItems and sets loadState. onRefresh and onScrollStateChanged read loadState to decide
 * whether a new request may start, and they set page before calling. loadState and page are the
 * state these paths share.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.bis.user.adapter.CardConsumeAdapter;
import com.valneria.tasteofhome.comment.api.ApiUrls;
import com.valneria.tasteofhome.comment.bean.WalletDetailBean;
import com.valneria.tasteofhome.comment.util.JsonParser;
import com.valneria.tasteofhome.comment.util.LogUtils;
import com.valneria.tasteofhome.comment.util.PrefsUtil;
import com.valneria.tasteofhome.comment.widgets.dialog.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 礼品卡消费详情
 */

public class GiftConsumeDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_card_consume)
    ListView lvCardConsume;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place so the adapter
     * created in initViews keeps seeing the same instance.
     */
    private List<WalletDetailBean> walletItems;
    private CardConsumeAdapter adapter;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.empty_view)
    SwipeRefreshLayout emptyView;
    @BindView(R.id.tv_load)
    TextView tvLoad;
    @BindView(R.id.load_view)
    LinearLayout loadView;
    @BindView(R.id.srl_gift_consume)
    SwipeRefreshLayout srlGiftConsume;

    private LoadingDialog loadingDialog;
    /**
     * Last page parsed by the response callback; handleResponse makes it non-null before its size
     * decides the footer state.
     */
    private List<WalletDetailBean> fetchedItems;
    private String orderId;

    /**
     * 当前加载状态
     */
    protected int loadState = 0;
    /**
     * 当前页
     */
    protected int page = 1;
    /**
     * Inflated once in addFooterView; its list position is compared with the last visible position
     * to detect that the bottom was reached.
     */
    private View footerView;
    private View footerProgress;
    private TextView footerText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_consume_detail);
        // Binding must follow setContentView because it looks the views up in the inflated layout,
        // and initViews relies on the bound fields.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        tvTitle.setText("礼品卡详情");
        // Both refresh layouts share colours and the listener, so a pull works whether the list or
        // the empty view is showing.
        srlGiftConsume.setColorSchemeResources(android.R.color.holo_green_light, android.R.color.holo_orange_light);
        srlGiftConsume.setOnRefreshListener(this);
        emptyView.setColorSchemeResources(android.R.color.holo_green_light, android.R.color.holo_orange_light);
        emptyView.setOnRefreshListener(this);
        if (walletItems == null) {
            walletItems = new ArrayList<>();
        }
        adapter = new CardConsumeAdapter(this, walletItems);
        // The header is added before setAdapter, which older ListView versions require for header
        // views.
        lvCardConsume.addHeaderView(getLayoutInflater().inflate(R.layout.head_card_consume, null, false));
        // The empty view replaces the list while the adapter has no rows, so error texts written
        // to tvEmpty become visible there.
        lvCardConsume.setEmptyView(emptyView);
        lvCardConsume.setAdapter(adapter);
        lvCardConsume.setOnScrollListener(this);
        ivEmpty.setImageResource(R.drawable.ic_order_empty);
        addFooterView(lvCardConsume);
        // Intent.getStringExtra returns null when the extra is absent; start() is the path that
        // sets it.
        orderId = getIntent().getStringExtra("orderID");
        loadingDialog = new LoadingDialog(this);
        // The dialog stays up until the first response or error dismisses it.
        loadingDialog.show();
        loadWalletList();
    }

    /**
     * Launch helper; the key "orderID" must match the one initViews reads.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, GiftConsumeDetailActivity.class);
        intent.putExtra("orderID", orderId);
        context.startActivity(intent);
    }

    /**
     * Requests one page; callers set page and loadState first, because the callback uses loadState
     * to choose between replacing and appending rows.
     */
    private void loadWalletList() {
        OkHttpUtils.post()
                .url(ApiUrls.walletUrl)
                .tag(this)
                .addParams("method", "walletList")
                .addParams("userID", PrefsUtil.getString2(this, "userID", ""))
                .addParams("page", page + "")
                .addParams("type", "2")
                .addParams("orderID", orderId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response) {
                        handleResponse(response);
                    }

                    public void handleResponse(String response) {
                        // Code 1 counts as success; any other code shows the server message in the
                        // empty view and yields an empty page.
                        int code = JsonParser.getCode(response);
                        LogUtils.logDebug("walletlist" + response);
                        if (code == 1) {
                            try {
                                String jsonData = JsonParser.getData(response);
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<WalletDetailBean>>() {
                                }.getType();
                                fetchedItems = gson.fromJson(jsonData, type);
                            } catch (Exception e) {
                                e.printStackTrace();
                                tvEmpty.setText(R.string.error_server);
                                fetchedItems = null;
                            }
                            if (fetchedItems == null) {
                                fetchedItems = new ArrayList<WalletDetailBean>();
                            }
                        } else {
                            tvEmpty.setText(JsonParser.getContext(response));
                            fetchedItems = new ArrayList<WalletDetailBean>();
                        }

                        // Outside load-more the old rows are dropped; with state 0 the next block
                        // refills them from the new page.
                        if (walletItems == null) {
                            walletItems = new ArrayList<WalletDetailBean>();
                        } else if (loadState != 2) {
                            walletItems.clear();
                        }
                        srlGiftConsume.setVisibility(View.VISIBLE);
                        loadView.setVisibility(View.GONE);
                        // State 0 (first load or refresh) replaces the rows and scrolls to the
                        // top; state 2 (load-more) appends the page.
                        if (loadState == 0) {
                            walletItems.clear();
                            walletItems.addAll(fetchedItems);
                            adapter.notifyDataSetChanged();
                            lvCardConsume.setSelection(0);
                        } else if (loadState == 2) {
                            walletItems.addAll(fetchedItems);
                            adapter.notifyDataSetChanged();
                        }
                        if (srlGiftConsume.isRefreshing()) {
                            srlGiftConsume.setRefreshing(false);
                        }
                        if (emptyView.isRefreshing()) {
                            emptyView.setRefreshing(false);
                        }
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // A page shorter than 20 rows is taken as the last: state 4 stops paging,
                        // while 5 lets the next bottom scroll request the following page. For
                        // example, a page of 20 rows sets 5, and a page of 7 sets 4 and shows the
                        // no-more footer.
                        if (fetchedItems.size() < 20) {
                            loadState = 4;
                            showFooterNoMore();
                        } else {
                            loadState = 5;
                            showFooterLoading();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // A cancelled call skips every UI update.
                        if (!call.isCanceled()) {
                            tvEmpty.setText(R.string.error_server);
                            // A failed first load or refresh empties the list; a failed load-more
                            // keeps the rows already shown.
                            if (loadState != 2) {
                                walletItems.clear();
                                adapter.notifyDataSetChanged();
                            }
                            // State 1 marks a failed first load or refresh; onRefresh accepts a
                            // new pull from it.
                            if (loadState == 0) {
                                loadState = 1;
                                if (srlGiftConsume.isRefreshing()) {
                                    srlGiftConsume.setRefreshing(false);
                                }
                                if (emptyView.isRefreshing()) {
                                    emptyView.setRefreshing(false);
                                }
                            } else if (loadState == 2) {
                                showToast("正在加载");
                                loadState = 3;
                                // Rolling page back makes the next bottom scroll ask for the same
                                // page again: a failed page 3 returns page to 2, and the retry
                                // increments it to 3.
                                page--;

                            }
                            srlGiftConsume.setVisibility(View.VISIBLE);
                            loadView.setVisibility(View.GONE);
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }

                    }
                });


    }

    /**
     * The footer is inflated only once and then reused; each call adds it to the given list.
     */
    protected void addFooterView(ListView lvCardConsume) {
        if (footerView == null) {
            footerView = LayoutInflater.from(this).inflate(R.layout.listview_footer, null);
            footerView.setBackgroundColor(Color.WHITE);
            footerProgress = footerView.findViewById(R.id.pb_footer);
            footerText = (TextView) footerView.findViewById(R.id.tv_footer);
        }
        lvCardConsume.addFooterView(footerView);
    }

    /**
     * 显示没有数据了
     */
    protected void showFooterNoMore() {
        // The guard lets this run before the footer exists without failing.
        if (footerView != null) {
            footerProgress.setVisibility(View.GONE);
            footerText.setText(R.string.loading_full);

        }
    }

    /**
     * 显示loading中
     */
    protected void showFooterLoading() {
        if (footerView != null) {
            footerProgress.setVisibility(View.VISIBLE);
            footerText.setText(R.string.loading);
        }
    }

    @Override
    public void onRefresh() {
        // States 0 and 2 mean a request is already running, so the pull only stops the spinners.
        // The field starts at 0, so pulls before the first response are ignored too.
        if (loadState == 2 || loadState == 0) {
            if (srlGiftConsume.isRefreshing()) {
                srlGiftConsume.setRefreshing(false);
            }
            if (emptyView.isRefreshing()) {
                emptyView.setRefreshing(false);
            }
        } else {
            // Otherwise paging restarts from page 1, and the request is posted 200 ms later.
            loadState = 0;
            page = 1;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadWalletList();
                }
            }, 200);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        // Paging starts only from states 1, 3 and 5, that is, when no request is running and the
        // last page was not short.
        if (loadState != 0 && loadState != 2 && loadState != 4) {
            boolean isBottom = false;
            // An exception from the position lookup is swallowed and leaves isBottom false, so no
            // page is requested.
            try {
                isBottom = absListView.getPositionForView(footerView) == absListView.getLastVisiblePosition();
            } catch (Exception e) {

            }
            if (isBottom) {
                // State 2 is set before the request so that further scroll events cannot start a
                // second one.
                loadState = 2;
                page++;
                loadWalletList();
            }
        }
    }

    /**
     * Scroll positions are not used; paging is decided only in onScrollStateChanged.
     */
    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }
}
