/*
 * Shows today's gift-card draw entries in a pull-to-refresh list, plus controls for the rules text
 * and past results. loadCards posts method=todayCard to the crazy endpoint. loadMode records the
 * request kind: -1 for the first load (append), 0 for a refresh (clear, then fill) and 1 after a
 * load finishes. onRefresh uses it to ignore pulls while a refresh is still running. The first
 * load starts 200 ms after a non-cancelable LoadingDialog appears and then sets firstLoad false,
 * so every later onResume refreshes. The first card's phase drives the tip text and the history
 * screen.
 */
package com.valneria.tasteofhome.bis.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.bis.home.adapter.GiftCardAdapter;
import com.valneria.tasteofhome.bis.login.activity.LoginAcivity;
import com.valneria.tasteofhome.bis.recycle.activity.DescribeActivity;
import com.valneria.tasteofhome.comment.api.ApiUrls;
import com.valneria.tasteofhome.comment.bean.GiftCardBean;
import com.valneria.tasteofhome.comment.util.JsonParser;
import com.valneria.tasteofhome.comment.util.LogUtils;
import com.valneria.tasteofhome.comment.util.PrefsUtil;
import com.valneria.tasteofhome.comment.widgets.MyListView;
import com.valneria.tasteofhome.comment.widgets.dialog.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 礼品卡
 */
