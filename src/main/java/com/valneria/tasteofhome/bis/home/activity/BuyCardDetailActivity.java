/*
 * Shows a paged purchase-history list for one gift card phase, or a fixed member list handed in
 * through the intent. Without that list, initViews reads phase and card id and calls loadData,
 * which posts a request for the current pageIndex, and the callback fills the shared memberList
 * that the adapter shows. loadState ties the pull-to-refresh listener, the scroll listener and the
 * response handlers together: each entry point checks it before starting a request, and each
 * outcome moves it on. Refresh resets pageIndex to 1, and reaching the footer advances it by one.
 */
package com.valneria.tasteofhome.bis.home.activity;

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

import com.google.gson.JsonSyntaxException;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.bis.home.adapter.GiftCardDynamicAdapter;
import com.valneria.tasteofhome.comment.api.ApiUrls;
import com.valneria.tasteofhome.comment.bean.GiftCardWinnerBean;
import com.valneria.tasteofhome.comment.bean.GiftMemBean;
import com.valneria.tasteofhome.comment.util.JsonParser;
import com.valneria.tasteofhome.comment.util.NetworkUtils;
import com.valneria.tasteofhome.comment.widgets.MProgressBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Registers itself as its own ListView's scroll listener, so the next page is requested when the
 * footer row becomes the last visible position.
 */
