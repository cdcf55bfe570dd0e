/*
 * Lists flash-sale goods in a pull-to-refresh list with an hours/minutes/seconds countdown.
 * loadData posts method=activityGoods to the goods endpoint. On code 1 it parses the data into
 * flashSale, replaces the contents of goodsList in place and sends message 0 to the handler.
 * Message 0 runs updateCountdown, which redraws the timer and queues the next tick one second
 * later, or reloads when the time reaches zero. Tapping an item opens goods detail, either by id
 * alone or with the goods format as well, depending on whether the sale has started. onDestroy
 * drops pending timer messages.
 */
package com.valneria.tasteofhome.bis.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.bis.home.adapter.FlashSaleLVAdapter;
import com.valneria.tasteofhome.bis.recycle.activity.GoodsDetailActivity;
import com.valneria.tasteofhome.comment.api.ApiUrls;
import com.valneria.tasteofhome.comment.bean.FlashSaleBean;
import com.valneria.tasteofhome.comment.util.JsonParser;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import okhttp3.Call;

/**
 * 闪购页面
 */
public class FlashSaleActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_flash_state)
    TextView tvFlashState;
    @BindView(R.id.tv_flash_hour)
    TextView tvFlashHour;
    @BindView(R.id.tv_flash_minute)
    TextView tvFlashMinute;
    @BindView(R.id.tv_flash_second)
    TextView tvFlashSecond;
    @BindView(R.id.srl_flash_sale)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.lv_flash_sale)
    ListView lv;
    /**
     * Built over goodsList, so goodsList must be changed in place rather than replaced for
     * notifyDataSetChanged to show new goods.
     */
    FlashSaleLVAdapter adapter;
    /**
     * Last parsed response, holding the sale start and end times in epoch milliseconds; null until
     * the first successful load.
     */
    private FlashSaleBean flashSale;
    private ArrayList<FlashSaleBean.FlashSale> goodsList;
    private com.google.gson.Gson gson = new com.google.gson.Gson();
    /**
     * Delivers message 0 for the countdown ticks; created in initView before the first load, so it
     * exists when a response arrives.
     */
    private ActivityHandler handler;


    /**
     * 使用静态Handler，防止内存泄漏
     */
    private static class ActivityHandler extends Handler {
        /**
         * When the activity has already been collected, get returns null and the message is
         * dropped.
         */
        private final WeakReference<FlashSaleActivity> activityRef;

        public ActivityHandler(FlashSaleActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            FlashSaleActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleTimerMessage(msg);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash_sale);
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        tvTitle.setText(R.string.flash_title);
        handler = new ActivityHandler(this);
        initPopupMenu();
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        swipeRefreshLayout.setOnRefreshListener(this);
        goodsList = new ArrayList<>();
        adapter = new FlashSaleLVAdapter(this, this, goodsList);
        lv.setAdapter(adapter);
        loadData();
        lv.setOnItemClickListener(this);
    }

    private void loadData() {
        // tag(this) ties the request to this activity so it can be cancelled by tag; cancelled
        // calls are recognised in onError.
        OkHttpUtils
                .post()
                .url(ApiUrls.goodsUrl)
                .tag(this)
                .addParams("method", "activityGoods")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A cancelled call makes no UI changes; any other failure only stops the
                        // refresh spinner and keeps the current list.
                        if (!call.isCanceled()) {
                            if (swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        handleResponse(response);
                    }

                    public void handleResponse(String response) {
                        // The spinner stops for every response, including ones with a code other
                        // than 1, which leave the list and the timer unchanged.
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        if (JsonParser.getCode(response) == 1) {
                            String data = JsonParser.getData(response);
                            try {
                                flashSale = gson.fromJson(data, FlashSaleBean.class);
                                // A null parse result has already been stored in flashSale, so a
                                // running countdown stops at its next tick, where updateCountdown
                                // checks for null.
                                if (flashSale == null) {
                                    return;
                                }
                            } catch (JsonSyntaxException e) {
                                // Malformed JSON keeps the previous flashSale and list.
                                e.printStackTrace();
                                return;
                            }
                            if (goodsList == null) {
                                goodsList = new ArrayList<>();
                            } else {
                                goodsList.clear();
                            }
                            goodsList.addAll(flashSale.getGoodsList());
                            // Removing any queued tick before sending a new one keeps only one
                            // tick chain running; two chains would advance the timer twice a
                            // second.
                            handler.removeMessages(0);
                            handler.sendEmptyMessage(0);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Waits 200 ms on the main thread before reloading; the spinner stops when the response or
        // error arrives.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                loadData();
            }
        }, 200);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        FlashSaleBean.FlashSale flashSale1 = goodsList.get(position);
        // Uses the start time from the last loaded sale: before the start the detail opens by id
        // only, otherwise the goods format is passed as well.
        if (System.currentTimeMillis() < flashSale.getStartTime()) {
            GoodsDetailActivity.startWithId(this, String.valueOf(flashSale1.getGoodsID()));
        } else {
            GoodsDetailActivity.startWithFormat(this,
                    String.valueOf(flashSale1.getGoodsID()), flashSale1.getGoodsFormat());
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the refresh indicator and its animation when the screen leaves the foreground.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.destroyDrawingCache();
            swipeRefreshLayout.clearAnimation();
        }
    }

    /**
     * handler分发
     */

    private void handleTimerMessage(Message msg) {
        // Only message 0 is handled; any other what value is ignored.
        switch (msg.what) {
            case 0:
                updateCountdown();
                break;
        }
    }

    private void updateCountdown() {
        if (flashSale != null) {
            // 倒计时总时间
            long totalMillis = 0;
            // If the current time equals the start exactly or is past the end, totalMillis stays
            // 0, so nothing is redrawn or rescheduled and the countdown stops.
            if (System.currentTimeMillis() < flashSale.getStartTime()) {
                tvFlashState.setText("距离开抢还有");
                totalMillis = flashSale.getStartTime() - System.currentTimeMillis();
            } else if (flashSale.getStartTime() < System.currentTimeMillis()
                    && System.currentTimeMillis() < flashSale.getEndTime()) {
                tvFlashState.setText("距离结束还有");
                totalMillis = flashSale.getEndTime() - System.currentTimeMillis();
            }
            if (totalMillis > 0) {
                // Example: 3,725,000 ms gives hour 1, minute (3,725,000 − 3,600,000) / 60,000 = 2,
                // and second 5,000 / 1,000 = 5, shown as 01:02:05.
                long hour = totalMillis / (1000 * 60 * 60);
                long minute = (totalMillis - hour * 60 * 60 * 1000) / (1000 * 60);
                long second = (totalMillis - hour * 60 * 60 * 1000 - minute * 60 * 1000) / 1000;
                // Values 0–9 get a leading zero; hours above 99 are printed with all their digits.
                if (hour <= 9) {
                    tvFlashHour.setText("0" + hour);
                } else {
                    tvFlashHour.setText(hour + "");
                }
                if (minute <= 9) {
                    tvFlashMinute.setText("0" + minute);
                } else {
                    tvFlashMinute.setText(minute + "");
                }
                if (second <= 9) {
                    tvFlashSecond.setText("0" + second);
                } else {
                    tvFlashSecond.setText(second + "");
                }
                // All three reach zero once less than a second remains; reloading fetches fresh
                // times, and a successful load restarts the ticks through message 0.
                if (hour == 0 && minute == 0 && second == 0) {
                    loadData();
                } else {
                    handler.sendEmptyMessageDelayed(0, 1000);
                }
            }

        }
    }

    public static void start(Context context) {
        // Starts the screen with no extras; everything it shows comes from loadData.
        Intent starter = new Intent(context, FlashSaleActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every queued message, including the pending countdown tick, so no tick runs after
        // destroy.
        handler.removeCallbacksAndMessages(null);
    }
}
