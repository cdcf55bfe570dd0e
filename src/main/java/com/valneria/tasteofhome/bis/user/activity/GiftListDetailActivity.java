/*
 * Shows one gift-card order received through the intent as a parcelable, with its amount, order
 * ID, formatted operation time and card count. Its button opens the consumption list for that
 * order. start packs the bean under the key that initViews reads, and onClick passes the bean's
 * order ID on as a string.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.comment.bean.GiftListBean;
import com.valneria.tasteofhome.comment.util.DateUtils2;

public class GiftListDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_card_form_money)
    TextView tvCardFormMoney;
    @BindView(R.id.tv_card_form_num)
    TextView tvCardFormNum;
    @BindView(R.id.tv_card_form_time)
    TextView tvCardFormTime;
    @BindView(R.id.tv_card_form_type)
    TextView tvCardFormType;
    @BindView(R.id.tv_card_form_amount)
    TextView tvCardFormAmount;
    @BindView(R.id.btn_gift_form_consume)
    Button btnGiftFormConsume;
    private GiftListBean giftListBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_list_detail);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        tvTitle.setText("订单详情");
        if (giftListBean == null) {
            giftListBean = new GiftListBean();
        }
        // The intent extra replaces the placeholder created above; start() is what puts it there
        // under this key.
        giftListBean = getIntent().getParcelableExtra("giftListBean");
        tvCardFormMoney.setText("¥" + giftListBean.getMoney());
        tvCardFormNum.setText(giftListBean.getOrderID() + "");
        // The operation time is formatted by DateUtils2 using the pattern year-month-day
        // hour:minute:second.
        tvCardFormTime.setText(DateUtils2.formatDate(giftListBean.getOpTime(), "yyyy-MM-dd HH:mm:ss"));
        // The count is shown with the card unit suffix appended.
        tvCardFormAmount.setText(giftListBean.getNumber() + "张");
    }

    public static void start(Context context, GiftListBean giftListBean) {
        Intent intent = new Intent(context, GiftListDetailActivity.class);
        intent.putExtra("giftListBean", giftListBean);
        context.startActivity(intent);
    }

    /**
     * The order ID is turned into a string for GiftConsumeDetailActivity.start, which stores it
     * under "orderID".
     */
    @OnClick(R.id.btn_gift_form_consume)
    public void onClick(View view) {
        GiftConsumeDetailActivity.start(GiftListDetailActivity.this, giftListBean.getOrderID() + "");
    }
}
