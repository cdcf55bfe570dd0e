/*
 * Shows the collected goods of the user whose id is stored under "userID" in a one-column grid,
 * with pull-to-refresh and load-more on scroll. onCreate binds the views, builds the adapter and
 * asks for the first page. loadPage checks the network and shows the loading view, then
 * fetchCollectionList posts the request and its handleResponse replaces or extends goodsList. The
 * two refresh listeners, the scroll listener and the callbacks share loadState: 0 while
 * refreshing, 2 while loading more, 1 or 3 after either fails, 4 once a short page arrives and 5
 * when more may follow.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.bis.user.adapter.CollectCitysGVAdapter;
import com.valneria.tasteofhome.bis.user.adapter.CollectGoodsGVAdapter;
import com.valneria.tasteofhome.comment.api.ApiUrls;
import com.valneria.tasteofhome.comment.bean.CollectedBean;
import com.valneria.tasteofhome.comment.event.ContextHolder;
import com.valneria.tasteofhome.comment.util.DialogHelper;
import com.valneria.tasteofhome.comment.util.JsonParser;
import com.valneria.tasteofhome.comment.util.LogUtils;
import com.valneria.tasteofhome.comment.util.NetworkUtils;
import com.valneria.tasteofhome.comment.util.PrefsUtil;
import com.valneria.tasteofhome.comment.widgets.MProgressBar;
import com.valneria.tasteofhome.comment.widgets.MyGridView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

// 功能描述: 显示收藏的商品、城市列表界面
public class CollectionActivity extends BaseActivity implements AbsListView.OnScrollListener {

    @BindView(R.id.srl_collection)
    SwipeRefreshLayout srlCollection;
    @BindView(R.id.gv_collection)
    MyGridView gvCollection;
    @BindView(R.id.load_view)
    LinearLayout loadView;
    @BindView(R.id.progress)
    MProgressBar progress;
    @BindView(R.id.tv_load)
    TextView tvLoad;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * A second SwipeRefreshLayout, set as the grid's empty view, so pull-to-refresh still works
     * when the list has no rows.
     */
    @BindView(R.id.empty_view)
    SwipeRefreshLayout emptyView;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Footer text below the list, showing either the loading text or the no-more-data text. It is
     * hidden whenever goodsList is empty.
     */
    @BindView(R.id.tv_full_state)
    TextView tvFullState;

    //收藏的商品列表适配器
    CollectGoodsGVAdapter goodsAdapter;
    //收藏的城市列表适配器
    CollectCitysGVAdapter cityAdapter;
    //加载更多的状态
    private int loadState;
    //收藏的所有商品集合
    private List<CollectedBean> goodsList;
    //收藏的所有城市集合
    ArrayList<String> cityList;
    //0代表收藏的商品，1收藏的城市
    int collectionType = 0;
    int pageCount = 0;

    /**
     * One Gson instance, reused for every page this activity parses.
     */
    private Gson gson = new Gson();
    /**
     * Holds only the page most recently parsed. Each response replaces it, and handleResponse then
     * copies it into goodsList.
     */
    private List<CollectedBean> collectedList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_collection);
        // Binding must follow setContentView, because the @BindView fields are looked up in the
        // inflated layout. It must also come before initAdapters, which uses those fields at once.
        ButterKnife.bind(this);

        // 初始化视图、数据
        initAdapters();
        // The adapters are built before the first load because handleResponse writes into
        // goodsList and calls goodsAdapter. The first load runs with loadState still at its
        // default of 0, so its result replaces the list.
        initRefreshViews();
        // 分页加载
        loadPage(1);
    }

    /**
     * After a failed or unsent request: a refresh (0) becomes 1 and a load-more (2) becomes 3. Both
     * states pass the refresh and scroll guards, so either gesture can retry. Both swipe layouts
     * are stopped because either one may have started the request.
     */
    private void markLoadFailed() {
        if (loadState == 0) {
            loadState = 1;
        } else if (loadState == 2) {
            loadState = 3;
        }
        if (srlCollection.isRefreshing()) srlCollection.setRefreshing(false);
        if (emptyView.isRefreshing()) emptyView.setRefreshing(false);
    }

    /**
     * 分页获取 收藏商品/收藏城市
     *
     * 根据当前的页码号来获取收藏的商品或城市数据
     *
     * @param type 收藏类型
     */
    private void loadPage(final int type) {
        // Without a network a toast is shown, the state is set as after a failed request and the
        // spinners stop: no request is made and the loading view stays hidden.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(R.string.network_isnot_available);
            markLoadFailed();
        } else {
            // The loading view takes the grid's place until a response or error arrives. Both
            // callbacks swap them back.
            loadView.setVisibility(View.VISIBLE);
            srlCollection.setVisibility(View.GONE);
            // The fetch runs 200 ms later. In this class loadPage is always called with 1; the
            // current page comes from pageNo, not from this argument.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 联网获取当前用户的商品收藏列表
                    fetchCollectionList(type);
                }
            }, 200);
        }
    }

    /**
     * 联网获取收藏列表
     *
     * @param page 收藏类型
     */
    private void fetchCollectionList(int page) {
        // The argument goes out as the "type" field, and pageNo goes out as the "page" field.
        OkHttpUtils.post()
                .url(ApiUrls.accountUrl) // 请求地址
                .tag(this) // tag
                .addParams("method", "collectionList")
                .addParams("userID", PrefsUtil.getString2(CollectionActivity.this, "userID", "")) // 用户id
                .addParams("type", "" + page)  // 收藏类型
                .addParams("page", "" + pageNo) // 当前页
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // Calls cancelled through the tag skip all of the handling below, so no
                        // toast appears and the state is left as it was.
                        if (!call.isCanceled()) {
                            // 提示网络请求失败
                            showToast(R.string.error_server);
                            markLoadFailed();
                            tvFullState.setVisibility(View.GONE);
                            // After an error the grid comes back in place of the loading view. The
                            // rows already loaded stay in goodsList and remain on screen.
                            srlCollection.setVisibility(View.VISIBLE);
                            loadView.setVisibility(View.GONE);
                        }
                    }

                    public void handleResponse(String response) {
                        //解析返回的结果
                        int status = JsonParser.getCode(response);
                        LogUtils.logDebug("collected"+response);
                        // Status 1 carries a JSON array in its data field. The TypeToken keeps the
                        // element type List<CollectedBean>, which generic erasure would otherwise
                        // lose, so Gson can build a typed list.
                        if (status == 1) {
                            try {
                                // 取出data数据
                                String data = JsonParser.getData(response);
                                Type type = new TypeToken<List<CollectedBean>>() {
                                }.getType();
                                collectedList = gson.fromJson(data, type);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            //否则没有获取到收藏的商品
                            collectedList = new ArrayList<>();
                            // On any other status, the server's message text becomes the empty
                            // view's caption. That caption shows if goodsList ends up empty.
                            tvEmpty.setText(JsonParser.getContext(response));
                        }

                        // Only states 0 and 2 reach this point: refresh and the first load set 0,
                        // and scrolling sets 2. State 0 replaces the whole list and state 2
                        // appends the new page.
                        if (loadState == 0) {
                            goodsList.clear();
                            goodsList.addAll(collectedList);
                        } else if (loadState == 2) {
                            goodsList.addAll(collectedList);
                        }
                        // Pages hold up to 20 items. A full page of 20 sets state 5, so the next
                        // scroll to the bottom asks for pageNo + 1. A page of 7 sets state 4, and
                        // load-more then stays off until a refresh resets the state.
                        if (collectedList.size() < 20) {
                            loadState = 4;
                            tvFullState.setText(R.string.loading_full);
                        } else {
                            loadState = 5;
                            tvFullState.setText(R.string.loading);
                        }
                        goodsAdapter.notifyDataSetChanged();
                        // With no rows, only the empty view should show, so the footer is hidden.
                        if (goodsList.size() == 0) {
                            tvFullState.setVisibility(View.GONE);
                        } else {
                            tvFullState.setVisibility(View.VISIBLE);
                        }
                        // Either swipe layout may have started this request, so both spinners are
                        // stopped.
                        if (srlCollection.isRefreshing()) srlCollection.setRefreshing(false);
                        if (emptyView.isRefreshing()) emptyView.setRefreshing(false);
                        //让视图可见
                        srlCollection.setVisibility(View.VISIBLE);
                        loadView.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 初始化收藏的商品、城市的列表适配器
     */
    private void initAdapters() {
        // When the adapter has no items, the grid shows emptyView in its place.
        gvCollection.setEmptyView(emptyView);
        ivEmpty.setImageResource(R.drawable.ic_order_empty);
        tvEmpty.setText("暂无收藏");
        // collectionType starts at 0 and nothing in this class changes it, so the goods branch is
        // the one that runs.
        if (collectionType == 0) {
            if (goodsList == null) {
                goodsList = new ArrayList<>();
            }
            goodsAdapter = new CollectGoodsGVAdapter(goodsList, this);
            //设置成单列表的形式
            gvCollection.setNumColumns(1);
            gvCollection.setAdapter(goodsAdapter);
            // The scroll listener is attached only in the goods branch, so load-more paging exists
            // only for goods.
            gvCollection.setOnScrollListener(this);
            tvFullState.setVisibility(View.VISIBLE);
            goodsAdapter.setCancelListener(new CollectGoodsGVAdapter.CancelCollectListener() {
                @Override
                public void onCancelCollect(int position) {
                    // The adapter reports a row position. removeCollection uses that position to
                    // look up the goods id in goodsList and later to remove the row.
                    removeCollection(position);
                }
            });
        } else {
            if (cityList == null) {
                cityList = new ArrayList<>();
            }
            cityAdapter = new CollectCitysGVAdapter(cityList, this);
            gvCollection.setNumColumns(3);
            gvCollection.setAdapter(cityAdapter);
            tvFullState.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化收藏商品列表以及空视图的 下拉刷新
     */
    private void initRefreshViews() {

        tvTitle.setText("全部收藏");
        srlCollection.setColorSchemeResources(android.R.color.holo_green_light, android.R.color.holo_orange_light);
        emptyView.setColorSchemeResources(android.R.color.holo_green_light, android.R.color.holo_orange_light);
        srlCollection.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Ignored while a refresh (0) or load-more (2) is running, so requests never
                // overlap. pageNo goes back to 1 to restart from the first page.
                if (loadState != 2 && loadState != 0) {
                    loadState = 0;
                    pageNo = 1;
                    loadPage(1);
                }
            }
        });

        emptyView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // This uses the same guard and reset as srlCollection's listener. That way a
                // refresh started from the empty view follows the same rules.
                if (loadState != 2 && loadState != 0) {
                    loadState = 0;
                    pageNo = 1;
                    loadPage(1);
                }
            }
        });
    }

    /**
     * 取消收藏
     *
     * @param position 位置
     */
    private void removeCollection(final int position) {
        // 提交给服务器该商品的编号，目的是从服务器的收藏列表移除这个商品
        OkHttpUtils.post()
                .url(ApiUrls.accountUrl) // 请求地址
                .tag(this) // tag
                .addParams("method", "collection")
                .addParams("goodsID", "" + goodsList.get(position).getGoodsID()) // 商品编号
                .addParams("userID", PrefsUtil.getString2(this, "userID", "")) // 用户id
                .build()
                .execute(new StringCallback() {
                    // The request sends the method name "collection" with the goods id at that
                    // position and the stored user id.
                    @Override
                    public void onResponse(String response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        if (!call.isCanceled()) {
                            // 提示网络请求失败
                            DialogHelper.dismissDialog(CollectionActivity.this);
                            showToast(R.string.error_server);
                        }
                    }

                    public void handleResponse(String response) {
                        DialogHelper.dismissDialog(CollectionActivity.this);
                        // 解析返回的数据
                        int status = JsonParser.getCode(response);
                        // Only status 1 changes the list. The row at the captured position is
                        // removed and the grid is redrawn. Once the last row is gone, the footer
                        // is hidden and the empty view shows.
                        if (status == 1) {
                            // 把这个商品从集合里移除
                            goodsList.remove(position);
                            // 通知商品列表更新
                            goodsAdapter.notifyDataSetChanged();
                            if (goodsList.size() == 0) {
                                tvFullState.setVisibility(View.GONE);
                            } else {
                                tvFullState.setVisibility(View.VISIBLE);
                            }
                        } else if (status == -100) {
                            // Status -100 shows no toast. Instead, a ContextHolder wrapping this
                            // activity is posted on the default EventBus for its subscribers.
                            EventBus.getDefault().post(new ContextHolder(CollectionActivity.this));
                        } else {
                            // Any other status shows the server's message text as a toast.
                            showToast(JsonParser.getContext(response));
                        }
                    }
                });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Scrolling is ignored while a request is running (states 0 and 2) and after a short page
        // (state 4). Load-more can start only from state 1, 3 or 5.
        if (loadState != 0 && loadState != 2 && loadState != 4) {
            // More is loaded only when the last row, right above tvFullState, is visible. Any
            // exception from the lookup counts as not at the bottom.
            boolean isScrollDown = false;
            try {
                //通过最后一行是否可见 来决定是否加载更多
                if (view.getLastVisiblePosition() == view.getCount() - 1) {
                    isScrollDown = true;
                }
            } catch (Exception e) {
                // 找不到该视图时不加载更多
            }
            if (isScrollDown) {
                // State 2 is set before the request so that later scroll events start no second
                // one. It also tells handleResponse to append.
                //每次加载更多，页码都会+1 获取下页数据；上次加载更多失败(3)时重试同一页
                if (loadState != 3) {
                    pageNo++;
                }
                loadState = 2;
                loadPage(1);
            }
        }
    }

    /**
     * Only changes in scroll state drive paging, so this callback has nothing to do.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
