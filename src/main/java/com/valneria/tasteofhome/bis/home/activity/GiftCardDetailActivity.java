/*
 * Shows one gift card's details from the GiftCardBean passed in the intent under "cardDetail",
 * then loads that card phase's participants from the server and lists up to nine of them. onCreate
 * binds the views, populateCard fills the texts and progress bar from the bean, and initData shows
 * a loading dialog that cannot be cancelled and starts loadMembers 200 ms later. loadMembers posts
 * a "historyCardMember" request. Its callback refills the shared members list, creates or
 * refreshes the adapter, and dismisses the dialog. The "more" row passes members to
 * BuyDetailActivity, and the button opens GiftCardPayActivity unless the card is sold out.
 */
package com.valneria.tasteofhome.bis.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.bis.home.adapter.GiftCardDynamicAdapter;
import com.valneria.tasteofhome.comment.api.ApiUrls;
import com.valneria.tasteofhome.comment.bean.GiftCardBean;
import com.valneria.tasteofhome.comment.bean.GiftMemBean;
import com.valneria.tasteofhome.comment.util.JsonParser;
import com.valneria.tasteofhome.comment.util.LogUtils;
import com.valneria.tasteofhome.comment.widgets.MyListView;
import com.valneria.tasteofhome.comment.widgets.dialog.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 礼品卡详情界面
 */
public class GiftCardDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_gcd)
    ImageView ivGcd;
    @BindView(R.id.tv_card_name)
    TextView tvCardName;
    @BindView(R.id.tv_issue)
    TextView tvIssue;
    @BindView(R.id.gcd_pb)
    ProgressBar gcdPb;
    @BindView(R.id.tv_total_times)
    TextView tvTotalTimes;
    @BindView(R.id.tv_less_times)
    TextView tvLessTimes;
    @BindView(R.id.btn_gcd)
    Button btnGcd;
    @BindView(R.id.lv_gcd)
    MyListView lv;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;

    /**
     * Created in initData before the delayed load starts, so parseMembers always finds it set.
     */
    private com.google.gson.Gson gson;
    private LoadingDialog loadingDialog;

    /**
     * Read once in populateCard and used directly afterwards, so the "cardDetail" extra must be
     * present or the first getter call fails.
     */
    private GiftCardBean cardBean;

    GiftCardDynamicAdapter adapter;

    /**
     * The same list instance is handed to the adapter, so refilling it in place and calling
     * notifyDataSetChanged is enough to update the list view.
     */
    ArrayList<GiftMemBean> members = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_card_detail);
        ButterKnife.bind(this);
        populateCard();
        initData();
    }

    private void populateCard() {
        tvTitle.setText(R.string.gcd_title);
        initPopupMenu();

        //data
        cardBean = getIntent().getParcelableExtra("cardDetail");
        // Money is truncated to int for display, so a money value of 50.0 shows as 50.
        tvCardName.setText("禾田集" + (int) cardBean.getMoney() + "元礼品卡");
        tvIssue.setText("期号:第" + cardBean.getPhase() + "期");
        tvTotalTimes.setText("总需" + (int) cardBean.getMoney() + "人次");
        // The remaining count is money minus the number already taken, truncated; for example
        // money 100 and number 37 shows 63.
        tvLessTimes.setText("剩余" + (int) (cardBean.getMoney() - cardBean.getNumber()) + "次");
        gcdPb.setProgress(cardBean.getProgress());

        //disable focus
        lv.setFocusable(false);
    }

    private void initData() {
        gson = new com.google.gson.Gson();
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        // This Handler is created on the main thread, so the load starts on that thread 200 ms
        // after the dialog is shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadMembers();
            }
        }, 200);

        rlMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first successful load, or when the server returned an empty list, a
                // click does nothing.
                if (members.size() > 0) {
                    Intent intent = new Intent(GiftCardDetailActivity.this, BuyDetailActivity.class);
                    intent.putExtra("giftCardWinnerBean", members);
                    startActivity(intent);
                }
            }
        });
    }

    private void loadMembers() {
        // tag(this) groups the request under this activity so it can be cancelled by tag, and
        // cancelled calls are skipped in onError below.
        OkHttpUtils.post().url(ApiUrls.crazyUrl).tag(this).addParams("method", "historyCardMember")
                .addParams("phase", cardBean.getPhase() + "")
                .addParams("giftCardID", cardBean.getCardID() + "")
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response) {
                parseMembers(response);
            }

            @Override
            public void onError(Call call, Exception e) {
                // Only a real failure dismisses the dialog here, and the list is left as it was.
                if (!call.isCanceled()) {
                    if (loadingDialog.isShowing())
                        loadingDialog.dismiss();
                }
            }

            public void parseMembers(String result) {
                // Any code other than 1 skips the list update and only dismisses the dialog at the
                // end.
                if (JsonParser.getCode(result) == 1) {
                    LogUtils.logDebug("member" + cardBean.getPhase() + "++++" + result);
                    String data = JsonParser.getData(result);
                    Type listType = new com.google.gson.reflect.TypeToken<List<GiftMemBean>>() {
                    }.getType();
                    try {
                        List<GiftMemBean> list = gson.fromJson(data, listType);
                        // A null result, such as a data string of "null", leaves the previous
                        // members and adapter untouched.
                        if (list == null) {
                            if (loadingDialog.isShowing())
                                loadingDialog.dismiss();
                            return;
                        }

                        if (members != null)
                            members.clear();
                        else
                            members = new ArrayList<GiftMemBean>();

                        // show at most 9 members
                        if (list.size() > 9)
                            members.addAll(list.subList(0, 9));
                        else
                            members.addAll(list);
                    } catch (Exception e) {
                        // If fromJson throws, members is not yet cleared, so the old entries stay
                        // and the adapter step below still runs.
                        e.printStackTrace();
                    }
                    // The adapter is created on the first successful load and bound to members.
                    // Later loads only notify it.
                    if (adapter == null) {
                        adapter = new GiftCardDynamicAdapter(GiftCardDetailActivity.this, members);
                        lv.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
                // Every response path reaches this point except the null-list return above, which
                // dismisses the dialog itself.
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
            }
        });
    }

    @OnClick(R.id.btn_gcd)
    public void onClick() {
        // A progress of 100 means no entries are left. Any other value opens the pay screen with
        // the same bean under "data".
        if (cardBean.getProgress() != 100) {
            Intent intent = new Intent(this, GiftCardPayActivity.class);
            intent.putExtra("data", cardBean);
            startActivity(intent);
        } else {
            showToast("对不起，已被抢光");
        }
    }
}
