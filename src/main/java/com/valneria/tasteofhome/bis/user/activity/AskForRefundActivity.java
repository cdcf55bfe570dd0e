/*
 * Collects a refund request for one order and posts it to the order endpoint. start places the
 * order ID and amount in the intent, and initView shows the amount. The user picks a reason from a
 * list dialog and types an explanation. onClick checks the network, the reason and the explanation
 * in that order, stores both in fields, shows a waiting dialog and calls submitRefund. The reply's
 * code then decides the outcome: code 1 broadcasts a StateEvent and finishes the screen, -100
 * posts a ContextHolder, and any other code shows the server's message.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.comment.api.ApiUrls;
import com.valneria.tasteofhome.comment.event.ContextHolder;
import com.valneria.tasteofhome.comment.event.StateEvent;
import com.valneria.tasteofhome.comment.util.DecimalUtils;
import com.valneria.tasteofhome.comment.util.DialogHelper;
import com.valneria.tasteofhome.comment.util.JsonParser;
import com.valneria.tasteofhome.comment.util.NetworkUtils;
import com.valneria.tasteofhome.comment.util.PrefsUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class AskForRefundActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.et_introduction)
    EditText etIntroduction;
    @BindView(R.id.sv_afr)
    ScrollView scrollView;

    /**
     * Both are written in onClick right before submitRefund, which joins them into the request's
     * message.
     */
    String reason;
    String introduction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_for_refund);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        tvTitle.setText(R.string.afr_title);
        // The amount comes only through start, since its key is private. It is passed to
        // DecimalUtils.setScale2 with a scale argument of 2 before it is shown.
        String money = getIntent().getStringExtra(PARAM_ORDER_MONEY);

        tvMoney.setText(DecimalUtils.setScale2(money, null, 2));
        // Any touch on the scroll view drops focus from the explanation field and hides the
        // keyboard. Returning false leaves the touch to the scroll view, so scrolling still works.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard2();
                return false;
            }
        });
    }

    /**
     * The order ID key is public, but the amount key is private, so outside code has to go through
     * start to supply the amount.
     */
    public static final String PARAM_ORDER_ID = "param_order_id";
    private static final String PARAM_ORDER_MONEY = "param_order_money";

    @OnClick({R.id.ll_reason, R.id.btn_refund})
    public void onClick(View view) {
        // The keyboard is hidden first for both actions, so the reason dialog and the waiting
        // dialog don't open under it.
        hideKeyboard2();
        switch (view.getId()) {
            case R.id.ll_reason:
                new MaterialDialog.Builder(this)
                        .title(R.string.refund_title)
                        .titleColor(ContextCompat.getColor(this, R.color.colorPrimary))
                        .items(R.array.array_refund)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog materialDialog, View v, int position, CharSequence charSequence) {
                                // The chosen item's text becomes the reason. The refund button
                                // reads it back from this view, so its emptiness check passes only
                                // once the view holds text.
                                tvReason.setText(charSequence);
                            }
                        })
                        .show();
                break;
            case R.id.btn_refund:
                // Each failed check shows its own toast and returns before the waiting dialog, so
                // no dialog is left open on a rejected tap.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    showToast(R.string.network_isnot_available);
                    return;
                }

                reason = tvReason.getText().toString();
                if (TextUtils.isEmpty(reason)) {
                    showToast("请选择退款原因");
                    return;
                }

                introduction = etIntroduction.getText().toString();
                if (TextUtils.isEmpty(introduction)) {
                    showToast("请填写退款说明");
                    return;
                }
                // Shown before the request starts. Every response branch, and every error that was
                // not a cancellation, dismisses it.
                DialogHelper.showDialog(this, R.string.dialog_waiting);
                submitRefund();
                break;

        }
    }

    private void submitRefund() {

        // Tagged with this activity so calls can be cancelled by tag, and a cancelled call's error
        // stays quiet. The message joins the two inputs: the reason "A" with the explanation "B"
        // is sent as "A;说明:B".
        OkHttpUtils
                .post()
                .url(ApiUrls.orderUrl)
                .tag(this)
                .addParams("method", "orderRefund")
                .addParams("userID", PrefsUtil.getString2(this, "userID", ""))
                .addParams("orderID", getIntent().getStringExtra(PARAM_ORDER_ID))
                .addParams("message", reason + ";说明:" + introduction)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A cancelled call neither dismisses the dialog nor shows a toast; only
                        // real failures do both.
                        if (!call.isCanceled()) {
                            DialogHelper.dismissDialog(AskForRefundActivity.this);
                            showToast(R.string.error_server);
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        handleResponse(response);
                    }

                    void handleResponse(String response) {
                        // JsonParser.getCode reads the reply's code. Only 1 and -100 get special
                        // handling, and every other value falls to the message branch.
                        int code = JsonParser.getCode(response);
                        if (code == 1) {
                            // On code 1 a StateEvent(-1) goes to the default EventBus. 200
                            // ms later, on the UI thread, the dialog closes, a toast shows and the
                            // screen finishes.
                            EventBus.getDefault().post(new StateEvent(-1));
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            DialogHelper.dismissDialog(AskForRefundActivity.this);
                                            showToast("申请成功");
                                            finish();
                                        }
                                    });
                                }
                            }, 200);
                        } else if (code == -100) {
                            // For -100 the dialog closes and this activity goes to EventBus
                            // subscribers inside a ContextHolder, with no toast here.
                            DialogHelper.dismissDialog(AskForRefundActivity.this);
                            EventBus.getDefault().post(new ContextHolder(AskForRefundActivity.this));
                        } else {
                            DialogHelper.dismissDialog(AskForRefundActivity.this);
                            // Any other code shows the text JsonParser.getContext pulls from the
                            // reply.
                            showToast(JsonParser.getContext(response));
                        }
                    }
                });

    }

    /**
     * Acts only when the explanation field is focusable. It clears the field's focus before
     * calling the base hideKeyboard.
     */
    private void hideKeyboard2() {
        if (etIntroduction.isFocusable()) {
            etIntroduction.clearFocus();
            hideKeyboard();
        }
    }

    /**
     * Opens this screen with both extras set. For example, start(ctx, "42", "9.5") gives the order
     * ID "42" and the amount "9.5".
     */
    public static void start(Context context, String orderId, String money) {
        Intent intent = new Intent(context, AskForRefundActivity.class);
        intent.putExtra(PARAM_ORDER_ID, orderId);
        intent.putExtra(PARAM_ORDER_MONEY, money);
        context.startActivity(intent);
    }
}
