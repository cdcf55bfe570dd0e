/*
 * Shows either the cash wallet or the gift card wallet, chosen by the int extra "wallet" that
 * start writes: 1 shows the cash panel and 3 the gift card panel. For those types, initView and
 * every later onResume post a getWallet request with the stored userID. The callback parses the
 * returned JSON into a WalletBean and writes the formatted amount into the visible panel's money
 * label. Clicks on the panel buttons and rows open the related recharge, withdraw, purchase, list,
 * usage, record and help screens.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.valneria.tasteofhome.comment.util.DecimalUtils;
import com.valneria.tasteofhome.comment.util.JsonParser;
import com.valneria.tasteofhome.comment.util.PrefsUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 *  我的钱包界面
 * */

public class WalletActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_gift_card_show_form)
    ImageView ivGiftCardShowForm;
    @BindView(R.id.tv_gift_card_show_money)
    TextView tvGiftCardShowMoney;
    @BindView(R.id.iv_gift_card_show_use)
    ImageView ivGiftCardShowUse;
    @BindView(R.id.iv_gift_card_show_list)
    ImageView ivGiftCardShowList;
    @BindView(R.id.tv_show_money)
    TextView tvShowMoney;
    @BindView(R.id.btn_recharge_cash)
    Button btnRechargeCash;
    @BindView(R.id.btn_withdraw_cash)
    Button btnWithdrawCash;
    @BindView(R.id.btn_buy_card)
    Button btnBuyCard;
    @BindView(R.id.rl_wallet_cash)
    RelativeLayout rlWalletCash;
    @BindView(R.id.ll_wallet_cash)
    LinearLayout llWalletCash;
    @BindView(R.id.ll_wallet_gift_card)
    LinearLayout llWalletGiftCard;
    @BindView(R.id.rl_gift_card_form)
    RelativeLayout rlGiftCardForm;
    @BindView(R.id.rl_gift_card_list)
    RelativeLayout rlGiftCardList;
    @BindView(R.id.tv_gift_card_name)
    TextView tvGiftCardName;
    @BindView(R.id.tv_gift_card_show)
    TextView tvGiftCardShow;
    @BindView(R.id.rl_gift_card_use)
    RelativeLayout rlGiftCardUse;

    /**
     * Read once from the intent in initView, and 0 when the extra is absent. Any value other than
     * 1 or 3 leaves both panels as the layout defines them and never loads.
     */
    private int wallletType;
    private String walletTypeCash = "1";
    /**
     * Shown after the "¥" sign: the cash for type 1, the gift card amount for type 3.
     */
    private String balance = "0";
    /**
     * Replaced on each response whose code is 1; other codes leave the previous value.
     */
    WalletBean wallet;
    /**
     * Starts true and is set false at the end of every onResume, so only the first resume skips
     * loading.
     */
    private boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // OR-ing the flag keeps the paint's existing flags while adding the underline.
        tvGiftCardShow.getPaint().setFlags(tvGiftCardShow.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvGiftCardShow.getPaint().setAntiAlias(true); //抗锯齿
        wallletType = getIntent().getIntExtra("wallet",0);
        if (wallletType == 1){
            tvTitle.setText("现金金额");
            llWalletCash.setVisibility(View.VISIBLE);
            llWalletGiftCard.setVisibility(View.GONE);
            // Shows the initial "0" until the request returns. The gift card label gets no such
            // placeholder and keeps its layout text.
            tvShowMoney.setText("¥"+balance);
            loadWallet();
        }else if (wallletType ==3){
            tvTitle.setText("礼品卡");
            llWalletGiftCard.setVisibility(View.VISIBLE);
            llWalletCash.setVisibility(View.GONE);
            loadWallet();
        }
    }

    /**
     * Reloads the cash or gift card amount each time the screen comes back, so changes made in
     * screens opened from here show up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The first resume follows initView, which has already loaded the wallet.
        if (!firstLoad){
            // Repeats initView's type check so an unknown type never triggers a request.
            if (wallletType == 1 || wallletType == 3){
                loadWallet();
            }
        }
        firstLoad = false;

    }

    /**
     * @param walletType 1 代表现金钱包，3 代表礼品卡
     */
    public static void start(Context context,int walletType) {
        // The extra key "wallet" must match the one initView reads.
        Intent intent = new Intent(context, WalletActivity.class);
        intent.putExtra("wallet",walletType);
        context.startActivity(intent);
    }

    private void loadWallet() {
        // Tagging with this activity lets the request be canceled by tag. A canceled call still
        // reaches onError, where the isCanceled check keeps it silent.
        OkHttpUtils.post().url(ApiUrls.walletUrl).tag(this).
                addParams("method","getWallet")
                .addParams("userID",PrefsUtil.getString2(this,"userID",""))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                if (!call.isCanceled()) {
                    showToast(R.string.error_server);
                }
            }

            @Override
            public void onResponse(String response) {
                parseWallet(response);
            }

            public void parseWallet(String response) {
                // Only code 1 is handled; any other code returns without a message or UI change.
                int code = JsonParser.getCode(response);
                if (code == 1) {
                    try {
                        String data = JsonParser.getData(response);
                        Gson gson = new Gson();
                        // If Gson yields null, as it does for null or empty input, the amount
                        // shown stays as it was.
                        wallet = gson.fromJson(data, WalletBean.class);

                        if (wallet != null) { // 更新钱包金额
                            // balance is overwritten with the cash or the gift card amount,
                            // formatted by DecimalUtils with scale 2 before display.
                            if (wallletType == 1) {
                                balance = DecimalUtils.setScale2(String.valueOf(wallet.getCash()), null, 2);
                                tvShowMoney.setText("¥"+balance);
                            } else {
                                // Any type other than 1 lands here, but loadWallet is only called
                                // for 1 and 3, so this is the gift card case.
                                balance = DecimalUtils.setScale2(String.valueOf(wallet.getGiftCardMoney()), null, 2);
                                tvGiftCardShowMoney.setText("¥"+balance);
                            }
                        }
                    } catch (JsonSyntaxException e) {
                        // Malformed data is logged and reported with the same server-error toast
                        // as a network failure.
                        e.printStackTrace();
                        showToast(R.string.error_server);
                    }
                }
            }
        });
    }

    @OnClick({R.id.btn_recharge_cash, R.id.btn_withdraw_cash, R.id.btn_buy_card,R.id.rl_gift_card_list,R.id.rl_gift_card_form,R.id.rl_gift_card_use, R.id.tv_gift_card_show})
    public void onClick(View v) {
        // Recharge and withdraw both open RechargeActivity and differ only in the "type" extra, 1
        // or 2. The other cases pass nothing from here beyond the context.
        switch (v.getId()) {
            case R.id.btn_recharge_cash: // 现金钱包充值
                Intent intent1 = new Intent(this, RechargeActivity.class);
                intent1.putExtra("type", 1);
                startActivity(intent1);
                break;

            case R.id.btn_withdraw_cash:  // 现金提现申请
                Intent intent2 = new Intent(this, RechargeActivity.class);
                intent2.putExtra("type", 2);
                startActivity(intent2);
                break;

            case R.id.btn_buy_card: // 购买礼品卡
                startActivity(new Intent(this, BuyGiftCardActivity.class));
                break;

            case R.id.rl_gift_card_list: // 我的礼品卡列表
                startActivity(new Intent(this, GiftCardListActivity.class));
                break;

            case R.id.rl_gift_card_use: // 我已领用
                CardOwnActivity.start(this);
                break;

            case R.id.rl_gift_card_form: // 礼品卡充值记录
                startActivity(new Intent(this, GiftCardFormActivity.class));
                break;

            case R.id.tv_gift_card_show: // 什么是礼品卡
                startActivity(new Intent(this, WhatGiftCardActivity.class));
                break;
        }
    }
}
