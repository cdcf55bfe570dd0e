/*
 * Lists one kind of message (system, logistics or trade, picked by the "type" extra) in a paged
 * ListView with pull-to-refresh. initViews wires the list, its footer and an empty view, then
 * calls loadMessages, which posts the user ID, page number and type and receives a JSON list. All
 * loading is coordinated through the inherited loadState and pageStep fields: onRefresh resets to
 * page 1, and onScrollStateChanged asks for the next page when the footer comes into view. The
 * response handler then appends or replaces messages and uses the page size to decide whether more
 * pages exist.
 */
package com.valneria.tasteofhome.bis.recycle.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.valneria.tasteofhome.app.BaseSwipeActivity;
import com.valneria.tasteofhome.comment.api.ApiUrls;
import com.valneria.tasteofhome.comment.bean.SystemMessageBean;
import com.valneria.tasteofhome.comment.util.JsonParser;
import com.valneria.tasteofhome.comment.util.LogUtils;
import com.valneria.tasteofhome.comment.util.PrefsUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * loadState values: -1 first load, 0 refreshing, 2 loading the next page, 1 and 3 after a failed
 * refresh or page load, 4 all loaded, 5 more pages available.
 */
public class SystemActivity extends BaseSwipeActivity implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener{
  /**
   * A single Gson instance is reused for every response.
   */
  Gson gson = new Gson();
  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.srf_system_msg) SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.lv_msg_system) ListView lv;
  /**
   * The empty view is itself a SwipeRefreshLayout wired to the same listener, so the user can pull
   * to refresh even when the list is empty.
   */
  @BindView(R.id.empty_view) SwipeRefreshLayout emptyView;
  @BindView(R.id.iv_empty) ImageView ivEmpty;
  @BindView(R.id.tv_empty) TextView tvEmpty;
  @BindView(R.id.load_view) LinearLayout loadView;
  /**
   * Restored after each successful response, because error responses overwrite the empty text.
   */
  private String emptyText = "暂无消息";
  private int messageType; //1：系统消息，3：物流助手，4：交易提醒
  /**
   * The list is shared with SystemAdapter and changed in place, each change followed by
   * notifyDataSetChanged; it is never replaced.
   */
  private List<SystemMessageBean> messages;
  private SystemAdapter adapter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_system);
    ButterKnife.bind(this);
    initViews();
  }

  private void initViews() {
    messageType = getIntent().getIntExtra("type", 0);
    // Any other type leaves the title as the layout sets it.
    if (messageType == 1) {
      tvTitle.setText("系统消息");
    }
    else if(messageType ==3){
      tvTitle.setText("物流助手");
    }else if(messageType == 4){
      tvTitle.setText("交易提醒");
    }
    swipeRefreshLayout.setColorSchemeResources(
        android.R.color.holo_green_light, android.R.color.holo_orange_light);
    swipeRefreshLayout.setOnRefreshListener(this);
    emptyView.setColorSchemeResources(
        android.R.color.holo_green_light, android.R.color.holo_orange_light);
    emptyView.setOnRefreshListener(this);
    ivEmpty.setImageResource(R.drawable.ic_msg_empty);
    tvEmpty.setText(emptyText);
    lv.setEmptyView(emptyView);
    //添加ListView 页脚
    initFooter();
    footerDivider.setVisibility(View.GONE);
    // The footer stays the last row of the list, which is how onScrollStateChanged detects that
    // the bottom has been reached.
    lv.addFooterView(footerView);
    messages = new ArrayList<SystemMessageBean>();
    adapter = new SystemAdapter(this, messages);
    lv.setAdapter(adapter);
    lv.setOnScrollListener(this);
    // Until the first response arrives, the list is hidden behind loadView; the response and error
    // paths swap them back.
    swipeRefreshLayout.setVisibility(View.GONE);
    loadView.setVisibility(View.VISIBLE);
    //第一次进入界面 加载消息
    loadMessages();
  }

  public void loadMessages(){
    OkHttpUtils
        .post()
        .url(ApiUrls.newsUrl)
        .tag(this)
        .addParams("method","newsList")
        .addParams("userID", PrefsUtil.getString2(this,"userID", ""))
        .addParams("page",""+pageStep)
        .addParams("type",""+messageType)
        .build()
        .execute(new StringCallback() {
          @Override public void onError(Call call, Exception e) {
            //如果任务取消了，就直接退出，不做其他操作了
            if (call.isCanceled()) {
              return;
            }
            tvEmpty.setText(R.string.error_server);
            //错误 除分页加载外 都删除数据 显示错误信息
            if (loadState != 2) {
              messages.clear();
              adapter.notifyDataSetChanged();
            }
            // A failed first load leaves loadState at -1.
            if (loadState == -1) { // 初始加载页面
              swipeRefreshLayout.setVisibility(View.VISIBLE);
              loadView.setVisibility(View.GONE);
            }
            else if (loadState == 0) {
              // Both spinners are stopped, since either the list or the empty view may have
              // started the refresh.
              loadState = 1;
              messages.clear();
              adapter.notifyDataSetChanged();
              if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
              }
              if (emptyView.isRefreshing()) {
                emptyView.setRefreshing(false);
              }
            }
            else if (loadState == 2) { // 分页加载失败,后续可以继续请求
              loadState = 3;
              // pageStep is stepped back, so the next scroll asks for the same page again instead
              // of skipping it.
              pageStep--;
            }
          }

          @Override public void onResponse(Object response) {
            handleResponse((String)response);
          }
          public void handleResponse(String response) {
            LogUtils.logError("system"+response);
            List<SystemMessageBean> data;
            // Code 1 means success; any other code shows the server's message in the empty view
            // and is handled as an empty page.
            if (JsonParser.getCode(response) == 1) {
              String json = JsonParser.getData(response);
              // A TypeToken is needed because a plain List class would lose the element type, and
              // Gson could not build SystemMessageBean items.
              Type type = new TypeToken<List<SystemMessageBean>>() {}.getType();
              data = gson.fromJson(json, type);
              // Gson gives null for missing or empty JSON, and the size check below needs a list.
              if (data == null) {
                data = new ArrayList<SystemMessageBean>();
              }
              tvEmpty.setText(emptyText);
            } else {
              tvEmpty.setText(JsonParser.getContext(response));
              data = new ArrayList<SystemMessageBean>();
            }
            // States -1 and 2 append the page, while state 0 replaces the whole list.
            if (loadState == -1) {
              messages.addAll(data);
              adapter.notifyDataSetChanged();
              swipeRefreshLayout.setVisibility(View.VISIBLE);
              loadView.setVisibility(View.GONE);
            }
            else if (loadState == 0) {
              messages.clear();
              messages.addAll(data);
              adapter.notifyDataSetChanged();
              if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
              }
              if (emptyView.isRefreshing()) {
                emptyView.setRefreshing(false);
              }
            }
            else if (loadState == 2) {
              messages.addAll(data);
              adapter.notifyDataSetChanged();
            }
            // 不足一页（20 条）说明已全部加载
            if (data.size() < 20) {
              loadState = 4;
              showLoadedAllFooter();
            }
            else {
              // For example, a full page of 20 sets state 5 and keeps the loading footer, while 7
              // items set state 4, which stops further paging.
              loadState = 5;
              showLoadingFooter();
            }
          }
        });
  }


  @Override public void onRefresh() {
    // A refresh is ignored while another refresh or a page load is running.
    if ((loadState == 2) || loadState == 0) {
      return;
    }
    // The state and the page are reset before the delayed request, so a scroll during the 200 ms
    // wait is already blocked.
    loadState = 0;
    pageStep =1;
    new Handler().postDelayed(new Runnable() {
      @Override public void run() {
        loadMessages();
      }
    }, 200);
  }

  @Override public void onScrollStateChanged(AbsListView absListView, int i) {
    // No page is requested while refreshing, while already paging, or once everything has loaded.
    if ((loadState == 0) || (loadState == 2) || (loadState == 4)) {
      return;
    }
    boolean loadMore = false;
    try {
      // The user is at the bottom when the footer's position equals the last visible position; any
      // exception is treated as not being at the bottom.
      loadMore = absListView.getPositionForView(footerView)
          == absListView.getLastVisiblePosition();
    }
    catch (Exception ignored) {

    }

    if (loadMore) {
      // Setting state 2 before the request blocks duplicate page loads from further scroll events.
      loadState = 2;
      pageStep++;
      loadMessages();
    }
  }

  @Override
  public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
      int totalItemCount) {

  }
}
