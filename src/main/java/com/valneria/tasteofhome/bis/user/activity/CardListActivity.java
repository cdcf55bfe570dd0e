/*
 * Shows the gift card order total and lets the user pay for it with one of two methods. start
 * packs unit price, count, total, invoice address and title, invoice flag, buyer kind and identity
 * fields into the Intent, and initView reads them back into fields. The pay button posts a
 * giftcardBuy order to the wallet API. On success, the response data drives PayUtils.aliPay or
 * PayUtils.wxPay, depending on payType. Results come back either as handler message 1 or as a
 * WxPayEvent on EventBus, which is why the activity registers in onCreate and unregisters in
 * onDestroy. Success opens WalletActivity; failure, cancel and pending results close the screen.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.bis.pay.PayResult;
import com.valneria.tasteofhome.bis.pay.PayUtils;
import com.valneria.tasteofhome.comment.api.ApiUrls;
import com.valneria.tasteofhome.comment.bean.AddressChooseBean;
import com.valneria.tasteofhome.comment.event.WxPayEvent;
import com.valneria.tasteofhome.comment.util.DialogHelper;
import com.valneria.tasteofhome.comment.util.JsonParser;
import com.valneria.tasteofhome.comment.util.PrefsUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * CardListActivity:(礼品卡清单页面)
 */

