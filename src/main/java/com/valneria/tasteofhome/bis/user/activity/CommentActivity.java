/*
 * Posts a review for one goods item of an order, made up of three star ratings and optional text.
 * start puts the goods id, order id and format into the Intent, and initViews reads them back
 * under the same keys. The button handler checks the network and shows a progress dialog, then
 * calls submitComment 200 ms later. On status 1 the activity shows a toast, posts StateEvent(-1)
 * on EventBus and finishes. Any other status shows the server's message and keeps the form open.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.comment.api.ApiUrls;
import com.valneria.tasteofhome.comment.event.StateEvent;
import com.valneria.tasteofhome.comment.util.DialogHelper;
import com.valneria.tasteofhome.comment.util.JsonParser;
import com.valneria.tasteofhome.comment.util.NetworkUtils;
import com.valneria.tasteofhome.comment.util.PrefsUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;

/**
 * 商品评论
 */
public class CommentActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rb_desc)
    RatingBar rbDesc;
    @BindView(R.id.rb_service)
    RatingBar rbService;
    @BindView(R.id.rb_speed)
    RatingBar rbSpeed;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.sv_comment)
    ScrollView svComment;
    //商品id
    private String goodsId;
    //商品规格
    private String goodsFormat;
    //订单id
    private String orderId;
    /**
     * The text is captured in onClick and read by submitComment when the request is built, after
     * the 200 ms delay.
     */
    private String content;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);

        initViews();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        tvTitle.setText(R.string.ca_title);

        //获取传入的商品id
        goodsId = getIntent().getStringExtra("goodsID");
        //获取传入的订单id
        orderId = getIntent().getStringExtra("orderID");
        //获取传入的商品规格
        goodsFormat = getIntent().getStringExtra("goodsFormat");

        //给svComment设置触摸监听
        svComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //收起软键盘
                hideKeyboard();
                // Returning false leaves the event unconsumed, so the ScrollView still scrolls
                // after the keyboard is hidden.
                return false;
            }
        });

        //给评分条添加改变监听 当值小于1的时候默认为1
        rbDesc.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Ratings below one star are not allowed. If the user drags a bar to 0, it snaps
                // back to 1.0. That setRating call fires this listener again with 1.0, which
                // passes the check, so the callback does not loop.
                if (rating < 1.0f) {
                    ratingBar.setRating(1.0f);
                }
            }
        });

        rbService.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (rating < 1.0f) {
                    ratingBar.setRating(1.0f);
                }
            }
        });

        rbSpeed.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (rating < 1.0f) {
                    ratingBar.setRating(1.0f);
                }
            }
        });
    }

    /**
     * 提交评论按钮监听
     */
    @OnClick(R.id.btn_comment)
    public void onClick() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(R.string.network_isnot_available);
        } else {
            content = etComment.getText().toString();
            // An empty text is still submitted as "", so a review may carry ratings alone.
            if (TextUtils.isEmpty(content)) {
                content = "";
            }
            //提交之前有一个dialog
            DialogHelper.showDialog(this, R.string.dialog_adding);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //提交评论，成功后回到上一个页面
                    submitComment();
                }
            }, 200);
        }
    }

    /**
     * 提交评论
     */
    private void submitComment() {
        // The ratings are sent as float text, for example "4.0". The goods id is prefixed with "",
        // so a missing extra goes out as the text "null". The order id and format are passed as
        // they are.
        OkHttpUtils.post()
                .url(ApiUrls.orderUrl) // 请求地址
                .tag(this) // tag
                .addParams("method", "addComment")
                .addParams("userID", PrefsUtil.getString2(this, "userID", "")) // 用户id
                .addParams("goodsID", "" + goodsId) // 商品id
                .addParams("content", content) // 评论内容
                .addParams("goodsRating", "" + rbDesc.getRating()) // 商品的描述评分
                .addParams("serviceRating", "" + rbService.getRating())  // 服务评分
                .addParams("speedRating", "" + rbSpeed.getRating()) // 速度评分
                .addParams("orderID", orderId)  // 订单id
                .addParams("goodsFormat", goodsFormat)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // For a cancelled call, neither the dialog nor a toast is handled here.
                        if (!call.isCanceled()) {
                            // 提示网络请求失败
                            DialogHelper.dismissDialog(CommentActivity.this);
                            showToast(R.string.error_server);
                        }
                    }

                    public void handleResponse(String response) {
                        DialogHelper.dismissDialog(CommentActivity.this);
                        int status = JsonParser.getCode(response);
                        // On success the activity finishes only after StateEvent(-1) has been
                        // posted, so subscribers are told before this screen closes.
                        if (status == 1) {
                            showToast(R.string.success_add);
                            //评论成功后发送状态改变事件
                            EventBus.getDefault().post(new StateEvent(-1));
                            //关闭当前页面
                            finish();
                        } else {
                            showToast(JsonParser.getContext(response));
                        }
                    }
                });
    }

    //开启当前这个类的方法
    public static void start(Context context, String goodsId, String orderId, String format) {
        // These extra keys must match the ones initViews reads. A different key would leave the
        // matching field null.
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("goodsID", goodsId);
        intent.putExtra("orderID", orderId);
        intent.putExtra("goodsFormat", format);
        context.startActivity(intent);
    }

}
