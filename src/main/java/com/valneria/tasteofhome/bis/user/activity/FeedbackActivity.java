/*
 * Sends the user's opinion, with an optional goods name, brand and origin, to the account
 * endpoint. The click handler reads the four fields and refuses to continue when the opinion is
 * empty. Otherwise it hides the keyboard, shows a waiting dialog and calls submitFeedback 200 ms
 * later. On any reply the activity shows a toast and finishes. On a network error that was not
 * cancelled it shows an error and stays open.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.comment.api.ApiUrls;
import com.valneria.tasteofhome.comment.util.DialogHelper;
import com.valneria.tasteofhome.comment.util.JsonParser;
import com.valneria.tasteofhome.comment.util.PrefsUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

// 功能描述: 提交意见给平台
public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_goods_name)
    EditText etGoodsName;
    @BindView(R.id.et_brand_name)
    EditText etBrandName;
    @BindView(R.id.et_origin)
    EditText etOrigin;
    @BindView(R.id.et_feed)
    EditText etFeed;
    @BindView(R.id.sv_feed)
    ScrollView svFeed;

    //商品名称
    String goodsName;
    //商品品牌
    String goodsBrand;
    //商品产地
    String goodsPlace;
    //意见
    String opinion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);

        initViews();
    }

    /**
     * 初始化视图
     */
    private void initViews() {

        tvTitle.setText(R.string.fb_title);
        svFeed.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //软键盘收回
                hideKeyboard();
                // Returning false lets the ScrollView still handle the touch after the keyboard is
                // hidden.
                return false;
            }
        });
    }

    /**
     * “提交意见”监听
     */
    @OnClick(2131558679)
    public void onClick() {
        //获得商品名称
        goodsName = "" + etGoodsName.getText().toString();
        //获得商品品牌
        goodsBrand = "" + etBrandName.getText().toString();
        //商品产地
        goodsPlace = "" + etOrigin.getText().toString();
        //意见内容
        opinion = "" + etFeed.getText().toString();

        //意见是必填，要不然就没提交的必要
        if (TextUtils.isEmpty(opinion)) {
            // Only the opinion is checked here. Name, brand and origin may be empty and are sent
            // as "".
            showToast("留言必须填写");
        } else {
            //隐藏软键盘
            hideKeyboard();
            //弹出一个dialog
            DialogHelper.showDialog(this, R.string.dialog_waiting);
            // submitFeedback runs 200 ms after the dialog appears. finish is called once
            // the reply arrives, not when the request is sent.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The Handler is created in the click callback on the main thread, so this
                    // Runnable already runs there. runOnUiThread then calls submitFeedback
                    // directly.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //提交给服务器
                            submitFeedback();
                        }
                    });
                }
            }, 200);
        }
    }

    /**
     * 提交意见给平台
     */
    private void submitFeedback() {
        // The four strings were captured in onClick, so edits made during the 200 ms delay are not
        // sent.
        OkHttpUtils.post()
                .url(ApiUrls.accountUrl) // 请求地址
                .tag(this) // tag
                .addParams("method", "feedback")
                .addParams("userID", PrefsUtil.getString2(this, "userID", "")) // 用户id
                .addParams("goodsName", goodsName) // 商品名称
                .addParams("goodsBrand", goodsBrand)  // 商品品牌
                .addParams("goodsPlace", goodsPlace) // 商品产地
                .addParams("opinion", opinion)  // 意见内容
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // Only errors from calls that were not cancelled close the dialog and show
                        // the server error. The activity stays open, so the user can submit again.
                        if (!call.isCanceled()) {
                            // 提示网络请求失败
                            DialogHelper.dismissDialog(FeedbackActivity.this);
                            showToast(R.string.error_server);
                        }
                    }

                    public void handleResponse(String response) {
                        int status = JsonParser.getCode(response);
                        DialogHelper.dismissDialog(FeedbackActivity.this);

                        if (status == 1) {
                            showToast("感谢您的反馈");
                        } else {
                            showToast(JsonParser.getContext(response));
                        }
                        // The activity finishes after any reply, whether the status was 1 or not.
                        // A failure is reported only by the toast above.
                        FeedbackActivity.this.finish();
                    }
                });
    }

}
