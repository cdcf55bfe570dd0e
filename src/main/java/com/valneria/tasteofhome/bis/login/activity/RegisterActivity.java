/*
 * Runs sign-up by phone: the user gets an SMS code through SMSSDK, fills in a password and an
 * area, and submitting verifies the code before the account is created on the server. SMSSDK
 * results reach an EventHandler, which forwards them as message 0 to RegisterHandler; the handler
 * then calls handleSmsResult, where message 1 also drives the resend countdown on the code button.
 * A verified code starts a chain: requestRegister, requestLogin a second later, loginIm, then
 * requestUserInfo. The last step saves the user and closes this screen and the login screen.
 */
package com.valneria.tasteofhome.bis.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.app.LoginUser;
import com.valneria.tasteofhome.bis.customer.CustomerManager;
import com.valneria.tasteofhome.bis.recycle.activity.AreaChooseActivity;
import com.valneria.tasteofhome.bis.recycle.activity.LocalWebActivity;
import com.valneria.tasteofhome.comment.api.ApiUrls;
import com.valneria.tasteofhome.comment.event.CodeEvent;
import com.valneria.tasteofhome.comment.util.DialogHelper;
import com.valneria.tasteofhome.comment.util.JsonParser;
import com.valneria.tasteofhome.comment.util.NetworkUtils;
import com.valneria.tasteofhome.comment.util.PrefsUtil;
import com.valneria.tasteofhome.comment.util.RegexUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {
    private static String appKey = "YOUR_SMSSDK_APP_KEY";
    private static String appSecret = "YOUR_SMSSDK_APP_SECRET";
    /**
     * Created in init and registered with SMSSDK only between onResume and onPause.
     */
    private EventHandler smsEventHandler;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_code)
    Button btnCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;

    /**
     * Static handle set in onCreate and cleared in onDestroy.
     */
    public static RegisterActivity instance;

    /**
     * Filled from the inputs on each click; the later register, login and user-info requests read
     * these fields, not the inputs.
     */
    private String phone;
    private String code;
    private String password;
    /**
     * Set only in onActivityResult from the area picker; they stay null until an area is picked.
     */
    private String province;
    private String city;
    private String county;

    /**
     * One handler carries both SMS results (what 0) and countdown ticks (what 1).
     */
    private RegisterHandler handler;
    /**
     * Seconds left before a code can be requested again; set to 60 when a code is sent.
     */
    private int countdown = 0;
    /**
     * Built by the login response and completed by the user-info response.
     */
    private LoginUser user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register);

        instance = this;

        // instance is this here, so the @BindView fields are filled before init uses them.
        ButterKnife.bind(instance);

        init();
    }

    private void init() {
        tvTitle.setText(R.string.label_register);
        // OR-ing in the underline flag keeps the existing paint flags while underlining the
        // agreement text.
        tvAgreement.getPaint().setFlags(tvAgreement.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvAgreement.getPaint().setAntiAlias(true);

        // Created on the main thread in onCreate, so its messages are handled on the thread that
        // may touch the views.
        handler = new RegisterHandler(this);

        SMSSDK.initSDK(this, appKey, appSecret);
        // afterEvent copies event, result and data into a message instead of touching views,
        // leaving all UI work to handleSmsResult on the handler's thread.
        smsEventHandler = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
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
                // Editing the phone while a tick is pending cancels the countdown and re-enables
                // the button, so a code can be requested for the new number at once;
                // removeCallbacksAndMessages(null) also drops any queued SMS result.
                if (handler.hasMessages(1)) {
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

    @OnClick({R.id.ll_address, R.id.btn_code, R.id.btn_register, R.id.ll_agreement})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_address:
                // Request code 1 is what onActivityResult checks before accepting the picked area.
                AreaChooseActivity.startForResult(this, 1);
                break;
            case R.id.btn_code:
                phone = etPhone.getText().toString();
                if (!TextUtils.isEmpty(phone)) {
                    // Accepts 11 digits starting with 13, 14, 17 or 18, or with 15 followed by any
                    // digit but 4; for example 13812345678 matches and 15412345678 does not.
                    if (RegexUtil.matches2("^((13[0-9])|(14[0-9])|(17[0-9])|(15[^4,\\D])|(18[0,0-9]))\\d{8}$", phone)) {
                        // The button stays disabled until an SMS result arrives: success starts
                        // the countdown, failure re-enables it.
                        btnCode.setEnabled(false);
                        hideKeyboard();
                        DialogHelper.showDialog(this, R.string.dialog_sending);
                        // The number is sent with country code 86; the outcome comes back through
                        // smsEventHandler.
                        SMSSDK.getVerificationCode("86", phone);
                    } else {
                        showToast(R.string.toast_phone_error);
                    }
                } else {
                    showToast(R.string.toast_phone_cannot_be_empty);
                }
                break;
            case R.id.btn_register:
                phone = etPhone.getText().toString();
                code = etCode.getText().toString();
                password = etPass.getText().toString();

                // The checks run in order, and the first failure shows its toast and stops; for
                // example a 5-character password fails the length check before the character
                // check.
                if (TextUtils.isEmpty(phone)) {
                    showToast(R.string.toast_phone_cannot_be_empty);
                } else if (!RegexUtil.matches2("^((13[0-9])|(14[0-9])|(17[0-9])|(15[^4,\\D])|(18[0,0-9]))\\d{8}$", phone)) {
                    showToast(R.string.toast_phone_error);
                } else if (TextUtils.isEmpty(code)) {
                    showToast(R.string.toast_code_cannot_be_empty);
                } else if (TextUtils.isEmpty(password)) {
                    showToast(R.string.toast_password_cannot_be_empty);
                } else if (password.length() < 6 || password.length() > 16) {
                    showToast("密码的长度必须在6和16之间");
                } else if (!RegexUtil.matches2("^[A-Za-z0-9_-]+$", password)) {
                    // Reached when the password has any character outside letters, digits,
                    // underscore and hyphen, so abc_123 passes and abc 123 lands here.
                    showLongToast(R.string.toast_pass_error);
                } else if (TextUtils.isEmpty(tvAddress.getText().toString())) {
                    // Reached when tvAddress is empty; onActivityResult fills it when an area is
                    // picked, together with province, city and county.
                    showToast(R.string.toast_area_cannot_be_empty);
                } else if (!NetworkUtils.isNetworkAvailable(this)) {
                    showToast(R.string.network_isnot_available);
                } else {
                    hideKeyboard();
                    DialogHelper.showDialog(this, R.string.dialog_registering);
                    // Submitting only verifies the code; the account is created when the verified
                    // event reaches handleSmsResult.
                    SMSSDK.submitVerificationCode("86", phone, code);
                }
                break;
            case R.id.ll_agreement:
                LocalWebActivity.launch(this, "用户服务协议", "file:///android_asset/rule.html");
                break;
        }
    }

    /**
     * Public so RegisterHandler can call it; it runs on the handler's thread for what 0 (SMS
     * outcomes) and what 1 (countdown ticks).
     */
    public void handleSmsResult(Message msg) {
        switch (msg.what) {
            case 0: {
                int event = msg.arg1;
                int result = msg.arg2;
                Object data = msg.obj;

                // A result of -1 is treated as success; any other result takes the error path.
                if (result == -1) {
                    // 3: code verified, 2: code sent
                    if (event == 3) {
                        requestRegister();
                    } else if (event == 2) {
                        DialogHelper.dismissDialog(this);
                        showToast("验证码已发送");
                        // Resets to 60 and removes any queued tick before sending one, so only one
                        // tick chain runs.
                        countdown = 60;
                        handler.removeMessages(1);
                        handler.sendEmptyMessage(1);
                    }
                } else {
                    // On any failure the dialog closes and the button is re-enabled with the retry
                    // label.
                    DialogHelper.dismissDialog(this);
                    btnCode.setEnabled(true);
                    btnCode.setText("重试");

                    int status = 0;

                    // The error is read as a Throwable whose message is JSON. A non-empty detail
                    // is shown and ends handling; otherwise its status picks a string below. If
                    // the cast or parse throws, status stays 0.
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

                    // Statuses of 400 and up look up a resource named by appending the status,
                    // such as smssdk_error_desc_400; lower values, including 0 from a failed
                    // parse, use the network error string.
                    if (status >= 400) {
                        resId = com.mob.tools.utils.R.getStringRes(this, "smssdk_error_desc_" + status);
                    } else {
                        resId = com.mob.tools.utils.R.getStringRes(this, "smssdk_network_error");
                    }

                    // A non-positive id is taken as not found, and a fixed unknown-error toast is
                    // shown instead.
                    if (resId > 0) {
                        showLongToast(resId);
                    } else {
                        showToast("未知错误");
                    }
                }
                break;
            }
            // With countdown 60 the button shows 60, countdown drops to 59, and the next tick
            // follows in 1000 ms. The tick that shows 1 drops it to 0, which restores the retry
            // label and re-enables the button, so 60 numbers appear over about a minute.
            case 1: {
                btnCode.setText(countdown + "");
                countdown--;

                if (countdown == 0) {
                    btnCode.setText("重试");
                    btnCode.setEnabled(true);
                } else {
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
                break;
            }
        }
    }

    /**
     * Sends the phone, password and picked area to the account endpoint after the SMS code is
     * verified.
     */
    private void requestRegister() {
        OkHttpUtils.post().url(ApiUrls.accountUrl)
                .addParams("method", "register")
                .addParams("phone", phone)
                .addParams("pass", password)
                .addParams("province", province)
                .addParams("city", city)
                .addParams("county", county)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        DialogHelper.dismissDialog(RegisterActivity.this);
                        showToast(R.string.error_server);
                    }

                    @Override
                    public void onResponse(String response) {
                        handleRegisterResponse(response);
                    }

                    public void handleRegisterResponse(String response) {
                        DialogHelper.dismissDialog(RegisterActivity.this);

                        int flag = JsonParser.getCode(response);
                        // Code 1 opens the logging-in dialog and logs in a second later; 0 and -1
                        // get fixed messages, and any other code shows the text taken from the
                        // response.
                        if (flag == 1) {
                            DialogHelper.showDialog(RegisterActivity.this, R.string.dialog_loginning);

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // requestLogin is started from the main thread through
                                    // runOnUiThread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            requestLogin();
                                        }
                                    });
                                }
                            }, 1000);
                        } else if (flag == 0) {
                            showToast("手机号已经注册");
                        } else if (flag == -1) {
                            showToast("注册失败");
                        } else {
                            showToast(JsonParser.getContext(response));
                        }
                    }
                });
    }

    /**
     * Logs in with the phone and password just registered; the logging-in dialog stays up until
     * loginIm fails or requestUserInfo answers.
     */
    private void requestLogin() {
        OkHttpUtils.post().url(ApiUrls.accountUrl)
                .addParams("method", "login")
                .addParams("phone", phone)
                .addParams("pass", password)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        DialogHelper.dismissDialog(RegisterActivity.this);
                        showToast(R.string.error_server);
                    }

                    @Override
                    public void onResponse(String response) {
                        handleLoginResponse(response);
                    }

                    public void handleLoginResponse(String response) {
                        int flag = JsonParser.getCode(response);

                        // A code of 1 with a user that cannot be parsed becomes -1, so it gets the
                        // same failure toast as a rejected login.
                        if (flag == 1) {
                            user = JsonParser.parseUser(response);
                            if (user != null) {
                                user.setPhone(phone);
                                user.setPassword(password);
                                // The chat login uses the user id and pass from the response, not
                                // the typed phone and password.
                                loginIm(user.getUserId(), user.getUserPass());
                            } else {
                                flag = -1;
                            }
                        }

                        if (flag != 1) {
                            DialogHelper.dismissDialog(RegisterActivity.this);
                            showToast("请检查账号密码，确保准确");
                        }
                    }
                });
    }

    /**
     * Needs a user with an id and token, which only the success path of requestLogin sets before
     * loginIm calls this.
     */
    private void requestUserInfo() {
        OkHttpUtils.post().url(ApiUrls.accountUrl)
                .addParams("method", "getInfo")
                .addParams("userID", user.getUserId())
                .addParams("userToken", user.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        DialogHelper.dismissDialog(RegisterActivity.this);
                        showToast(R.string.error_server);
                    }

                    @Override
                    public void onResponse(String response) {
                        handleUserInfoResponse(response);
                    }

                    public void handleUserInfoResponse(String response) {
                        // The dialog is closed first, so it is gone on every outcome.
                        DialogHelper.dismissDialog(RegisterActivity.this);

                        int flag = JsonParser.getCode(response);
                        if (flag == 1) {
                            user = JsonParser.fillUserInfo(user, response);

                            if (user != null) {
                                // Saving comes before the event is posted, so the stored user,
                                // level 3 and the logged-in flag are in place when listeners
                                // react.
                                PrefsUtil.putInt(RegisterActivity.this, "level", 3);
                                PrefsUtil.putBoolean(RegisterActivity.this, "isLogined", true);
                                PrefsUtil.saveUser(user, RegisterActivity.this);
                                showToast("登录成功");

                                // 通知其他页面已经登录
                                EventBus.getDefault().post(new CodeEvent(0));

                                // getInstance may return null when the login screen is already
                                // gone, and then that step is skipped.
                                if (LoginAcivity.getInstance() != null) {
                                    LoginAcivity.getInstance().finish();
                                }

                                finish();
                            } else {
                                flag = -1;
                            }
                        }

                        if (flag != 1) {
                            showToast("用户信息获取失败");
                        }
                    }
                });
    }

    /**
     * The parameters shadow the phone and password fields; they receive the user id and pass from
     * the login response.
     */
    private void loginIm(final String phone, final String password) {
        EMChatManager.getInstance().login(phone, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Stores the chat credentials, then loads conversations; a failure there is only
                // printed and does not stop requestUserInfo.
                CustomerManager.getInstance().setUserId(phone);
                CustomerManager.getInstance().setUserPassword(password);

                try {
                    EMChatManager.getInstance().loadAllConversations();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                requestUserInfo();
            }

            @Override
            public void onError(int i, String s) {
                // Toast and dialog work from this callback is posted to the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("登录失败");
                        DialogHelper.dismissDialog(RegisterActivity.this);
                    }
                });
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 with all three extras is accepted; anything else leaves the previous
        // area unchanged.
        if (resultCode == RESULT_OK) {
            /**
             * 回传的数据包括所选区县的省、市、县名称
             */
            if (requestCode == 1 && data != null && data.hasExtra("province")
                    && data.hasExtra("city") && data.hasExtra("county")) {
                province = data.getStringExtra("province");
                city = data.getStringExtra("city");
                county = data.getStringExtra("county");

                // A county equal to the _empty string resource is blanked, so the label ends after
                // the city instead of showing that text.
                if (TextUtils.equals(county, getString(R.string._empty))) {
                    county = "";
                }

                tvAddress.setText(province + " " + city + " " + county);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume, so the SMS handler is registered only while this screen is in the
        // foreground.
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
        // Drops pending countdown ticks and SMS messages so none fire after destruction.
        handler.removeCallbacksAndMessages(null);
        instance = null;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, RegisterActivity.class));
    }

    /**
     * Static, with a weak reference, so that queued messages such as a countdown tick up to a
     * second away do not keep a destroyed activity alive; messages for a collected activity are
     * dropped.
     */
    private static class RegisterHandler extends Handler {
        private final WeakReference<Activity> activityRef;

        public RegisterHandler(RegisterActivity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final RegisterActivity activity = (RegisterActivity) activityRef.get();
            if (activity != null) {
                activity.handleSmsResult(msg);
            }
        }
    }
}
