/*
 * Lets one order in the order-confirm flow choose whether to pay from the gift-card balance. The
 * caller passes this order's amount, what other orders already take from the card, and this
 * order's current deduction, all as decimal strings. The screen shows the amounts, then asks the
 * wallet service for the balance. Each toggle of the checkbox, and the wallet reply, recompute the
 * deduction through getDeduction and refresh four amounts. The button returns the deduction with
 * RESULT_OK for request code 6.
 */
package com.valneria.tasteofhome.bis.cart.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.comment.api.ApiUrls;
import com.valneria.tasteofhome.comment.bean.WalletBean;
import com.valneria.tasteofhome.comment.event.ContextHolder;
import com.valneria.tasteofhome.comment.util.JsonParser;
import com.valneria.tasteofhome.comment.util.PrefsUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.math.RoundingMode;

import okhttp3.Call;

/**
 * Lets one order of the order-confirm screen pay part of its amount from the gift-card balance.
 * The balance left for this order is the wallet's gift-card money minus what the other orders
 * already use. The deduction chosen here is returned under "param_card_fee".
 */
public class OrderConfirmGiftCardActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.cb_use)
    CheckBox cbUse;
    @BindView(R.id.tv_card_left)
    TextView tvCardLeft;
    @BindView(R.id.tv_need_price)
    TextView tvNeedPrice;
    @BindView(R.id.tv_price_left)
    TextView tvPriceLeft;

    /**
     * payMoney is floored at 0 when it is read, so a negative order amount never feeds the math.
     */
    BigDecimal payMoney;
    BigDecimal othersCardFee;
    /**
     * This starts at 0, so a checked box deducts nothing until the wallet reply arrives.
     */
    BigDecimal available = BigDecimal.ZERO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirm_gift_card);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        tvTitle.setText(R.string.ocg_title);
        // new BigDecimal throws on a null or non-numeric extra, so start must be given valid
        // decimal strings.
        payMoney = new BigDecimal(getIntent().getStringExtra("param_pay_money")).max(BigDecimal.ZERO);
        othersCardFee = new BigDecimal(getIntent().getStringExtra("param_others_card_fee"));
        String currentCardFee = getIntent().getStringExtra("param_card_fee");
        // Any positive current fee pre-checks the box; 0 or a negative fee leaves it unchecked.
        cbUse.setChecked(new BigDecimal(currentCardFee).signum() > 0);
        cbUse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showAmounts();
            }
        });
        showAmounts();
        loadWallet();
    }

    private void loadWallet() {
        OkHttpUtils.post().url(ApiUrls.walletUrl).tag(this)
                .addParams("method", "getWallet")
                .addParams("userID", PrefsUtil.getString2(this, "userID", ""))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A cancelled call shows no toast.
                if (!call.isCanceled()) {
                    showToast(R.string.error_server);
                }
            }

            @Override
            public void onResponse(String response) {
                int code = JsonParser.getCode(response);
                // Code 1 means the wallet is read. Code -100 posts a ContextHolder event with this
                // screen. Any other code shows the server's message.
                if (code == 1) {
                    WalletBean wallet = null;
                    try {
                        wallet = new Gson().fromJson(JsonParser.getData(response), WalletBean.class);
                    } catch (JsonSyntaxException e) {
                        // A malformed payload leaves wallet null, so the balance stays as it was.
                        e.printStackTrace();
                    }
                    if (wallet != null) {
                        // For example, gift-card money 50 minus 20 used by other orders gives 30
                        // available. With 60 used it would be -10, which is raised to 0.
                        available = new BigDecimal(String.valueOf(wallet.getGiftCardMoney()))
                                .subtract(othersCardFee).max(BigDecimal.ZERO);
                        showAmounts();
                    }
                } else if (code == -100) {
                    EventBus.getDefault().post(new ContextHolder(OrderConfirmGiftCardActivity.this));
                } else {
                    showToast(JsonParser.getContext(response));
                }
            }
        });
    }

    /**
     * The deduction is the smaller of the balance left and the order's amount, or 0 when unchecked.
     */
    private BigDecimal getDeduction() {
        // With 30 available, an order of 45.5 gets 30 and an order of 12 gets 12, so the amount
        // due never drops below 0.
        return cbUse.isChecked() ? available.min(payMoney) : BigDecimal.ZERO;
    }

    private void showAmounts() {
        BigDecimal deduction = getDeduction();
        tvOrderPrice.setText(getString(R.string.price_format, scale(payMoney)));
        tvCardLeft.setText(getString(R.string.price_format, scale(available)));
        tvNeedPrice.setText(getString(R.string.price_format, scale(payMoney.subtract(deduction))));
        // This is the balance left after this order, for example 30 - 12 = 18.
        tvPriceLeft.setText(getString(R.string.price_format, scale(available.subtract(deduction))));
    }

    private String scale(BigDecimal value) {
        // Rounds half up to two places, so 12.345 shows as 12.35.
        return value.setScale(2, RoundingMode.HALF_UP).toString();
    }

    @OnClick(R.id.btn_action)
    public void onClick(View view) {
        BigDecimal deduction = getDeduction();
        Intent intent = new Intent();
        // A zero deduction is returned as "0", not "0.00".
        intent.putExtra("param_card_fee", deduction.signum() > 0 ? scale(deduction) : "0");
        setResult(RESULT_OK, intent);
        finish();
    }

    public static void start(Activity activity, String payMoney, String othersCardFee, String currentCardFee) {
        Intent intent = new Intent(activity, OrderConfirmGiftCardActivity.class);
        intent.putExtra("param_pay_money", payMoney);
        intent.putExtra("param_others_card_fee", othersCardFee);
        intent.putExtra("param_card_fee", currentCardFee);
        // Request code 6 is how the caller's onActivityResult tells this result apart.
        activity.startActivityForResult(intent, 6);
    }
}
