/*
 * Lets the user confirm a gift card with a verification code sent to their phone. It reads the
 * gift card order from the launching intent, asks the wallet endpoint to send a code, runs a
 * 60-second countdown on the send label, and then submits the typed code to activate the card.
 * Both requests go through OkHttpUtils tagged with this activity and report back through
 * onSendCodeResult and onActivateResult, which treat a parsed code of 1 as success. The countdown
 * lives in the countdown field and advances only through messages with what 1 on the
 * weak-referencing handler, so initViews must have set giftBean before either button is tapped.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.comment.api.ApiUrls;
import com.valneria.tasteofhome.comment.bean.GiftListBean;
import com.valneria.tasteofhome.comment.util.DialogHelper;
import com.valneria.tasteofhome.comment.util.JsonParser;
import com.valneria.tasteofhome.comment.util.PrefsUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;

import okhttp3.Call;

public class CardCheckCodeActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_card_code_phone)
    TextView tvCardCodePhone;
    @BindView(R.id.et_card_check_code)
    EditText etCardCheckCode;
    @BindView(R.id.tv_card_send)
    TextView tvCardSend;
    @BindView(R.id.btn_card_yes)
    Button btnCardYes;
    @BindView(R.id.rl_gift_list_use)
    RelativeLayout rlGiftListUse;
    @BindView(R.id.ll_list_user)
    LinearLayout llListUser;
    /**
     * Seconds left on the resend countdown; set to 60 after a successful send and lowered by one
     * on each handler tick in updateCountdown.
     */
    private int countdown = 0;
    private ActivityHandler handler;
    /**
     * Gift card order passed in under the "giftBean" extra; its order ID goes with both the code
     * request and the activation request, and the bean is handed on to GiftListDetailActivity
     * after activation.
     */
    private GiftListBean giftBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_check_code);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        tvTitle.setText("礼品卡验证码");
        handler = new ActivityHandler(this);
        giftBean = getIntent().getParcelableExtra("giftBean");
    }

    @OnClick({R.id.tv_card_send, R.id.btn_card_yes})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_card_send:
                sendVerifyCode(giftBean.getOrderID());
                break;
            case R.id.btn_card_yes:
                // The check uses trimmed text, so input made only of spaces counts as empty and no
                // request is sent.
                if (TextUtils.isEmpty(etCardCheckCode.getText().toString().trim())){
                    showToast("验证码不能为空");
                    return;
                }
                activateCard(giftBean.getOrderID()+"",etCardCheckCode.getText().toString());
                break;
        }
    }
    /**
     * Holds the activity only weakly, so countdown messages still queued after the activity is
     * gone neither keep it in memory nor touch its views; such messages are dropped when get
     * returns null.
     */
    private static class ActivityHandler extends Handler {
        private final WeakReference<Activity> activityRef;

        public ActivityHandler(CardCheckCodeActivity activity) {
            this.activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CardCheckCodeActivity activity = (CardCheckCodeActivity) this.activityRef.get();
            if (activity != null) {
                activity.updateCountdown(msg);
            }
        }
    }
    private void sendVerifyCode(long orderID) {
        DialogHelper.showDialog(this, R.string.dialog_sending);

        OkHttpUtils.post().url(ApiUrls.walletUrl)
                .tag(this)
                .addParams("method", "giftcardOrderCode")
                .addParams("userID", PrefsUtil.getString2(this, "userID", ""))
                .addParams("orderID", orderID+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A cancelled call is not reported as a server error.
                        if (call.isCanceled())
                            return;

                        showToast(R.string.error_server);
                        DialogHelper.dismissDialog(CardCheckCodeActivity.this);
                    }

                    @Override
                    public void onResponse(String response) {
                        onSendCodeResult(response);
                    }


                });
    }

    void onSendCodeResult(String json) {
        int code = JsonParser.getCode(json);

        DialogHelper.dismissDialog(this);
        if (code == 1) {
            showToast("验证码已发送到您手机，请注意查收");

            countdown = 60;
            // Clearing pending ticks first stops a second countdown chain from running beside the
            // first when a code is resent, which would otherwise lower the count twice per second.
            handler.removeMessages(1);
            handler.sendEmptyMessage(1);
        } else {
            showToast(R.string.error_server);
        }
    }

    /**
     * Each tick shows the current value, lowers it and schedules itself again one second later
     * until it reaches zero. Starting from 60, the first tick shows 60s at once; the tick that
     * shows 1s also drops the value to 0 and replaces the text with 重试 in the same call, so the
     * retry label appears about 59 seconds after sending.
     */
    private void updateCountdown(Message msg) {
        switch (msg.what) {
            case 1:
                tvCardSend.setText("还剩" + countdown + "s");
                countdown--;
                if (countdown == 0) {
                    tvCardSend.setText("重试");
                } else
                    handler.sendEmptyMessageDelayed(1, 1000);
                break;
        }
    }

    private void activateCard(String orderID,String verifyCode) {
        OkHttpUtils.post().url(ApiUrls.walletUrl)
                .tag(CardCheckCodeActivity.this)
                .addParams("method", "giftcardOrderActive")
                .addParams("userID", PrefsUtil.getString2(this, "userID", ""))
                .addParams("orderID", orderID)
                .addParams("code", verifyCode)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (call.isCanceled())
                            return;

                        showToast(R.string.error_server);
                    }

                    @Override
                    public void onResponse(String response) {
                        onActivateResult(response);
                    }


                });
    }

    void onActivateResult(String json) {
        // On success the screen closes and the gift card detail screen opens with the same
        // giftBean; any other code only shows a prompt, and the entered code stays for the user to
        // correct.
        int code = JsonParser.getCode(json);
        if (code == 1) {
            showToast("已激活");
            finish();
            GiftListDetailActivity.start(this,giftBean);
        }
        else
            showToast("请确认后输入");
    }
}
