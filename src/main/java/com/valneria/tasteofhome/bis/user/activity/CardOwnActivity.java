/*
 * Activates a gift card from the card number and activation code the user types in. onClick checks
 * that both fields are filled, then activateCard posts a cardActivation request with the stored
 * userID to the wallet API. It then shows a success or failure toast based on the response's code
 * field.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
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
import com.valneria.tasteofhome.comment.util.PrefsUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CardOwnActivity:(礼品卡领用页面)
 */

public class CardOwnActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_list_user)
    LinearLayout llListUser;
    @BindView(R.id.et_gift_card_id)
    EditText etGiftCardId;
    @BindView(R.id.et_gift_card_code)
    EditText etGiftCardCode;
    @BindView(R.id.btn_gift_use)
    Button btnGiftUse;
    @BindView(R.id.rl_gift_list_use)
    RelativeLayout rlGiftListUse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_own);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("礼品卡领用");
        // Touching the list container hides the keyboard; returning false lets the touch still
        // reach child views.
        llListUser.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });
    }

    /**
     * No extras are needed, because every input is typed on this screen.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CardOwnActivity.class);
        activity.startActivity(intent);
    }

    @OnClick(R.id.btn_gift_use)
    public void onClick() {
        // The card number is checked before the code, and each empty field stops the request with
        // its own toast.
        if (TextUtils.isEmpty(etGiftCardId.getText())) {
            showToast("请输入卡号");
            return;
        }
        if (TextUtils.isEmpty(etGiftCardCode.getText())) {
            showToast("请输入激活码");
            return;
        }
        activateCard(etGiftCardId.getText().toString(), etGiftCardCode.getText().toString());
    }

    /**
     * 礼品卡激活
     */

    private void activateCard(String cardID, String code) {

        OkHttpUtils.post()
                .url(ApiUrls.walletUrl)
                .addParams("method", "cardActivation")
                .addParams("userID", PrefsUtil.getString2(this, "userID", ""))
                .addParams("cardID", cardID)
                .addParams("code", code)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((String) response);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // Any request error shows the server error toast, including a canceled
                        // call, since this request has no tag check.
                        showToast(R.string.error_server);
                    }

                    public void handleResponse(String response) {

                        // Code 1 shows "激活成功" and any other code shows "操作失败"; malformed JSON is
                        // only logged, with no toast.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 1) {
                                showToast("激活成功");
                            } else {
                                showToast("操作失败");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

    }
}
