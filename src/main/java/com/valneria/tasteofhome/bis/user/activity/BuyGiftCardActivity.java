/*
 * Lets the user choose a gift card amount from a radio group and a quantity with plus and minus
 * buttons, showing the running total. The join-cart button passes the unit price, the count and
 * the total to CardFillActivity. price holds the chosen option string, and substring(1) drops its
 * first character before parseInt. num is re-read from the quantity view before each change, so
 * the two stay in step.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.comment.widgets.MultiLineRadioGroup;

/**
 * description: 礼品卡充值界面
 */
public class BuyGiftCardActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.mrg_buy_card_money)
    MultiLineRadioGroup mrgBuyCardMoney;
    @BindView(R.id.iv_buy_card_icon)
    ImageView ivBuyCardIcon;
    @BindView(R.id.tv_buy_card_name)
    TextView tvBuyCardName;
    @BindView(R.id.ll_add_all)
    LinearLayout llAddAll;
    @BindView(R.id.tv_card_add_all)
    TextView tvCardAddAll;
    @BindView(R.id.btn_buy_card_join_cart)
    Button btnBuyCardJoinCart;
    @BindView(R.id.iv_plus)
    ImageView ivPlus;
    @BindView(R.id.iv_minus)
    ImageView ivMinus;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;

    private String[] moneyOptions;
    private int num = 1;
    /**
     * Starts as "¥100" so the buttons work before any option is picked. Every option must be one
     * leading character followed by an integer, or parseInt throws.
     */
    String price="¥100";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_gift_card);
        ButterKnife.bind(this);
        initView();

    }

/**
 * Description:初始化控件
 */
    private void initView() {
        tvTitle.setText("礼品卡充值");
        //radiogroup显示内容

        moneyOptions = getResources().getStringArray(R.array.buy_gift_card_money);

        mrgBuyCardMoney.setItemChecked(0);

        mrgBuyCardMoney.setOnCheckChangedListener(new MultiLineRadioGroup.OnCheckChangedListener() {
            @Override
            public void onCheckChanged(MultiLineRadioGroup text_group, int position, boolean isChecked) {
                final EditText etSet = new EditText(BuyGiftCardActivity.this);
                etSet.setTextColor(0xff000000);
                price = moneyOptions[position];

                // Changing the amount resets the quantity to 1, so the total equals the new unit
                // price; choosing "¥200" shows a total of 200.
                num=1;
                tvGoodsNum.setText(num+"");
                tvCardAddAll.setText("总额：¥" + (Integer.parseInt(price.substring(1)) * num));

            }
        });
    }

    @OnClick({R.id.btn_buy_card_join_cart, R.id.iv_plus, R.id.iv_minus})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_buy_card_join_cart:
                // The unit price, count and total are all integers; with "¥100" and a quantity of
                // 3 this passes 100, 3 and 300.
                CardFillActivity.start(this, Integer.parseInt(price.substring(1)), num, Integer.parseInt(price.substring(1)) * num);
                break;
            case R.id.iv_plus:
                // The quantity is taken from the shown text, then incremented and written back
                // along with the new total.
                num = Integer.parseInt(tvGoodsNum.getText().toString());
                tvGoodsNum.setText((++num) + "");
                tvCardAddAll.setText("总额：¥" + (Integer.parseInt(price.substring(1)) * num));

                break;
            case R.id.iv_minus:
                num = Integer.parseInt(tvGoodsNum.getText().toString());
                // The quantity never drops below 1; pressing minus at 1 changes nothing.
                if (num > 1) {
                    tvGoodsNum.setText((--num) + "");
                    tvCardAddAll.setText("总额：¥" + (Integer.parseInt(price.substring(1)) * num));

                }
                break;
        }
    }


}
