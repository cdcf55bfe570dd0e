/*
 * Signs a user in from a phone number and password in three chained steps. A login click is
 * checked locally and then posts a login request. A success code there starts the chat-service
 * login, and that login's success posts a getInfo request with the returned user ID and token.
 * Only when the last response fills the user record are the login flags and user saved to
 * preferences, a CodeEvent(0) posted and the screen finished. The progress dialog opened before
 * the first request is dismissed on success and on the error branches, and a static field exposes
 * the live instance.
 */
package com.valneria.tasteofhome.bis.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.app.LoginUser;
import com.valneria.tasteofhome.bis.customer.CustomerManager;
import com.valneria.tasteofhome.comment.api.ApiUrls;
import com.valneria.tasteofhome.comment.event.CodeEvent;
import com.valneria.tasteofhome.comment.util.DialogHelper;
import com.valneria.tasteofhome.comment.util.JsonParser;
import com.valneria.tasteofhome.comment.util.NetworkUtils;
import com.valneria.tasteofhome.comment.util.PrefsUtil;
import com.valneria.tasteofhome.comment.util.RegexUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户登陆页面
 *
 */
public class LoginAcivity extends BaseActivity{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pass)
    EditText etPass;

    /**
     * Read from the inputs on each login click and kept as fields with phone, because the
     * asynchronous login callback later copies both onto the parsed user record.
     */
    String password;

    /**
     * Created from the login response and then completed by the getInfo response; requestUserInfo
     * reads its ID and token, so it must be set before that call.
     */
    LoginUser userInfo;

    String phone ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Published through getInstance until onDestroy clears it.
        instance = this;
        initTitleBar();
    }

    private void initTitleBar() {
        // The right-hand title text acts as the register link that onClick handles under
        // R.id.tv_right.
        tvRight.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.label_login);
        tvRight.setText(R.string.label_register);
    }

    @OnClick({R.id.btn_login, R.id.btn_forget, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Checks run in this order, and the first failure shows its toast and stops: empty
                // phone, empty password, phone format, password characters, then network
                // availability.
                phone = etPhone.getText().toString();
                password = etPass.getText().toString();
                if(TextUtils.isEmpty(phone)){
                    showToast(R.string.toast_phone_cannot_be_empty);
                    return;
                }
                if(TextUtils.isEmpty(password)){
                    showToast(R.string.toast_password_cannot_be_empty);
                    return;
                }
                // For example 13812345678 passes, while 15412345678 fails because after 15 the
                // third digit may not be 4, and 12345678901 fails because no listed prefix starts
                // it.
                if(!RegexUtil.matches2("^((13[0-9])|(14[0-9])|(17[0-9])|(15[^4,\\D])|(18[0,0-9]))\\d{8}$", phone)){
                    showToast(R.string.toast_phone_error);
                    return;
                }
                // The password must be one or more ASCII letters, digits, underscores or hyphens,
                // so a password containing a space or a symbol such as ! is rejected with a long
                // toast.
                if(!RegexUtil.matches2("^[A-Za-z0-9_-]+$", password)){
                    showLongToast(R.string.toast_pass_error);
                    return;
                }
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    showToast(R.string.network_isnot_available);
                    return;
                }
                hideKeyboard();
                requestLogin();
                break;
            case R.id.btn_forget:
                hideKeyboard();
                Intent intent0 = new Intent(this, ForgetActivity.class);
                startActivity(intent0);
                break;
            case R.id.tv_right:
                hideKeyboard();
                Intent intent = new Intent(this, RegisterActivity.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * 登录
     */
    private void requestLogin() {
        // The dialog stays up across all three requests and is dismissed by the final success or
        // by an error branch.
        DialogHelper.showDialog(this, R.string.dialog_loginning);
        OkHttpUtils
                .post()
                .url(ApiUrls.accountUrl)
                .addParams("method", "login") //登录方式
                .addParams("phone", phone) //用户名
                .addParams("pass", password)//密码
                .build()
                .execute(new StringCallback() { //登录回调
                    @Override
                    public void onError(Call call, Exception e) {
                        // A transport failure dismisses the dialog and shows a generic server
                        // error.
                        DialogHelper.dismissDialog(LoginAcivity.this);
                        showToast(R.string.error_server);
                    }

                    @Override
                    public void onResponse(String response) {
                        handleLoginResponse(response);
                    }

                    /**
                     * 对返回的JSON数据封装
                     * @param response 返回的JSON数据
                     */
                    public void handleLoginResponse(String response) {
                        // Code 1 means success. Code -1 gets a fixed message asking the user to
                        // check the account and password, and any other code shows the
                        // server-supplied text read by getContext.
                        int code = JsonParser.getCode(response);
                        if (code == 1) { //登录成功
                            //先从JSON数据中获取用户的部分信息
                            userInfo = JsonParser.parseUser(response);
                            // The typed phone and password are stored on the record so they are
                            // saved with it later; the chat login below uses the ID and chat
                            // password from the response, not these typed values.
                            userInfo.setPhone(phone);
                            userInfo.setPassword(password);
                            //登陆环信
                            loginIm(userInfo.getUserId(), userInfo.getUserPass());

                        } else { //若登录失败
                            DialogHelper.dismissDialog(LoginAcivity.this);
                            if (code == -1) {
                                showToast("请检查账号密码，确保准确");
                            } else {
                                showToast(JsonParser.getContext(response));
                            }
                        }
                    }
                });
    }

    /**
     * Third step, reached from the chat login's onSuccess; it needs the user ID and token that the
     * login response put into userInfo.
     */
    private void requestUserInfo() {
        OkHttpUtils
                .post()
                .url(ApiUrls.accountUrl)
                .addParams("method", "getInfo")
                .addParams("userID", userInfo.getUserId())
                .addParams("userToken", userInfo.getUserToken())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        DialogHelper.dismissDialog(LoginAcivity.this);
                        showToast(R.string.error_server);
                    }

                    @Override
                    public void onResponse(String response) {
                        handleUserInfoResponse(response);
                    }

                    public void handleUserInfoResponse(String response) {
                        // Starts at -1 so the finally block reports failure if parsing throws
                        // before a code is read.
                        int code = -1;
                        try {
                            JSONObject jo = new JSONObject(response);
                            code = jo.getInt("code");
                            if (code == 1) { //若返回的JSON数据代码为true
                                // A null result from fillUserInfo counts as failure: code is
                                // forced back to -1, which sends control to the finally block's
                                // toast.
                                userInfo = JsonParser.fillUserInfo(userInfo, response);
                                if (userInfo != null) {
                                    // Records the session in preferences as level 3, sets the
                                    // isLogined flag and stores the full user record.
                                    PrefsUtil.putInt(LoginAcivity.this , "level" , 3);
                                    PrefsUtil.putBoolean(LoginAcivity.this, "isLogined", true);
                                    PrefsUtil.saveUser(userInfo, LoginAcivity.this);

                                    showToast("登录成功");
                                    // Posted on the default EventBus before the activity finishes,
                                    // so subscribers hear of the login while this screen is still
                                    // alive.
                                    EventBus.getDefault().post(new CodeEvent(0));
                                    DialogHelper.dismissDialog(LoginAcivity.this);

                                    //需要登录的页面，跳转回来时需要setResult标志位
                                    if (getIntent().getBooleanExtra("is_need_back",false)) {
                                        // startForResult puts is_need_back on the intent, so those
                                        // callers receive RESULT_OK; with start the flag is false
                                        // and no result is set.
                                        setResult(RESULT_OK);
                                    }

                                    finish();
                                } else {
                                    code = -1;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // Runs for a non-1 code, a JSON error or a null fill, dismissing the
                            // dialog and showing one failure toast.
                            if (code != 1) {
                                DialogHelper.dismissDialog(LoginAcivity.this);
                                showToast("用户信息获取失败");
                            }
                        }
                    }
                });
    }

    /**
     * 登录至环信IM服务器。
     */
    private void loginIm(final String username, final String pass) {
        // Second step: signs in to the chat service with the ID and password issued by the server.
        EMChatManager
                .getInstance()
                .login(username, pass, new EMCallBack() { //登录环信服务器

                    @Override
                    public void onSuccess() {
                        // 更新CustomerManager单例的属性
                        CustomerManager
                                .getInstance()
                                .setUserId(username);
                        CustomerManager
                                .getInstance()
                                .setUserPassword(pass);
                        // 加载所有本地会话
                        try {
                            // A failure to load local conversations is only logged and does not
                            // stop the user-info request.
                            EMChatManager
                                    .getInstance()
                                    .loadAllConversations();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        requestUserInfo();
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                    }

                    @Override
                    public void onError(int code, final String message) {
                        // Posted to the UI thread because the toast and dialog touch views; the
                        // chat error code and message are not shown to the user.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("登录失败");
                                DialogHelper.dismissDialog(LoginAcivity.this);
                            }
                        });
                    }
                });
    }

    /**
     * 启动登录页面
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginAcivity.class);
        context.startActivity(intent);
    }

    /**
     * Sets is_need_back so that a successful login returns RESULT_OK to the caller under
     * requestCode.
     */
    public static void startForResult(Activity context,int requestCode) {
        Intent intent = new Intent(context, LoginAcivity.class);
        intent.putExtra("is_need_back",true);
        context.startActivityForResult(intent,requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static reference makes getInstance return null once this screen is gone.
        instance = null;
    }

    private static LoginAcivity instance;

    /**
     * Returns the current instance, or null before onCreate and after onDestroy.
     */
    public static LoginAcivity getInstance() {
        return  instance;
    }
}
