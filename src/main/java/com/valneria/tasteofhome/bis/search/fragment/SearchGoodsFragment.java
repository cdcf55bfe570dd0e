/*
 * Shows a default goods list for the user's province, city and county, replaces it with paged
 * keyword search results, and loads further pages when the list footer scrolls into view. initView
 * runs once, guarded by the inherited loading flag. It requests the default list and creates the
 * Gson parser, the goodsList backing SearchGoodsAdapter, the footer and the pull-to-refresh
 * handlers. A search click or a scroll to the footer sends a request after 200 ms, and every
 * callback updates goodsList in place, notifies the adapter, hides loadView and stops both
 * SwipeRefreshLayouts. The inherited loadState and pageStep carry paging between these steps, and
 * each response sets the state that gates the next scroll.
 */
package com.valneria.tasteofhome.bis.search.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseFragment;
import com.valneria.tasteofhome.bis.search.adapter.SearchGoodsAdapter;
import com.valneria.tasteofhome.comment.api.ApiUrls;
import com.valneria.tasteofhome.comment.bean.GoodsDetailBean;
import com.valneria.tasteofhome.comment.util.JsonParser;
import com.valneria.tasteofhome.comment.util.LogUtils;
import com.valneria.tasteofhome.comment.widgets.MProgressBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Search screen for goods. loadState: 0 first page pending, 1 first page
 * failed, 2 next page pending, 3 next page finished or failed, 4 no more pages, 5 more pages may
 * exist. Scrolling only asks for the next page in states 0, 3 and 5.
 */
public class SearchGoodsFragment extends BaseFragment implements AbsListView.OnScrollListener {

