/*
 * Runs the forgot-password screen: the user requests an SMS code for a phone number, then submits
 * the code with a new password. SMSSDK results reach an EventHandler, which forwards them as
 * message 0 to a handler that holds the activity weakly. The same handler drives a once-per-second
 * countdown on the code button with message 1. A successful code check posts the phone and new
 * password to the account endpoint and closes the screen when the response code is 1. The SMS
 * handler is registered only between onResume and onPause.
 */
package com.valneria.tasteofhome.bis.login.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.utils.SMSLog;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.comment.api.ApiUrls;
import com.valneria.tasteofhome.comment.util.DialogHelper;
import com.valneria.tasteofhome.comment.util.JsonParser;
import com.valneria.tasteofhome.comment.util.NetworkUtils;
import com.valneria.tasteofhome.comment.util.RegexUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 找回密码
 */

public class ForgetActivity extends BaseActivity {

    private static String smsAppKey = "YOUR_SMS_APP_KEY";
    private static String smsAppSecret = "YOUR_SMS_APP_SECRET";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.et_pass_again)
    EditText etPassAgain;
    @BindView(R.id.btn_code)
    Button btnCode;

    /**
     * 手机号
     */
    private String phoneNumber;
    /**
     * 验证码
     */
    private String verificationCode;
    /**
     * 密码
     */
    private String password;
    /**
     * 确认密码
     */
    private String confirmPassword;

    /**
     * Seconds left on the code button; set to 60 when a code is sent and counted down by message
     * 1.
     */
    private int countdownSeconds = 0;
    private WeakActivityHandler handler;

    private EventHandler smsEventHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);

        // Binding must come before setupViews, which uses tvTitle, etPhone and btnCode.
        ButterKnife.bind(this);

        setupViews();
    }

    /**
     * 处理短信验证和停止倒计时消息的handler
     */
    private static class WeakActivityHandler extends Handler {
        /**
         * The weak reference keeps queued or delayed messages, such as pending countdown ticks,
         * from holding a finished activity; if it has been collected the message is dropped.
         */
        private final WeakReference<Activity> activityRef;

        public WeakActivityHandler(ForgetActivity activity) {
            this.activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ForgetActivity activity = (ForgetActivity) activityRef.get();
            if (activity != null) {
                activity.handleSmsMessage(msg);
            }
        }
    }

    private void setupViews() {
        //设置标题
        tvTitle.setText(R.string.fa_title);

        // Must exist before smsEventHandler, because afterEvent posts through it.
        handler = new WeakActivityHandler(this);

        // 初始化短信平台，在AppKey和AppSecret填写你申请到的信息
        SMSSDK.initSDK(this, smsAppKey, smsAppSecret);

        smsEventHandler = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                // Each SMSSDK callback becomes message 0, with the event in arg1, the result in
                // arg2 and the payload in obj. handleSmsMessage then runs on the thread that
                // created the handler in onCreate, where views may be touched.
                Message msg = handler.obtainMessage(0);
                msg.arg1 = event;
                msg.arg2 = result;
                msg.obj = data;
                handler.sendMessage(msg);
            }
        };

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 输入的号码改变的时候停止计时
                if (handler.hasMessages(1)) {
                    // A pending message 1 means a countdown is running; clearing all queued
                    // messages stops it, and the reset button lets a code be requested for the new
                    // number.
                    handler.removeCallbacksAndMessages(null);
                    btnCode.setText(R.string.rg_code_get);
                    btnCode.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.btn_confirm, R.id.btn_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm://找回密码
                phoneNumber = etPhone.getText().toString();
                verificationCode = etCode.getText().toString();
                password = etPass.getText().toString();
                confirmPassword = etPassAgain.getText().toString();

                // Each check shows its toast and breaks out of the switch, so only the first
                // failing rule is reported and nothing is sent.
                if (TextUtils.isEmpty(phoneNumber)) {
                    showToast(R.string.toast_phone_cannot_be_empty);
                    break;
                }
                // Accepts exactly eleven digits whose first three fit one of the listed prefix
                // groups; spaces or a leading plus are rejected.
                if (!RegexUtil.matches2("^((13[0-9])|(14[0-9])|(17[0-9])|(15[^4,\\D])|(18[0,0-9]))\\d{8}$", phoneNumber)) {
                    showToast(R.string.toast_phone_error);
                    break;
                }
                if (TextUtils.isEmpty(verificationCode)) {
                    showToast(R.string.toast_code_cannot_be_empty);
                    break;
                }
                if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword)) {
                    showToast(R.string.toast_password_cannot_be_empty);
                    break;
                }
                // Lengths from 6 to 16 inclusive pass, so a five-character password such as abc12
                // is rejected.
                if (password.length() < 6 || password.length() > 16) {
                    showToast("密码的长度必须在6和16之间");
                    break;
                }
                if (confirmPassword.length() < 6 || confirmPassword.length() > 16) {
                    showToast("密码的长度必须在6和16之间");
                    break;
                }
                if (!RegexUtil.matches2("^[A-Za-z0-9_-]+$", password)) {
                    showLongToast(R.string.toast_pass_error);
                    break;
                }
                if (!RegexUtil.matches2("^[A-Za-z0-9_-]+$", confirmPassword)) {
                    showLongToast(R.string.toast_pass_error);
                    break;
                }
                if (!password.equals(confirmPassword)) {
                    showToast("两次输入的密码不一致");
                    break;
                }
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    showToast(R.string.network_isnot_available);
                    break;
                }
                DialogHelper.showDialog(this, R.string.dialog_modifing);
                // Only the code is checked here; the new password is sent later by
                // requestPasswordReset, once the completed-verification result comes back through
                // the handler.
                SMSSDK.submitVerificationCode("86", phoneNumber, verificationCode);
                break;
            case R.id.btn_code://获取验证码
                phoneNumber = etPhone.getText().toString();
                if (TextUtils.isEmpty(phoneNumber)) {
                    showToast(R.string.toast_phone_cannot_be_empty);
                    break;
                }
                if (!RegexUtil.matches2("^((13[0-9])|(14[0-9])|(17[0-9])|(15[^4,\\D])|(18[0,0-9]))\\d{8}$", phoneNumber)) {
                    showToast(R.string.toast_phone_error);
                    break;
                }
                // The button stays disabled until a result arrives: a failure re-enables it at
                // once, a success only when the countdown ends.
                btnCode.setEnabled(false);
                hideKeyboard();
                DialogHelper.showDialog(this, R.string.dialog_sending);
                SMSSDK.getVerificationCode("86", phoneNumber);
                break;
        }
    }

    private void handleSmsMessage(Message msg) {
        switch (msg.what) {
            case 0: // SMSSDK回调
            {
                int event = msg.arg1;
                int result = msg.arg2;
                Object data = msg.obj;

                if (result == -1) { // 成功
                    if (event == 3) { // 完成验证
                        // The dialog opened on submit stays up here; the HTTP callbacks in
                        // requestPasswordReset dismiss it.
                        requestPasswordReset();
                    } else if (event == 2) { // 验证码已经发送
                        DialogHelper.dismissDialog(this);
                        showToast("验证码已发送");
                        countdownSeconds = 60;
                        // Removing any earlier tick first keeps two countdown chains from running
                        // together and stepping the counter twice per second.
                        handler.removeMessages(1);
                        handler.sendEmptyMessage(1);
                    }
                } else {
                    DialogHelper.dismissDialog(this);
                    btnCode.setEnabled(true);
                    btnCode.setText("重试");
                    int status = 0;
                    // On failure the payload is treated as a Throwable whose message is a JSON
                    // object. A non-empty detail is shown as is and ends handling; otherwise its
                    // status picks a string resource below. If the cast or parse fails, status
                    // stays 0.
                    try {
                        ((Throwable) data).printStackTrace();
                        Throwable throwable = (Throwable) data;
                        JSONObject object = new JSONObject(throwable.getMessage());
                        String des = object.optString("detail");
                        status = object.optInt("status");
                        if (!TextUtils.isEmpty(des)) {
                            showLongToast(des);
                            return;
                        }
                    } catch (Exception e) {
                        SMSLog.getInstance().w(e);
                    }
                    int resId;
                    // A status of 400 or more is looked up by name, so 400 becomes
                    // smssdk_error_desc_400; a lower status, including the default 0, falls back
                    // to the network error text.
                    if (status >= 400) {
                        resId = com.mob.tools.utils.R.getStringRes(this, "smssdk_error_desc_" + status);
                    } else {
                        resId = com.mob.tools.utils.R.getStringRes(this, "smssdk_network_error");
                    }
                    // An id of 0 or less is treated as no matching resource and gives the generic
                    // toast.
                    if (resId > 0) {
                        showLongToast(resId);
                    } else {
                        showToast("未知错误");
                    }
                }
            }
            break;
            case 1: // 计时器倒计时
            {
                // The value is shown before it is decremented, so from 60 the button reads 60 down
                // to 1; the tick that shows 1 drops the counter to 0 and re-enables the button.
                btnCode.setText(countdownSeconds + "");
                --countdownSeconds;
                if (countdownSeconds <= 0) {
                    btnCode.setText("重试");
                    btnCode.setEnabled(true);
                } else {
                    // Each tick schedules the next one a second later, so the countdown lasts
                    // about 60 seconds and ends on its own.
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }
            break;
        }
    }

    /**
     * 联网修改密码
     */
    private void requestPasswordReset() {
        OkHttpUtils.post()
                .url(ApiUrls.accountUrl)
                .addParams("method", "forgetPass")
                .addParams("phone", phoneNumber)
                .addParams("pass", password)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response) {
                        DialogHelper.dismissDialog(ForgetActivity.this);
                        // A code of 1 means success and closes the screen; any other code shows
                        // the text JsonParser.getContext pulls from the response.
                        if (JsonParser.getCode(response) == 1) {
                            showToast("密码修改成功");
                            finish();
                        } else {
                            showToast(JsonParser.getContext(response));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // A cancelled call gets no toast and leaves the dialog as it is.
                        if (!call.isCanceled()) {
                            DialogHelper.dismissDialog(ForgetActivity.this);
                            showLongToast(R.string.error_server);
                        }
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused, SMS results are not delivered to this screen.
        SMSSDK.unregisterEventHandler(smsEventHandler);
    }

    @Override
    public void onResume() {
        super.onResume();
        SMSSDK.registerEventHandler(smsEventHandler);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending countdown ticks and SMS messages so nothing runs against views of a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }
}
