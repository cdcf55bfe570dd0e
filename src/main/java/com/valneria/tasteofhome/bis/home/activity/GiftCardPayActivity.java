/*
 * Lets the user choose how many entries of one gift card phase to buy at 1 yuan each, then pays
 * through Alipay or WeChat Pay. onCreate registers with EventBus and initViews reads the
 * GiftCardBean from the "data" extra. The minus and plus buttons keep the count between 1 and the
 * remaining entries. Commit sends users who are not logged in to login; other users pick a pay
 * type in a dialog, which triggers submitPayment's "join" request. Its response goes to
 * PayUtils.aliPay with the handler or to PayUtils.wxPay with the raw data. Results return as
 * handler messages or a WxPayEvent, which show a toast and usually finish the screen.
 */
package com.valneria.tasteofhome.bis.home.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.bis.login.activity.LoginAcivity;
import com.valneria.tasteofhome.bis.pay.PayResult;
import com.valneria.tasteofhome.bis.pay.PayUtils;
import com.valneria.tasteofhome.comment.api.ApiUrls;
import com.valneria.tasteofhome.comment.bean.GiftCardBean;
import com.valneria.tasteofhome.comment.event.WxPayEvent;
import com.valneria.tasteofhome.comment.util.DialogHelper;
import com.valneria.tasteofhome.comment.util.JsonParser;
import com.valneria.tasteofhome.comment.util.PrefsUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class GiftCardPayActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_single_price)
    TextView tvSinglePrice;
    @BindView(R.id.tv_period)
    TextView tvPeriod;
    @BindView(R.id.tv_times)
    TextView tvTimes;
    @BindView(R.id.iv_reduce)
    ImageView ivReduce;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;

    private GiftCardBean cardBean;
    /**
     * Number of entries to buy, which also equals the total price in yuan because each entry costs
     * 1. It is reread from tvNumber before each change.
     */
    private int chance = 1;
    /**
     * "0" selects Alipay and "1" selects WeChat Pay. The value is the position chosen in the
     * payTypes dialog.
     */
    private String payType = "0";
    private String[] payTypes = {"支付宝支付", "微信支付"};
    /**
     * Filled from the join response and passed to aliPay. They keep their earlier values,
     * initially null, if parsing fails.
     */
    private String aliPayNotifyUrl, outTradeNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_card_pay);
        ButterKnife.bind(this);
        // This registration is paired with unregister(this) in onDestroy, so WxPayEvent
        // reaches only a live screen.
        EventBus.getDefault().register(this);
        initViews();
    }

    private void initViews() {
        tvTitle.setText(R.string.gcp_title);
        initPopupMenu();
        cardBean = getIntent().getParcelableExtra("data");
        tvSinglePrice.setText("单价：1元");
        tvPeriod.setText("(第"+cardBean.getPhase()+"期)"+(int)cardBean.getMoney()+"元礼品卡");
        // Remaining entries are money minus number, truncated. For example, money 100 and number
        // 97 gives 3.
        tvTimes.setText("总需"+(int) cardBean.getMoney()+"人次,剩余" + (int) (cardBean.getMoney() - cardBean.getNumber()) + "次");
    }

    private void submitPayment() {
        // The dialog shown here is dismissed in onError for real failures or at the start of
        // parseResponse for any response.
        DialogHelper.showDialog(this, R.string.dialog_pay);
        OkHttpUtils.post().url(ApiUrls.crazyUrl).tag(this).addParams("method", "join")
                .addParams("userID", PrefsUtil.getString2(this, "userID", ""))
                .addParams("phase", cardBean.getPhase() + "")
                .addParams("giftCardID", cardBean.getCardID() + "")
                .addParams("chance", chance + "")
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response) {
                parseResponse(response);
            }

            @Override
            public void onError(Call call, Exception e) {
                if (!call.isCanceled()) {
                    showToast(R.string.error_server);
                    DialogHelper.dismissDialog(GiftCardPayActivity.this);
                }
            }

            public void parseResponse(String result) {
                DialogHelper.dismissDialog(GiftCardPayActivity.this);
                if (JsonParser.getCode(result) == 1) {
                    // responseString is assigned before the key lookups. If a key is missing, the
                    // WeChat branch still gets the data string while the Alipay fields keep their
                    // earlier values.
                    String responseString = "";
                    try {
                        responseString = JsonParser.getData(result);
                        JSONObject jsonObject = new JSONObject(responseString);
                        aliPayNotifyUrl = jsonObject.getString("aliPayNotifyUrl");
                        outTradeNo = jsonObject.getString("out_trade_no");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The branch follows the dialog position stored in payType; a WeChat payment
                    // receives the whole data object rather than the two extracted fields.
                    if (payType.equals("0")) {
                        PayUtils.aliPay(GiftCardPayActivity.this, handler, "禾田集订单", "礼品卡购买", chance + "", aliPayNotifyUrl, outTradeNo);
                    } else if (payType.equals("1")) {
                        PayUtils.wxPay(handler, responseString);
                    }
                } else {
                    // Any code other than 1 only shows a toast, and no payment is started.
                    showToast("请确认后输入");
                }
            }
        });

    }

    @OnClick({R.id.iv_reduce, R.id.iv_add, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_reduce:
                // The displayed number is treated as the source of truth, so chance is reparsed
                // from it before each step.
                chance = Integer.parseInt(tvNumber.getText().toString());
                // The lower bound is 1: at 1 the tap is ignored.
                if (chance > 1) {
                    chance--;
                    tvNumber.setText(chance + "");
                    tvTotalPrice.setText(chance + "元");
                }
                break;
            case R.id.iv_add:
                chance = Integer.parseInt(tvNumber.getText().toString());
                // The upper bound is the remaining entry count. With money 100 and number 97, taps
                // stop raising the count once it reaches 3.
                if (chance >= cardBean.getMoney() - cardBean.getNumber()) {
                    return;
                }
                chance++;
                tvNumber.setText(chance + "");
                tvTotalPrice.setText(chance + "元");
                break;
            case R.id.tv_commit:
                // Payment requires a logged-in user; otherwise only the login screen opens and
                // chance is kept.
                if (!PrefsUtil.isLogined(this)) {
                    LoginAcivity.start(GiftCardPayActivity.this);
                } else {
                    PayTypeAdapter adapter = new PayTypeAdapter(this, payTypes);

                    new MaterialDialog.Builder(this)
                            .content("是否确认付款？")
                            .contentColorRes(R.color.colorContentTitle)
                            .items(payTypes).itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    // Position 0 maps to "0" (Alipay) and position 1 to "1"
                                    // (WeChat), matching the order of payTypes.
                                    payType = "" + position;
                                    submitPayment();
                                    dialog.dismiss();
                                }
                            })
                            .theme(Theme.LIGHT)
                            .show();
                }
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 carries an Alipay result string in obj; message -1 carries a text to show.
            switch (msg.what) {
                // Every Alipay result finishes the screen, and only the toast text depends on the
                // status.
                case 1:
                    String result = new PayResult((String) msg.obj).getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(result, "9000")) {
                        showToast("支付成功");
                        finish();
                    } else {
                        // 判断resultStatus 为“8000”则代表支付结果确认中
                        if (TextUtils.equals(result, "8000")) {
                            showToast("支付结果确认中，请注意查看账号");
                        } else {
                            // 其他值判断为支付失败
                            showToast("支付失败");
                        }
                        finish();
                    }
                    break;
                // An error message is shown but the screen stays open, so the user can try again.
                case -1:
                    String msgStr = (String) msg.obj;
                    showToast(msgStr);
                    break;
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WxPayEvent event) {
        int errCode = event.getErrCode();
        if (errCode == 0) {
            showToast("支付成功");
            finish();
        } else if (errCode == -1) {
            showToast("支付失败");
            finish();
        } else if (errCode == -2) {
            showToast("取消支付");
            finish();
        }
    }

    /**
     * Lists the payment names: getItem and getPayTypeName return the name at a position, and
     * getItemId is the position itself.
     */
    private class PayTypeAdapter extends BaseAdapter {

        String[] items;
        Context context;

        @Override
        public Object getItem(int position) {
            return getPayTypeName(position);
        }

        public PayTypeAdapter(Context context, String[] items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.length;
        }

        public String getPayTypeName(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused and only a missing row is inflated; the icon is hidden on
            // every row.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_material_simplelist, null);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.content);
            textView.setText(items[position]);
            convertView.findViewById(R.id.icon).setVisibility(View.GONE);
            return convertView;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