public class BuyCardDetailActivity extends BaseActivity implements AbsListView.OnScrollListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_gca)
    ListView lv;
    @BindView(R.id.srl_gca)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * A second SwipeRefreshLayout whose spinner is stopped wherever the main one is, so neither is
     * left spinning after a refresh ends.
     */
    @BindView(R.id.empty_view)
    SwipeRefreshLayout emptyView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.progress)
    MProgressBar progress;
    @BindView(R.id.tv_load)
    TextView tvLoad;
    @BindView(R.id.load_view)
    LinearLayout loadView;

    /**
     * Inflated once in initViews and added as the list's last row, so its position doubles as the
     * end-of-list marker in onScrollStateChanged.
     */
    protected View footerView;
    protected TextView footerText;
    protected View footerProgress;
    // -1 first load, 0 refreshing, 1 refresh failed, 2 loading more, 3 loading more failed,
    // 4 no more data, 5 more data available
    protected int loadState = -1;
    /**
     * One-based page number sent as the "page" parameter; refresh sets it back to 1.
     */
    protected int pageIndex = 1;
    protected GiftCardDynamicAdapter adapter;
    /**
     * The adapter's backing list, so it is cleared and refilled in place rather than replaced; a
     * new list would leave the adapter showing the old one.
     */
    private ArrayList<GiftMemBean> memberList;
    /**
     * The last parsed page; handleResponse never leaves it null, so the size check after it is
     * always reached.
     */
    private List<GiftMemBean> members;
    protected String phase;
    protected String giftCardId;
    /**
     * Non-null means the whole list came in the intent: no request is made and refresh only stops
     * the spinner.
     */
    private GiftCardWinnerBean winnerBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_comment);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * When offline, a toast is shown and the state is set as after a failed request. Otherwise the
     * request is posted 200 ms later on a Handler bound to the calling thread's looper.
     */
    private void loadData() {
        if(!NetworkUtils.isNetworkAvailable(this)) {
            showToast(R.string.network_isnot_available);
            markLoadFailed();
        } else {
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    requestMembers();
                }
            };
            handler.postDelayed(runnable,200);
        }
    }

    /**
     * After a failed or unsent request: a refresh (0) becomes 1 with its spinners stopped, and a
     * load more (2) becomes 3, which asks for the same page on the next scroll.
     */
    private void markLoadFailed() {
        if (loadState == 0) {
            loadState = 1;
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            if (emptyView.isRefreshing()) {
                emptyView.setRefreshing(false);
            }
        } else if (loadState == 2) {
            loadState = 3;
        }
    }

    private void requestMembers() {
        // tag(this) marks the call with this activity so it can be cancelled by tag; a cancelled
        // call reaches onError with isCanceled true and is ignored there.
        OkHttpUtils.post().url(ApiUrls.crazyUrl).tag(this)
                .addParams("method","historyCardMember")
                .addParams("phase",phase)
                .addParams("giftCardID",giftCardId)
                .addParams("page",pageIndex+"").build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((String) response);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        if (call.isCanceled()) {
                            return;
                        }
                        // The empty view's label shows the server error text instead of the normal
                        // empty message.
                        tvEmpty.setText(R.string.error_server);
                        // On first load there is no refresh or load-more state to roll back, so
                        // the list container is simply revealed and the loading view hidden.
                        if (loadState == -1) {
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            loadView.setVisibility(View.GONE);
                        } else {
                            markLoadFailed();
                        }
                        // An error on first load or refresh empties the list. A failed load more
                        // keeps the pages already shown.
                        if (loadState != 3) {
                            memberList.clear();
                            adapter.notifyDataSetChanged();
                        }
                    }

                    public void handleResponse(String response) {
                        // Code 1 is the only success branch; any other code uses the message from
                        // JsonParser.getContext as the empty label and treats the page as having
                        // no rows.
                        int code = JsonParser.getCode(response);
                        if (code == 1) {
                            com.google.gson.Gson gson = new com.google.gson.Gson();
                            try {
                                String data = JsonParser.getData(response);
                                Type type = new com.google.gson.reflect.TypeToken<List<GiftMemBean>>(){}.getType();
                                // A parse failure leaves members null, which becomes an empty list
                                // below, so it ends in state 4 like a short last page.
                                members = gson.fromJson(data,type);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                                members = null;
                            }
                            if (members == null) {
                                members = new ArrayList<>();
                            }
                            tvEmpty.setText(R.string.empty);
                        } else {
                            tvEmpty.setText(JsonParser.getContext(response));
                            members = new ArrayList<>();
                        }
                        // First load and refresh replace the list, and load more appends to it.
                        // After a first load with 20 rows and one load more with 20 rows,
                        // memberList holds 40.
                        if (loadState == -1) {
                            memberList.clear();
                            memberList.addAll(members);
                            adapter.notifyDataSetChanged();
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            loadView.setVisibility(View.GONE);
                        } else if (loadState == 0) {
                            memberList.clear();
                            memberList.addAll(members);
                            adapter.notifyDataSetChanged();
                            if (swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                            if (emptyView.isRefreshing()) {
                                emptyView.setRefreshing(false);
                            }
                        } else if (loadState == 2) {
                            memberList.addAll(members);
                            adapter.notifyDataSetChanged();
                        }
                        // Pages hold 20 rows: a shorter page is the last one. For example, 15 rows
                        // sets state 4 with the "full" footer, and 20 rows sets state 5 with the
                        // loading footer.
                        if (members.size() < 20) {
                            loadState = 4;
                            showNoMoreFooter();
                        } else {
                            loadState = 5;
                            showFooterLoading();
                        }
                    }
                });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Skips while a refresh (0) or load more (2) is in flight, and once the last page is known
        // (4).
        if (loadState == 0 || loadState == 2 || loadState == 4) {
            return;
        }
        boolean scrollEnd = false;
        try {
            // The footer is the last row, so its position equals the last visible position only at
            // the end of the list; for example, with 20 rows the footer sits at position 20. Any
            // exception counts as not at the end.
            if (view.getPositionForView(footerView) == view.getLastVisiblePosition()) {
                scrollEnd = true;
            }
        } catch (Exception e) {
            scrollEnd = false;
        }
        if (scrollEnd) {
            // After a failed load more (state 3) the same page is requested again.
            if (loadState != 3) {
                pageIndex++;
            }
            loadState = 2;
            loadData();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Does nothing until initViews has inflated the footer; the footer then shows the "full" text
     * without a spinner.
     */
    protected void showNoMoreFooter() {
        if(footerView != null) {
            footerProgress.setVisibility(View.GONE);
            footerText.setText(R.string.loading_full);
        }
    }

    /**
     * Shows the spinner and the loading text, again only once the footer exists.
     */
    protected void showFooterLoading() {
        if(footerView != null) {
            footerProgress.setVisibility(View.VISIBLE);
            footerText.setText(R.string.loading);
        }
    }

    /**
     * Order matters: the adapter is bound to memberList before any data arrives, and the footer is
     * added before the scroll listener can look for it.
     */
    private void initViews() {
        tvTitle.setText("购买记录");
        if (memberList == null) {
            memberList = new ArrayList<>();
        }
        adapter = new GiftCardDynamicAdapter(this,memberList);
        lv.setAdapter(adapter);
        if (getIntent().hasExtra("giftCardWinnerBean")) {
            winnerBean = getIntent().getParcelableExtra("giftCardWinnerBean");
            // The winner bean's members go to the adapter directly, so memberList stays empty in
            // this mode.
            adapter.setWinnerMembers(winnerBean.getMemberList());
            // Everything is in the bean: show the list and load no more.
            loadState = 4;
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            loadView.setVisibility(View.GONE);
        } else {
            phase = getIntent().getStringExtra("phase");
            giftCardId = getIntent().getStringExtra("giftCardID");
            // loadData only posts the request, so initViews finishes inflating and adding the
            // footer before the request is sent.
            loadData();
        }
        // The check keeps an already inflated footer, so only one footer view is created.
        if (footerView == null) {
            footerView = LayoutInflater.from(this).inflate(R.layout.listview_footer,null);
            footerProgress = footerView.findViewById(R.id.pb_footer);
            footerText = (TextView) footerView.findViewById(R.id.tv_footer);
        }
        lv.addFooterView(footerView);
        lv.setOnScrollListener(this);
        // Only in the winner mode is the footer switched to the "full" state here; otherwise the
        // first response sets it.
        if (winnerBean != null) {
            showNoMoreFooter();
        }
        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // While a refresh or load more is running, the new pull only stops the spinners.
                // Otherwise the state becomes 0 and page 1 is requested again.
                if (winnerBean ==null) {
                    if (loadState == 2 || loadState == 0) {
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        if (emptyView.isRefreshing()) {
                            emptyView.setRefreshing(false);
                        }
                        return;
                    }
                    loadState = 0;
                    pageIndex = 1;
                    loadData();
                } else {
                    // In the winner mode there is nothing to reload, so the pull just ends.
                    swipeRefreshLayout.setRefreshing(false);
                }

            }
        });
    }
}