public class GiftCardActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_active)
    TextView tvActive;
    @BindView(R.id.tv_card_tip)
    TextView tvCardTip;
    @BindView(R.id.iv_gc)
    ImageView ivGc;
    @BindView(R.id.srl_card)
    SwipeRefreshLayout srlCard;
    @BindView(R.id.ll_no_lottery)
    LinearLayout llNoLottery;
    @BindView(R.id.lv_no_lottery)
    MyListView lv;
    @BindView(R.id.ll_show_history)
    LinearLayout llShowHistory;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    private LoadingDialog loadingDialog;
    private com.google.gson.Gson gson;
    /**
     * Stays true until the delayed first load starts, so the onResume that directly follows
     * onCreate does not load a second time.
     */
    private boolean firstLoad = true;
    /**
     * -1 first load, 0 refresh in progress, 1 idle; only -1 and 0 change giftCards when a response
     * arrives.
     */
    protected int loadMode = -1;
    protected int pageIndex = 1;
    /**
     * The list the adapter shows; responses fill it according to loadMode.
     */
    List<GiftCardBean> giftCards;
    GiftCardAdapter adapter;
    /**
     * Most recent successfully parsed response; item clicks and the history button read from it
     * rather than from giftCards.
     */
    private ArrayList<GiftCardBean> cardList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_card);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText(R.string.gc_title);
        initPopupMenu();
        lv.setFocusable(false);
        gson = new com.google.gson.Gson();
        srlCard.setColorSchemeResources(android.R.color.holo_green_light, android.R.color.holo_orange_light);
        srlCard.setOnRefreshListener(this);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);
        // Cannot be dismissed by the user; only the first response or error closes it.
        loadingDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                firstLoad = false;
                loadCards();
            }
        }, 200);

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!firstLoad) {
            loadMode = 0;
            pageIndex = 1;
            loadCards();
        }
    }

    private void loadCards() {
        OkHttpUtils.post().url(ApiUrls.crazyUrl)
                .tag(GiftCardActivity.this)
                .addParams("method", "todayCard")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Outside cancellation, a failed refresh returns loadMode from 0 to 1 so
                        // that the next pull is accepted.
                        if (!call.isCanceled()) {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            if (srlCard.isRefreshing()) {
                                srlCard.setRefreshing(false);
                            }
                            if (loadMode == 0) {
                                loadMode = 1;
                            }
                        }

                    }

                    @Override
                    public void onResponse(String response) {
                        handleResponse(response);
                    }

                    public void handleResponse(String response) {
                        LogUtils.logError("giftcardtoday" + response);
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        if (JsonParser.getCode(response) == 1) {
                            try {
                                String data = JsonParser.getData(response);
                                // A TypeToken is needed so Gson can build a List of GiftCardBean
                                // instead of raw maps.
                                Type type = new com.google.gson.reflect.TypeToken<List<GiftCardBean>>() {
                                }.getType();
                                cardList = gson.fromJson(data, type);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (giftCards == null) {
                                giftCards = new ArrayList<>();
                            }
                            // On the first load the cards are appended. A refresh, whether from a
                            // pull or from onResume, clears the list first. With loadMode 1 the
                            // shown list stays as it is.
                            if (loadMode == -1) {
                                loadMode = 1;
                                if (cardList != null) {
                                    giftCards.addAll(cardList);
                                }
                            } else if (loadMode == 0) {
                                loadMode = 1;
                                giftCards.clear();
                                if (cardList != null) {
                                    giftCards.addAll(cardList);
                                }

                            }
                            // With no parsed cards at all, the spinner stops and the method
                            // returns before an adapter is created.
                            if (cardList == null) {
                                if (srlCard.isRefreshing()) {
                                    srlCard.setRefreshing(false);
                                }
                                return;
                            }

                            // The adapter is created on the first non-null result over giftCards;
                            // later loads only notify it.
                            if (adapter == null) {
                                adapter = new GiftCardAdapter(GiftCardActivity.this, giftCards);
                                lv.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                            // The tip formats the first card's phase into gc_no_lottery_title; an
                            // empty result leaves the tip as it was.
                            if (cardList.size() > 0) {
                                tvCardTip.setVisibility(View.VISIBLE);
                                tvCardTip.setText(String.format(getString(R.string.gc_no_lottery_title),cardList.get(0).getPhase()));
                            }

                        } else {
                            // Any code other than 1 shows the server's message as a toast and ends
                            // a pending refresh by setting loadMode to 1.
                            showToast(JsonParser.getContext(response));
                            if (loadMode == 0) {
                                loadMode = 1;
                            }
                        }
                        if (srlCard.isRefreshing()) {
                            srlCard.setRefreshing(false);
                        }
                    }
                });


    }

    @OnItemClick(R.id.lv_no_lottery)
    void OnItemClick(int position) {
        Intent intent = new Intent(this, GiftCardDetailActivity.class);
        intent.putExtra("cardDetail", cardList.get(position));
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // A pull while a refresh is pending (loadMode 0) is ignored; otherwise the reload starts
        // after 200 ms.
        if (loadMode != 0) {
            loadMode = 0;
            pageIndex = 1;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    firstLoad = false;
                    loadCards();
                }
            }, 200);

        }
    }


    @OnClick({R.id.tv_active, R.id.ll_show_history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_active:
                // Opens the description screen with a fixed rules title and rules text.
                DescribeActivity.start(this, "活动规则", "1.每期参与活动的礼品卡面值为500元，用户购买金额累计达到500元后自动开奖；\n" +
                        "2.中奖用户随机产生，中奖后系统将自动发送礼品卡卡号和激活码至中奖用户注册的手机号上，用户可在我的钱包-礼品卡-领用礼品卡处领用该卡；\n" +
                        "3.用户参与活动时，可多次购买，也可一次购买多张，中奖概率随着购买金额进行叠加，如：用户总共购买100元，则中奖概率为1/5；\n" +
                        "4.购买记录和中奖信息可在活动详情和历史中奖信息中查询；\n" +
                        "5.本活动最终解释权归鲜果集所有。\n");
                break;
            case R.id.ll_show_history:
                // Only a logged-in user can see history; otherwise the login screen opens.
                if (!PrefsUtil.isLogined(this)) {
                    LoginAcivity.start(this);
                } else {
                    // Nothing has loaded yet, so there is no phase to work from.
                    if (cardList == null || cardList.size() <= 0) {
                        return;
                    }
                    // Phase 1 or lower has no earlier draw. Otherwise the previous phase is passed
                    // as "num", for example phase 5 opens results for 4.
                    if (cardList.get(0).getPhase() <= 1) {
                        showToast("当前为第一期，没有历史");
                    } else {
                        Intent intent = new Intent(this, GiftCardResultActivity.class);
                        intent.putExtra("num", cardList.get(0).getPhase() - 1);
                        startActivity(intent);

                    }
                }
                break;
         }
    }

}
