/*
 * Shows the comments for one goods item in a paged list, with pull-to-refresh and load-more when
 * the footer scrolls into view. onCreate binds the views, initViews builds the list, footer and
 * refresh listener, and then requestComments asks for page 1. requestComments checks the network
 * and, 200 ms later, fetchCommentList posts method, goodsID and page to ApiUrls.goodsUrl. The
 * callback merges the parsed page into the shared comments list according to loadMode, then sets
 * loadMode to 4 or 5. The refresh listener and onScrollStateChanged both set loadMode and page
 * before calling requestComments, and neither starts a request while the mode is 0 or 2.
 */
package com.valneria.tasteofhome.bis.recycle.activity;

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
import com.google.gson.JsonSyntaxException;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.bis.home.adapter.CommentAdapter;
import com.valneria.tasteofhome.comment.api.ApiUrls;
import com.valneria.tasteofhome.comment.bean.CommentListBean;
import com.valneria.tasteofhome.comment.util.JsonParser;
import com.valneria.tasteofhome.comment.util.NetworkUtils;
import com.valneria.tasteofhome.comment.widgets.MProgressBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class GoodsCommentActivity extends BaseActivity implements AbsListView.OnScrollListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_gca)
    ListView lv;
    @BindView(R.id.srl_gca)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.empty_view)
    SwipeRefreshLayout emptyView;
    @BindView(R.id.progress)
    MProgressBar progress;
    @BindView(R.id.tv_load)
    TextView tvLoad;
    @BindView(R.id.load_view)
    LinearLayout loadView;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Read from the GoodsID extra in initViews and sent as the goodsID parameter of every request.
     */
    protected String goodsId;
    /**
     * The footer row is inflated once in initViews. Its spinner and text switch between the
     * loading and no-more states, and its list position tells onScrollStateChanged when the end is
     * reached.
     */
    protected View footerProgressBar;
    protected TextView footerText;
    protected View footerView;
    // -1 first load, 0 refreshing, 1 refresh failed, 2 loading more, 3 load more failed, 4 no more, 5 more available
    protected int loadMode = -1;
    /**
     * comments is the list the adapter shows and is edited in place so the adapter sees each
     * change; loadedComments holds only the latest page parsed in handleResponse.
     */
    private List<CommentListBean> comments, loadedComments;
    protected CommentAdapter adapter;

    /**
     * Page number sent with each request, starting at 1. A refresh resets it to 1, a load-more
     * adds one, and a failed load-more takes that one back.
     */
    protected int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_comment);
        ButterKnife.bind(this);
        initViews();
        // The first request runs with loadMode still -1, so its result fills the list and swaps
        // the loading view for the list.
        requestComments();
    }

    /**
     * With no network it shows a toast and calls markLoadFailed at once; in mode -1 that changes
     * nothing, so the loading view stays up. Otherwise the fetch is posted 200 ms later through a
     * Handler.
     */
    private void requestComments() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(R.string.network_isnot_available);
            markLoadFailed();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fetchCommentList();
                }
            }, 200);
        }
    }

    /**
     * After a failed or unsent request: a refresh (0) becomes 1 with its spinners stopped, and a
     * load-more (2) becomes 3 with the page stepped back, so either gesture can try again.
     */
    private void markLoadFailed() {
        if (loadMode == 0) {
            loadMode = 1;
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            if (emptyView.isRefreshing()) {
                emptyView.setRefreshing(false);
            }
        } else if (loadMode == 2) {
            loadMode = 3;
            page--;
        }
    }

    /**
     * The request is tagged with this activity, and onError ignores calls that were cancelled.
     */
    private void fetchCommentList() {

        OkHttpUtils.post()
                .url(ApiUrls.goodsUrl)
                .tag(this)
                .addParams("method", "commentList")
                .addParams("goodsID", goodsId + "")
                .addParams("page", page + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((String) response);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        if (!call.isCanceled()) {
                            tvEmpty.setText(R.string.error_server);
                            // On first load a failure still reveals the list area, so the emptied
                            // list shows the empty view with the server-error text instead of the
                            // loading view.
                            if (loadMode == -1) {
                                swipeRefreshLayout.setVisibility(View.VISIBLE);
                                loadView.setVisibility(View.GONE);
                            } else {
                                markLoadFailed();
                            }
                            // Any other failure empties the shown list, while a failed load-more
                            // keeps the pages already loaded.
                            if (loadMode != 3) {
                                comments.clear();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    // A code of 1 means success: the data field is parsed as a list of
                    // CommentListBean, and a null or malformed result becomes an empty list so the
                    // size check below never sees null. Any other code puts the server's message
                    // in the empty view and treats the page as empty.
                    public void handleResponse(String response) {
                        if (JsonParser.getCode(response) == 1) {
                            Gson gson = new Gson();
                            try {
                                String data = JsonParser.getData(response);
                                Type listType = new TypeToken<List<CommentListBean>>() {
                                }.getType();
                                loadedComments = gson.fromJson(data, listType);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                                loadedComments = null;
                            }
                            if (loadedComments == null) {
                                loadedComments = new ArrayList<>();
                            }
                            tvEmpty.setText(R.string.empty);
                        } else {
                            tvEmpty.setText(JsonParser.getContext(response));
                            loadedComments = new ArrayList<>();
                        }
                        // First load and refresh replace the list; load-more appends. Example: a
                        // refresh returning 20 items leaves 20 rows and mode 5, then page 2
                        // returning 7 items appends them for 27 rows and mode 4.
                        if (loadMode == -1) {
                            comments.clear();
                            comments.addAll(loadedComments);
                            adapter.notifyDataSetChanged();
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            loadView.setVisibility(View.GONE);
                        } else if (loadMode == 0) {
                            comments.clear();
                            comments.addAll(loadedComments);
                            adapter.notifyDataSetChanged();
                            if (swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                            if (emptyView.isRefreshing()) {
                                emptyView.setRefreshing(false);
                            }
                        } else if (loadMode == 2) {
                            comments.addAll(loadedComments);
                            adapter.notifyDataSetChanged();
                        }
                        // A page of fewer than 20 items is the last one (mode 4). Otherwise more
                        // pages are assumed (mode 5).
                        if (loadedComments.size() < 20) {
                            loadMode = 4;
                            showNoMoreFooter();
                        } else {
                            loadMode = 5;
                            showFooterLoading();
                        }
                    }
                });
    }


    /**
     * A load-more starts when the scroll state changes while the footer is the last visible row.
     * Modes -1, 1, 3 and 5 may start one. After a failed load-more (3) the page was stepped back,
     * so the increment here asks for the same page again.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (loadMode == 0 || loadMode == 2 || loadMode == 4) {
            return;
        }
        boolean isLast = false;
        // Any exception from the position lookup leaves isLast false, so no load starts.
        try {
            if (view.getPositionForView(footerView) == view.getLastVisiblePosition()) {
                isLast = true;
            }
        } catch (Exception e) {
        }
        if (isLast) {
            loadMode = 2;
            page++;
            requestComments();
        }
    }


    /**
     * Required by OnScrollListener; the load-more check lives in onScrollStateChanged.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Both footer helpers do nothing until initViews has created footerView.
     */
    protected void showNoMoreFooter() {
        if (footerView != null) {
            footerProgressBar.setVisibility(View.GONE);
            footerText.setText(R.string.loading_full);
        }
    }

    protected void showFooterLoading() {
        if (footerView != null) {
            footerProgressBar.setVisibility(View.VISIBLE);
            footerText.setText(R.string.loading);
        }
    }

    /**
     * Runs once from onCreate, before the first request. It creates the shared comments list, the
     * adapter over it and the footer row. The null checks keep a list or footer that already
     * exists.
     */
    private void initViews() {
        tvTitle.setText(R.string.ca_title);
        goodsId = getIntent().getStringExtra("GoodsID");
        if (comments == null) {
            comments = new ArrayList<>();
        }
        adapter = new CommentAdapter(this, comments);
        lv.setAdapter(adapter);

        if (footerView == null) {
            footerView = LayoutInflater.from(this).inflate(
                    R.layout.listview_footer, null);
            footerProgressBar = footerView.findViewById(R.id.pb_footer);
            footerText = (TextView) footerView.findViewById(R.id.tv_footer);
        }
        lv.addFooterView(footerView);
        lv.setOnScrollListener(this);
        // When comments is empty the ListView shows emptyView in its place.
        lv.setEmptyView(emptyView);

        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_green_light, android.R.color.holo_orange_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull during a refresh or load-more only stops the spinners. Otherwise it
                // switches to refresh mode and asks for page 1 again.
                if (loadMode == 2 || loadMode == 0) {
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    if (emptyView.isRefreshing()) {
                        emptyView.setRefreshing(false);
                    }
                    return;
                }
                loadMode = 0;
                page = 1;
                requestComments();
            }
        });
    }
}
