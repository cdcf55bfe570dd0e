/*
 * Shows the user's gift card orders, fetched page by page from the wallet endpoint with method
 * giftcardOrderList, with pull-to-refresh and load-more on scroll. initViews prepares the list
 * with one blank placeholder row and a visible loading view. onResume then resets to page 1 and
 * calls loadData, whose callback replaces or appends rows and sets loadState from the page size.
 * onRefresh and onScrollStateChanged check loadState before starting a request, and a footer under
 * the list tells whether more pages remain.
 */
package com.valneria.tasteofhome.bis.user.activity;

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
import com.valneria.tasteofhome.bis.user.adapter.GiftListAdapter;
import com.valneria.tasteofhome.comment.api.ApiUrls;
import com.valneria.tasteofhome.comment.bean.GiftListBean;
import com.valneria.tasteofhome.comment.util.JsonParser;
import com.valneria.tasteofhome.comment.util.LogUtils;
import com.valneria.tasteofhome.comment.util.PrefsUtil;
import com.valneria.tasteofhome.comment.widgets.MProgressBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class GiftCardListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_msg_system)
    ListView lvMsgSystem;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.empty_view)
    SwipeRefreshLayout emptyView;
    @BindView(R.id.srf_system_msg)
    SwipeRefreshLayout srfSystemMsg;
    @BindView(R.id.progress)
    MProgressBar progress;
    @BindView(R.id.tv_load)
    TextView tvLoad;
    @BindView(R.id.load_view)
    LinearLayout loadView;

    // 0: refreshing, 2: loading next page, 4: no more pages
    protected int loadState = 0;
    /**
     * Page sent by the next loadData call; it starts at 1, rises by one per load-more and drops
     * back by one when that load fails.
     */
    protected int pageNo = 1;
    /**
     * Rows shown by the adapter; this same list object is handed to GiftListAdapter, so it is
     * cleared and refilled in place.
     */
    private List<GiftListBean> items;
    /**
     * Rows from the latest response; its size, compared with the page size of 20, decides whether
     * more pages exist.
     */
    private List<GiftListBean> pageResult;
    private GiftListAdapter adapter;
    private View footerView;
    private View footerProgress;
    private TextView footerText;
    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_list);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        tvTitle.setText("礼品卡订单");
        srfSystemMsg.setColorSchemeResources(android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        srfSystemMsg.setOnRefreshListener(this);
        emptyView.setColorSchemeResources(android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        emptyView.setOnRefreshListener(this);
        ivEmpty.setImageResource(R.drawable.ic_order_empty);
        // With no rows the list shows the second refresh layout, whose pull also reaches
        // onRefresh.
        lvMsgSystem.setEmptyView(emptyView);
        // Added before setAdapter, which older platform versions require for footer views.
        addFooter(lvMsgSystem);
        if (items == null) {
            items = new ArrayList<>();
        }
        // A blank bean gives the adapter one row while loadView covers the list; the first
        // response clears it, because onResume loads with loadState 0.
        items.add(new GiftListBean());
        adapter = new GiftListAdapter(this, items);
        lvMsgSystem.setAdapter(adapter);
        lvMsgSystem.setOnScrollListener(this);
        // The loading view stays up until either callback hides it.
        loadView.setVisibility(View.VISIBLE);
        // Gson is created before onResume can issue the first request, whose parsing needs it.
        gson = new Gson();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first start and on every return to the screen, reloading from the first page.
        loadState = 0;
        pageNo = 1;
        loadData();
    }

    private void loadData() {
        // Posts the current pageNo; the callback decides from loadState whether to replace or
        // append the returned rows.
        OkHttpUtils.post()
                .url(ApiUrls.walletUrl)
                .tag(this)
                .addParams("method", "giftcardOrderList")
                .addParams("userID", PrefsUtil.getString2(this, "userID", ""))
                .addParams("page", pageNo + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response) {
                        parseResponse(response);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // A call cancelled through its tag is ignored; otherwise the empty text
                        // shows the server error.
                        if (!call.isCanceled()) {
                            tvEmpty.setText(R.string.error_server);
                            // A failed next-page load keeps the rows already shown; any other
                            // failure empties the list.
                            if (loadState != 2) {
                                items.clear();
                            }
                            adapter.notifyDataSetChanged();
                            // A failed refresh becomes state 1; a failed next page becomes state 3
                            // with pageNo moved back, so if page 3 fails the next scroll to the
                            // footer asks for page 3 again. Both spinners are stopped in either
                            // case.
                            if (loadState == 0) {
                                loadState = 1;
                            } else if (loadState == 2) {
                                showToast("正在加载");
                                --pageNo;
                                loadState = 3;
                            }
                            if (srfSystemMsg.isRefreshing()) {
                                srfSystemMsg.setRefreshing(false);
                            }
                            if (emptyView.isRefreshing()) {
                                emptyView.setRefreshing(false);
                            }
                            srfSystemMsg.setVisibility(View.VISIBLE);
                            loadView.setVisibility(View.GONE);
                        }
                    }


                    public void parseResponse(String response) {
                        LogUtils.logDebug("giftCardOrderList" + response);
                        // Code 1 means the data field holds a JSON array parsed into the page
                        // rows, and a parse exception shows the server error with an empty page;
                        // any other code shows the response's message text and treats the page as
                        // empty.
                        if (JsonParser.getCode(response) == 1) {
                            String data = JsonParser.getData(response);
                            Type type = new TypeToken<List<GiftListBean>>() {
                            }.getType();
                            try {
                                pageResult = gson.fromJson(data, type);
                            } catch (Exception e) {
                                e.printStackTrace();
                                tvEmpty.setText(R.string.error_server);
                                pageResult = new ArrayList<>();
                            }
                        } else {
                            tvEmpty.setText(JsonParser.getContext(response));
                            pageResult = new ArrayList<>();
                        }

                        // Rows are cleared unless this is a page load, so the append below either
                        // extends the list or refills it from empty.
                        if (items == null) {
                            items = new ArrayList<>();
                        } else if (loadState != 2) {
                            items.clear();
                        }

                        srfSystemMsg.setVisibility(View.VISIBLE);
                        loadView.setVisibility(View.GONE);
                        // A page load appends to the rows; any other load replaced them above. The
                        // 3 or 1 set here is overwritten by the page-size check below.
                        if (loadState == 2) {
                            items.addAll(pageResult);
                            loadState = 3;
                            adapter.notifyDataSetChanged();
                        } else {
                            items.addAll(pageResult);
                            loadState = 1;
                            adapter.notifyDataSetChanged();

                            // After a refill the list scrolls back to the top.
                            lvMsgSystem.setSelection(0);
                        }
                        // Both spinners are stopped here for success and for an error code alike.
                        if (srfSystemMsg.isRefreshing()) {
                            srfSystemMsg.setRefreshing(false);
                        }
                        if (emptyView.isRefreshing()) {
                            emptyView.setRefreshing(false);
                        }
                        // A short page ends paging: 20 rows set state 5 and the footer shows the
                        // loading text, so scrolling can fetch the next page, while 7 rows set
                        // state 4, which onScrollStateChanged ignores.
                        if (pageResult.size() < 20) {
                            loadState = 4;
                            hideFooter();
                        } else {
                            loadState = 5;
                            showFooter();
                        }
                    }
                });
    }

    //listview footer
    protected void addFooter(ListView listView) {
        // The footer is inflated once and reused; a later call only adds the same view to the
        // given list.
        if (footerView == null) {
            footerView = LayoutInflater.from(this).inflate(R.layout.listview_footer, null);
            footerView.setBackgroundColor(Color.WHITE);
            footerProgress = footerView.findViewById(R.id.pb_footer);
            footerText = (TextView) footerView.findViewById(R.id.tv_footer);
        }
        listView.addFooterView(footerView);
    }

    /**
     * The null check makes this and showFooter do nothing before addFooter has inflated the
     * footer.
     */
    protected void hideFooter() {
        if (footerView != null) {
            footerProgress.setVisibility(View.GONE);
            footerText.setText(R.string.loading_full);
        }
    }

    protected void showFooter() {
        if (footerView != null) {
            footerProgress.setVisibility(View.VISIBLE);
            footerText.setText(R.string.loading);
        }
    }

    @Override
    public void onRefresh() {
        // A pull during a refresh or a page load only stops the spinners, so no second request
        // starts.
        if (loadState == 2 || loadState == 0) {
            if (srfSystemMsg.isRefreshing()) {
                srfSystemMsg.setRefreshing(false);
            }
            if (emptyView.isRefreshing()) {
                emptyView.setRefreshing(false);
            }
            return;
        }
        loadState = 0;
        pageNo = 1;
        // Resets to page 1 in state 0 and loads after 200 ms; state 0 also blocks scroll loading
        // during that delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        }, 200);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // No paging while a request is running or after the last page; only states 1, 3 and 5 get
        // past this check.
        if (loadState == 0 || loadState == 2 || loadState == 4) {
            return;
        }
        boolean loadMore = false;
        try {
            // The footer's position equals the last visible position once it has scrolled into
            // view, e.g. with 20 rows the footer sits at position 20; any exception from the
            // lookup leaves loadMore false.
            loadMore = view.getPositionForView(footerView) == view.getLastVisiblePosition();
        } catch (Exception e) {
        }
        if (loadMore) {
            // State 2 is set before requesting the next page, so further scroll events return
            // early until the callback changes it.
            loadState = 2;
            ++pageNo;
            loadData();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