public class CardListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_card_money)
    TextView tvCardMoney;
    @BindView(R.id.tv_credential_type)
    TextView tvCredentialType;

    @BindView(R.id.iv_right_row)
    ImageView ivRightRow;
    @BindView(R.id.rl_pay_type)
    RelativeLayout rlPayType;
    @BindView(R.id.btn_card_pay)
    Button btnCardPay;
    /**
     * Order total, shown on screen and sent as both money and voMoney.
     */
    private long all;
    /**
     * Unit price, sent as price.
     */
    private int payValue;
    /**
     * Card count, sent as number.
     */
    private int num;
    private AddressChooseBean address;
    private String title;
    private int invoiceType;

    /**
     * 支付方式
     */
    private String[] payMethods = new String[]{"支付宝", "微信"};
    private String name;
    private String idCard;
    private String coContact;
    /**
     * "1" adds the vo* invoice parameters to the order; initView overwrites this default with the
     * "type" extra.
     */
    private String invoiceFlag = "0";

    /**
     * Filled from the giftcardBuy response and passed to PayUtils.aliPay together with outTradeNo.
     */
    private String aliPayNotifyUrl;
    private String outTradeNo;
    /**
     * 0:支付宝支付；1：微信支付
     */
    private String payType = "0";
    /**
     * Receives messages from PayUtils: what -1 carries a string to toast, and what 1 carries a raw
     * result string that PayResult parses.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    String msgStr = (String) msg.obj;
                    showToast(msgStr);
                    break;
                case 1:// 支付宝
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToast("支付成功");
                        // On success the wallet screen opens with 3, but this screen stays on the
                        // back stack.
                        WalletActivity.start(CardListActivity.this, 3);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // On a pending status the activity closes without opening the wallet.
                        showToast("支付结果确认中，此状态还未处理");
                        finish();
                    } else {
                        showToast("支付失败");
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_list);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("礼品卡清单");
        // Numeric extras fall back to 0 when absent, for example when the screen is started other
        // than through start.
        all = getIntent().getLongExtra("all", 0);
        payValue = getIntent().getIntExtra("payValue", 0);
        num = getIntent().getIntExtra("num", 0);
        address = getIntent().getParcelableExtra("address");
        title = getIntent().getStringExtra("title");
        invoiceFlag = getIntent().getStringExtra("type"); /*是否要发票(0:不需要, 1:需要)*/
        invoiceType = getIntent().getIntExtra("invoiceType", 1); /*发票类型(1:个人, 2:公司)*/
        name = getIntent().getStringExtra("name");
        idCard = getIntent().getStringExtra("idCard");
        // The extra exists only when start received a non-empty coContact; otherwise the field
        // stays null.
        if (getIntent().hasExtra("coContact"))
            coContact = getIntent().getStringExtra("coContact");

        // %d formats the long total, so all = 300 shows "应付总额¥300".
        tvCardMoney.setText(String.format("应付总额¥%d", all));
    }

    /**
     * iDCard is stored under the key "idCard", which initView reads; coContact is left out when it
     * is empty.
     */
    public static void start(Context context, int payValue, int num, long all,
                             AddressChooseBean address,
                             String title,
                             String type,
                             int invoiceType,
                             String name,
                             String iDCard,
                             String coContact) {
        Intent intent = new Intent(context, CardListActivity.class);
        intent.putExtra("payValue", payValue);
        intent.putExtra("num", num);
        intent.putExtra("all", all);
        intent.putExtra("address", address);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra("invoiceType", invoiceType);
        intent.putExtra("name", name);
        intent.putExtra("idCard", iDCard);
        if (!TextUtils.isEmpty(coContact))
            intent.putExtra("coContact", coContact);
        context.startActivity(intent);
    }

    @OnClick({R.id.rl_pay_type, R.id.btn_card_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_pay_type:
                new MaterialDialog.Builder(this)
                        .title("支付方式")
                        .items(payMethods)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int pos, CharSequence text) {
                                // The list position, 0 or 1, becomes "0" or "1", matching the
                                // order of payMethods and the meaning of payType.
                                payType = pos + "";
                                tvCredentialType.setText(payMethods[pos]);
                            }
                        }).show();
                break;
            case R.id.btn_card_pay:
                // The progress dialog opens before the request; handleResponse closes it, and so
                // does onError unless the call was canceled.
                DialogHelper.showDialog(this, R.string.dialog_pay);
                payGiftCard();
                break;
        }
    }

    private void payGiftCard() {
        // Numbers are sent as decimal strings; for example, num 2 is sent as "2".
        PostFormBuilder builder = OkHttpUtils.post()
                .url(ApiUrls.walletUrl)
                .tag(this)
                .addParams("method", "giftcardBuy")
                .addParams("userID", PrefsUtil.getString2(this, "userID", ""))
                .addParams("money", all + "")
                .addParams("ip", PayUtils.getIpAddress(this))
                .addParams("number", num + "")
                .addParams("price", payValue + "")
                .addParams("invoice", invoiceFlag + "")
                .addParams("type", invoiceType + "");
        // Type 1 sends name and idCard as name and IDCard. Type 2 sends the same two fields as
        // company and licence, plus coContact. Any other value adds neither set.
        switch (invoiceType) {
            case 1:
                builder.addParams("name", name)
                        .addParams("IDCard", idCard);
                break;
            case 2:
                builder.addParams("company", name)
                        .addParams("licence", idCard)
                        .addParams("coContact", coContact);
                break;
        }

        // Invoice fields are added only when the flag is "1"; in that case address must be
        // non-null, because its getters are called directly.
        if (invoiceFlag.equals("1"))
            builder.addParams("voHead", title)
                    .addParams("voContacts", address.getName())
                    .addParams("voDetail", address.getName())
                    .addParams("voMoney", all + "")
                    .addParams("voAddress", address.getAddress())
                    .addParams("voPhone", address.getPhone());
        builder.build().execute(new StringCallback() {
            @Override
            public void onResponse(Object response) {
                handleResponse((String) response);
            }

            @Override
            public void onError(Call call, Exception e) {
                if (!call.isCanceled()) {
                    DialogHelper.dismissDialog(CardListActivity.this);
                    showToast(R.string.error_server);
                }
            }

            public void handleResponse(String response) {
                int code = JsonParser.getCode(response);
                // Dismissed before the code is checked, so the dialog closes for every server
                // code.
                DialogHelper.dismissDialog(CardListActivity.this);
                if (code == 1) {
                    String dataStr = "";
                    // Parse failures are only logged, so the payment call below still runs with
                    // whatever dataStr, aliPayNotifyUrl and outTradeNo hold.
                    try {
                        dataStr = JsonParser.getData(response);
                        JSONObject body = new JSONObject(dataStr);
                        aliPayNotifyUrl = body.getString("aliPayNotifyUrl");
                        outTradeNo = body.getString("out_trade_no");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // payType "0" calls aliPay with a fixed subject and body, the total as amount
                    // and the parsed notify URL and trade number; "1" passes the raw data JSON to
                    // wxPay. Both report back through handler or EventBus.
                    if (payType.equals("0"))
                        PayUtils.aliPay(CardListActivity.this, handler, "示例商城订单", "礼品卡购买", all + "", aliPayNotifyUrl, outTradeNo);
                    else if (payType.equals("1"))
                        PayUtils.wxPay(handler, dataStr);
                } else {
                    showToast("请确认后输入");
                }
            }
        });
    }

    /**
     * Delivered on the main thread. Code 0 means success, -1 failure and -2 cancel; any other code
     * is ignored and the screen stays open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WxPayEvent event) {
        int errorCode = event.getErrCode();
        if (errorCode == 0) {
            showToast("支付成功");
            WalletActivity.start(CardListActivity.this, 3);
        } else if (errorCode == -1) {
            showToast("支付失败");
            finish();
        } else if (errorCode == -2) {
            showToast("取消支付");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register in onCreate, so the bus stops delivering events to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

}
