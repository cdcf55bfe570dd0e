/*
 * Shows one gift card record in detail. start packs the number, time and amount as string extras,
 * and initViews reads them back under the same keys and writes them into the bound text views,
 * prefixing the amount with ¥.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;

public class CardFormDetailActivity extends BaseActivity {
    @BindView(R.id.tv_card_form_num)
    TextView tvCardFormNum;    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_card_form_pay)
    TextView tvCardFormPay;
    @BindView(R.id.tv_card_form_time)
    TextView tvCardFormTime;
    @BindView(R.id.tv_card_form_des)
    TextView tvCardFormDes;
    @BindView(R.id.tv_card_form_type)
    TextView tvCardFormType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_form_detail);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        tvTitle.setText("礼品卡明细详情");
        String num = getIntent().getStringExtra("num");
        String time = getIntent().getStringExtra("time");
        String money = getIntent().getStringExtra("money");
        tvCardFormNum.setText(num);
        tvCardFormPay.setText("¥"+money);
        tvCardFormTime.setText(time);
    }
    /**
     * Callers pass strings that are already formatted; this screen adds no formatting beyond the
     * currency sign.
     */
    public static void start(Context context,String num,String time,String money ){
        Intent intent = new Intent(context,CardFormDetailActivity.class);
        intent.putExtra("num",num);
        intent.putExtra("time",time);
        intent.putExtra("money",money);
        context.startActivity(intent);
    }


}