    /**
     * These package-private fields are written by SearchGoodsFragment_Unbinder when bind runs and
     * nulled again on unbind.
     */
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.btn_search_search)
    Button btnSearchSearch;
    @BindView(R.id.ll_head_goods)
    LinearLayout llHead;
    @BindView(R.id.lv_search_goods)
    ListView lvSearchGoods;

    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.progress)
    MProgressBar progress;
    @BindView(R.id.tv_load)
    TextView tvLoad;
    @BindView(R.id.load_view)
    LinearLayout loadView;
    @BindView(R.id.srl_search_goods)
    SwipeRefreshLayout srlSearchGoods;
    /**
     * Attached as the ListView's empty view, so it replaces the list whenever the adapter holds no
     * rows; its own refresh handler lets a pull work in that state too.
     */
    @BindView(R.id.empty_view)
    SwipeRefreshLayout emptyView;

    /**
     * Created in initView and used by both response parsers.
     */
    private Gson gson;
    /**
     * Holds the last search page; parseSearchResponse never leaves it null, so the size check that
     * picks the next state is always reached.
     */
    private List<GoodsDetailBean.Goods> fetchedGoods;
    /**
     * The adapter's backing list: it is cleared and refilled in place so the adapter sees changes
     * after notifyDataSetChanged.
     */
    private List<GoodsDetailBean.Goods> goodsList;
    private SearchGoodsAdapter goodsAdapter;

    /**
     * footer view for load more...
     */
    protected View footerView;
    /**
     * Both live inside footerView and are switched by showNoMoreFooter and showLoadingFooter.
     */
    protected View footerProgressBar;
    protected TextView footerText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inherited rootView is reused when the view is requested again, so inflation and
        // binding happen only the first time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search_goods, container, false);
            ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without this guard a recreated view would add the footer a second time and replace
        // goodsList and the adapter.
        if (!loading) {
            initView();
            loading = true;
        }
    }

    @OnClick({R.id.btn_search_search})
    public void onClick() {
        // A blank or whitespace-only keyword shows a toast instead of searching.
        if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
            // loadState is reset to 0 inside the delayed task, so the response replaces the list
            // instead of appending to it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadView.setVisibility(View.VISIBLE);
                    loadState = 0;
                    pageStep = 1;
                    searchGoods();
                }
            }, 200);
            // The keyboard is hidden right away, while the search itself starts 200 ms later.
            hideKeyboard();
        } else {
            showToast("请输入要搜索的内容");
        }
    }

    private void searchGoods() {
        // The page parameter is pageStep as text, for example pageStep 3 sends "3"; tag(this)
        // marks the request so a cancelled call can be recognised in onError and ignored.
        OkHttpUtils.post().url(ApiUrls.searchUrl)
                .addParams("method", "goodsSearch")
                .addParams("keyWord", etSearch.getText().toString().trim())
                .addParams("page", "" + pageStep)
                .tag(this)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A failure of the first page empties the list, so the empty view shows the server
                // error.
                if (!call.isCanceled()) {
                    tvEmpty.setText(R.string.error_server);
                    // A failed next page (state 2) rolls pageStep back, so the next scroll asks
                    // for the same page again: page 3 fails, pageStep drops to 2 and the next
                    // scroll raises it to 3.
                    if (loadState == 0) {
                        goodsList.clear();
                        goodsAdapter.notifyDataSetChanged();
                        loadState = 1;
                    } else if (loadState == 2) {
                        loadState = 3;
                        pageStep--;
                    }
                    srlSearchGoods.setVisibility(View.VISIBLE);
                    loadView.setVisibility(View.GONE);
                    if (srlSearchGoods.isRefreshing()) {
                        srlSearchGoods.setRefreshing(false);
                    }
                    if (emptyView.isRefreshing()) {
                        emptyView.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onResponse(Object response) {
                parseSearchResponse((String) response);
            }

            public void parseSearchResponse(String response) {
                // Code 1 means success; any other code puts the server's message from getContext
                // into the empty view and treats the page as empty.
                int state = JsonParser.getCode(response);
                LogUtils.logDebug(pageStep + "+++" + response);
                if (state == 1) {
                    String goodsJsonStr = JsonParser.getData(response);
                    Type listType = new TypeToken<List<GoodsDetailBean.Goods>>() {
                    }.getType();
                    try {
                        // A parse exception or null data both end as an empty list, so the paging
                        // decision below still runs.
                        fetchedGoods = gson.fromJson(goodsJsonStr, listType);
                    } catch (Exception e) {
                        e.printStackTrace();
                        fetchedGoods = null;
                    }
                    if (fetchedGoods == null) {
                        fetchedGoods = new ArrayList<>();
                    }
                    tvEmpty.setText(R.string.empty);
                } else {
                    String context = JsonParser.getContext(response);
                    tvEmpty.setText(context);
                    fetchedGoods = new ArrayList<>();
                }
                srlSearchGoods.setVisibility(View.VISIBLE);
                loadView.setVisibility(View.GONE);
                if (srlSearchGoods.isRefreshing()) {
                    srlSearchGoods.setRefreshing(false);
                }
                if (emptyView.isRefreshing()) {
                    emptyView.setRefreshing(false);
                }
                // State 0 replaces the list and state 2 appends to it; in any other state the
                // fetched goods are dropped.
                if (loadState == 0) {
                    goodsList.clear();
                    goodsList.addAll(fetchedGoods);
                    if (goodsList.size() == 0) {
                        showToast("暂无此商品数据");
                    }
                    goodsAdapter.notifyDataSetChanged();
                } else if (loadState == 2) {
                    loadState = 3;
                    goodsList.addAll(fetchedGoods);
                    goodsAdapter.notifyDataSetChanged();
                }

                // Twenty items is taken as a full page. For example, 20 items set state 5 and
                // allow another page, while 7 items set state 4 and stop paging; this overrides
                // the 3 set just above. A last page of exactly 20 leads to one more request, which
                // comes back empty and sets state 4.
                if (fetchedGoods.size() < 20) {
                    loadState = 4;
                    showNoMoreFooter();// no more data
                } else {
                    loadState = 5;// reset loading status
                    showLoadingFooter();
                }
            }
        });
    }

    private void initView() {
        loadTopGoods();
        gson = new Gson();
        if (footerView == null) {
            footerView = LayoutInflater.from(getActivity()).inflate(R.layout.listview_footer, null);
            footerProgressBar = footerView.findViewById(R.id.pb_footer);
            footerText = (TextView) footerView.findViewById(R.id.tv_footer);
        }
        // The footer is added before setAdapter, which older ListView versions require.
        lvSearchGoods.addFooterView(footerView);
        // Touching the header dismisses the keyboard; returning false lets the touch continue to
        // the header's children.
        llHead.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });
        goodsList = new ArrayList<>();
        goodsAdapter = new SearchGoodsAdapter(getActivity(), goodsList);
        lvSearchGoods.setAdapter(goodsAdapter);
        lvSearchGoods.setOnScrollListener(this);
        lvSearchGoods.setEmptyView(emptyView);
        srlSearchGoods.setColorSchemeResources(android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        emptyView.setColorSchemeResources(android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        // A pull while the first load is pending (state 0) only stops the spinners. Otherwise it
        // resets paging and reloads the default list, not the last search.
        srlSearchGoods.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (loadState == 0) {
                    if (emptyView.isRefreshing()) {
                        emptyView.setRefreshing(false);
                    }
                    if (srlSearchGoods.isRefreshing()) {
                        srlSearchGoods.setRefreshing(false);
                    }
                } else {
                    loadState = 0;
                    pageStep = 1;
                    loadTopGoods();
                }
            }
        });
        emptyView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (loadState == 0) {
                    if (srlSearchGoods.isRefreshing()) {
                        srlSearchGoods.setRefreshing(false);
                    }
                    if (emptyView.isRefreshing()) {
                        emptyView.setRefreshing(false);
                    }
                } else {
                    loadState = 0;
                    pageStep = 1;
                    loadTopGoods();
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment becomes visible with no goods, the keyword is cleared and the default
        // list is fetched again. The etSearch check skips this before the views are bound, and the
        // null check covers the time before initView.
        if (isVisibleToUser && etSearch != null && (goodsList == null || goodsList.size() <= 0)) {
            etSearch.setText("");
            loadTopGoods();
        }
    }

    protected void showNoMoreFooter() {
        if (footerView != null) {
            footerProgressBar.setVisibility(View.GONE);
            footerText.setText(R.string.loading_full);
        }
    }

    protected void showLoadingFooter() {
        if (footerView != null) {
            footerProgressBar.setVisibility(View.VISIBLE);
            footerText.setText(R.string.loading);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // No new page is requested while one is pending (2), after the first page failed (1), or
        // when no pages are left (4).
        if (loadState == 2 || loadState == 1 || loadState == 4) {
            return;
        }

        boolean scrollToEnd = false;
        try {
            // The scroll counts as reaching the end only when the footer's position is the last
            // visible one. For example, with 12 goods the footer sits at position 12, and a last
            // visible position of 12 triggers the load. Any exception counts as not at the end.
            scrollToEnd = view.getPositionForView(footerView) == view.getLastVisiblePosition();
        } catch (Exception e) {
            scrollToEnd = false;
        }

        if (scrollToEnd) {
            // The state changes to 2 at once, so further scroll-state changes during the 200 ms
            // delay do not raise pageStep again.
            loadState = 2;
            pageStep++;

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadView.setVisibility(View.VISIBLE);
                    loadState = 2;
                    searchGoods();
                }
            }, 200);
        }
    }

    /**
     * Left empty: paging is triggered only by scroll-state changes.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Loads the default goods list. The loading view is shown here and hidden on every response or
     * error.
     */
    private void loadTopGoods() {
        // Shown for every request and hidden in each error and response path below.
        loadView.setVisibility(View.VISIBLE);
        OkHttpUtils.post().url(ApiUrls.goodsUrl).tag(this)
                .addParams("method", "top")
                .addParams("province", getUserProvince())// 省
                .addParams("city", getUserCity())
                .addParams("county", getUserCounty())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                if (!call.isCanceled()) {
                    loadView.setVisibility(View.GONE);
                    tvEmpty.setText(R.string.error_server);
                    // A failure only moves a pending first load to state 1 and leaves the current
                    // items in place.
                    if (loadState == 0) {
                        loadState = 1;
                    }
                    if (srlSearchGoods.isRefreshing()) {
                        srlSearchGoods.setRefreshing(false);
                    }
                    if (emptyView.isRefreshing()) {
                        emptyView.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onResponse(Object response) {
                parseTopResponse((String) response);
            }

            public void parseTopResponse(String response) {
                int state = JsonParser.getCode(response);
                if (state == 1) {
                    String goodsStr = JsonParser.getData(response);
                    Type type = new TypeToken<List<GoodsDetailBean.Goods>>() {
                    }.getType();
                    List<GoodsDetailBean.Goods> list = null;
                    try {
                        list = gson.fromJson(goodsStr, type);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    // An empty or unparsable list returns here, keeping the current items; a
                    // pending first load moves to state 1 and the loading view and spinners are put away.
                    if (list == null || list.size() == 0) {
                        if (loadState == 0) {
                            loadState = 1;
                        }
                        loadView.setVisibility(View.GONE);
                        srlSearchGoods.setRefreshing(false);
                        emptyView.setRefreshing(false);
                        return;
                    }
                    // Clearing in place keeps the same list instance that the attached adapter
                    // reads.
                    if (goodsList == null) {
                        goodsList = new ArrayList<>();
                    } else {
                        goodsList.clear();
                    }
                    goodsList.addAll(list);
                    if (goodsAdapter == null) {
                        goodsAdapter = new SearchGoodsAdapter(getActivity(), goodsList);
                    } else {
                        goodsAdapter.notifyDataSetChanged();
                    }
                    // The default list is one page with no page number, so it is always the last:
                    // scrolling must not page on into the search results.
                    loadState = 4;
                    showNoMoreFooter();// no more data
                } else {
                    // A non-success reply puts the whole response text into the empty view,
                    // whereas the search parser shows only the message from getContext.
                    tvEmpty.setText(response);
                    if (loadState == 0) {
                        loadState = 1;
                    }
                }
                // Reached on a non-empty success and on a non-success code alike; the empty-list
                // case already returned above.
                loadView.setVisibility(View.GONE);
                if (srlSearchGoods.isRefreshing()) {
                    srlSearchGoods.setRefreshing(false);
                }
                if (emptyView.isRefreshing()) {
                    emptyView.setRefreshing(false);
                }
            }
        });
    }
}
