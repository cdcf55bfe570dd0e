/*
 * Shows the detail of one order and offers the actions that fit its state. open() passes the order
 * id, state number and shop name as extras; onCreate reads them, sets the status header and footer
 * buttons from the state, and after a short delay requests the detail from ApiUrls.orderUrl. A
 * valid response fills the receiver, price and goods views. Footer clicks dispatch on orderType to
 * one of several POST requests (cancel, delete, confirm receipt, remind, pay) or to another
 * activity, and most successes post a StateEvent and finish. Payment results return through the
 * handler field or a WxPayEvent on the EventBus.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.bis.customer.activity.ChatActivity;
import com.valneria.tasteofhome.bis.pay.PayResult;
import com.valneria.tasteofhome.bis.pay.PayUtils;
import com.valneria.tasteofhome.bis.user.adapter.OrderDetailAdapter;
import com.valneria.tasteofhome.comment.api.ApiUrls;
import com.valneria.tasteofhome.comment.bean.OrderDetailBean;
import com.valneria.tasteofhome.comment.event.ContextHolder;
import com.valneria.tasteofhome.comment.event.StateEvent;
import com.valneria.tasteofhome.comment.event.WxPayEvent;
import com.valneria.tasteofhome.comment.util.DateUtils2;
import com.valneria.tasteofhome.comment.util.DecimalUtils;
import com.valneria.tasteofhome.comment.util.DialogHelper;
import com.valneria.tasteofhome.comment.util.JsonParser;
import com.valneria.tasteofhome.comment.util.NetworkUtils;
import com.valneria.tasteofhome.comment.util.PrefsUtil;
import com.valneria.tasteofhome.comment.widgets.MyListView;
import com.valneria.tasteofhome.comment.widgets.dialog.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description：一个订单的详情（各种状态下点击跳转到这里显示）
 */
public class OrderDetailActivity extends BaseActivity {


    @BindView(R.id.iv_desc)
    ImageView ivDesc;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_desc2)
    TextView tvDesc2;
    @BindView(R.id.tv_order_num)
    TextView tvOrderID;
    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.btn_right)
    Button btnRight;
    @BindView(R.id.ll_footer)
    LinearLayout llFooter;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_deliver_price)
    TextView tvDeliverPrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_transactionNumber)
    TextView tvTransactionNumber;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.lv_od)
    MyListView lv;
    /**
     * loadView, emptyView and llContainer act as a three-way display state (loading, error text in
     * tvEmpty, or content), switched by the detail request callbacks.
     */
    @BindView(R.id.load_view)
    LinearLayout loadView;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * intentShopOrderId is sent as the order id in every request and is what the copy action puts
     * on the clipboard; shopName comes only from the intent, not from the server response.
     */
    String intentShopOrderId, shopName;
    /**
     * Stays -1 until loadIntentData reads the extra; showOrderInfo indexes arrays with it, so
     * open() must pass a value from 1 to 8.
     */
    int orderType = -1;
    LoadingDialog loadingDialog;
    OrderDetailAdapter orderAdapter;
    /**
     * These three stay null until a detail response parses; click handlers test them, or
     * orderAdapter, before using order data.
     */
    OrderDetailBean orderDetail;
    OrderDetailBean.OrderDetailLogistic logistic;
    List<OrderDetailBean.OrderDetailContent> orderContents;
    Gson gson = new Gson();
    /**
     * Indexed by orderType2 from showOrderInfo, not by orderType: seven entries cover types 1 to 8
     * because types 4 and 5 both map to index 3.
     */
    String[] statusTexts = {"等待买家付款", "等待卖家发货", "卖家已发货", "等待评价", "交易已完成", "退款中", "退款结束"};
    /**
     * Parallel to statusTexts and indexed the same way, so both arrays must keep the same length
     * and order.
     */
    int[] statusIcons = {R.drawable.img_pay, R.drawable.img_send, R.drawable.img_send, R.drawable.img_comment, R.drawable.img_comment, R.drawable.img_comment, R.drawable.img_comment};
    /**
     * The button arrays are indexed the same way but only for footer types, indices 0, 1, 2 and 4
     * (index 3 is not shown). Their labels must match the orderType cases in onClick.
     */
    String[] leftButtonTexts = {"取消订单", "申请退款", "查看物流", "评价", "删除订单"};
    String[] rightButtonTexts = {"立即付款", "提醒发货", "确认收货", "评价", "申请退款"};
    /**
     * totalFee is an accumulator: fillPrices adds to whatever it holds, so it must start at "0"
     * and be filled once; it later becomes the amount sent for payment and refund. countdownFormat
     * takes the minutes left before the unpaid order closes.
     */
    String totalFee = "0", countdownFormat = "还剩%s分钟自动关闭";

    /**
     * Created on the main thread as the activity is built, so handleMessage runs there;
     * requestPayment hands this handler to PayUtils so payment results come back here.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // what 1 carries the raw result string for the payment that PayResult parses; what
                // -1 carries ready-made toast text.
                case 1:
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单已完成支付
                        showResult("订单支付完成", 1);
                    } else {
                        // Any status other than 9000 goes through showResult with type 0, which
                        // only shows a toast and keeps the page open; 8000 gets its own wording.
                        showResult(TextUtils.equals(resultStatus, "8000") ? "支付结果确认中" : "订单支付失败", 0);
                    }
                    break;
                case -1:
                    showToast((String) msg.obj);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        // This call in onCreate is paired with the one in onDestroy. The two
        // @Subscribe methods below take part only between them.
        EventBus.getDefault().register(this);
        // Must run before showOrderInfo, which reads orderType and intentShopOrderId.
        loadIntentData();
        showOrderInfo();
    }

    /**
     * Fills the title and the three intent fields; the extra keys must stay exactly as written in
     * open().
     */
    private void loadIntentData() {
        tvTitle.setText(R.string.od_title);
        lv.setFocusable(false);
        Intent getIntent = getIntent();
        intentShopOrderId = getIntent.getStringExtra("prama_order_id");
        // A missing extra yields -1.
        orderType = getIntent.getIntExtra("pram_order_type", -1);
        shopName = getIntent.getStringExtra("param_shop_name");
    }

    /**
     * Sets the header and footer from orderType alone, before any server data exists, then
     * schedules the detail request; loadView stays visible until that request answers.
     */
    private void showOrderInfo() {
        loadView.setVisibility(View.VISIBLE);
        // Maps the order state to an array index: types 1 to 4 give 0 to 3, and 5 to 8 give 3 to
        // 6, e.g. type 6 gives 4 (refund buttons, "退款中" text) and type 5 gives 3.
        int orderType2 = orderType >= 5 ? orderType - 2 : orderType - 1;
        tvDesc.setText(statusTexts[orderType2]);
        ivDesc.setImageResource(statusIcons[orderType2]);
        // The footer shows only for types 1, 2, 3 and 6, which map to indices 0, 1, 2 and 4 of the
        // two button arrays; index 3 keeps them aligned with statusTexts. Types 4 and 5 review each
        // goods row instead, and 7 and 8 have no footer.
        if (orderType <= 3 || orderType == 6) {
            llFooter.setVisibility(View.VISIBLE);
            btnLeft.setText(leftButtonTexts[orderType2]);
            btnRight.setText(rightButtonTexts[orderType2]);
        } else {
            llFooter.setVisibility(View.GONE);
        }
        // Uses the id from the intent, so the number shows even if the detail request later fails.
        tvOrderID.setText(String.format("订单编号：%s", intentShopOrderId));
        // The 200 ms post lets the first layout draw with the loading view before the network call
        // starts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestOrderDetail();
            }
        }, 200L);
    }

    /**
     * Fetches the order detail ("orderContent") and hands a code-1 response to fillOrderDetail;
     * every other outcome replaces the content with the empty view.
     */
    private void requestOrderDetail() {
        // tag(this) marks the call with this activity, which is what the isCanceled checks in the
        // callbacks rely on.
        OkHttpUtils.post().url(ApiUrls.orderUrl).tag(this)
                .addParams("method", "orderContent")
                .addParams("userID", PrefsUtil.getString2(this, "userID", ""))
                .addParams("userToken", PrefsUtil.getString2(this, "userToken", ""))
                .addParams("orderID", intentShopOrderId).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A canceled call leaves the views untouched; any other failure shows the
                        // server error text and hides both the content and the loader.
                        if (!call.isCanceled()) {
                            tvEmpty.setText(R.string.error_server);
                            llContainer.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                            loadView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onResponse(Object o) {
                        parseResponse((String) o);
                    }

                    public void parseResponse(String data){
                        // Code 1 is success, -100 is handed off as a ContextHolder event, and any
                        // other code shows the server's own message text.
                        int code = JsonParser.getCode(data);
                        if (code == 1){
                            String dataJson = JsonParser.getData(data);
                            try {
                                // A JsonSyntaxException is printed and swallowed, leaving
                                // orderDetail, logistic and orderContents as they were, which the
                                // null check below then catches on a first load.
                                orderDetail = gson.fromJson(dataJson,OrderDetailBean.class);
                                if (orderDetail != null) {
                                    logistic = orderDetail.getLogistic();
                                    orderContents = orderDetail.getOrderContent();
                                }
                            } catch (JsonSyntaxException ex) {
                                ex.printStackTrace();
                            }
                            // fillOrderDetail dereferences all three values and fillPrices loops
                            // the list, so any null or an empty goods list takes the error branch
                            // instead.
                            if (orderDetail == null || logistic == null || orderContents == null || orderContents.size() <= 0) {
                                tvEmpty.setText(R.string.error_unknown);  //未知异常
                                llContainer.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                            } else {
                                fillOrderDetail();
                            }
                        } else if (code == -100){
                            // Returns before hiding loadView, so the loader stays on screen while
                            // the ContextHolder subscriber elsewhere deals with the session.
                            EventBus.getDefault().post(new ContextHolder(OrderDetailActivity.this));
                            return;
                        } else {
                            tvEmpty.setText(JsonParser.getContext(data));
                            llContainer.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        // Reached by the success, bad-data and server-message branches; only the
                        // -100 branch skips it.
                        loadView.setVisibility(View.GONE);
                    }

                });
    }

    /**
     * Runs only after parseResponse has checked that orderDetail, logistic and a non-empty
     * orderContents exist.
     */
    private void fillOrderDetail() {
        // Only the awaiting-payment state (type 1) shows the countdown line.
        if (orderType == 1) {
            tvDesc2.setVisibility(View.VISIBLE);
            // getOpTime() 获得操作的时间; 1小时内未支付自动关闭，这里计算剩余分钟数
                int time = (int) ((orderDetail.getOpTime() + 60 * 60 * 1000 - System.currentTimeMillis()) / 1000 / 60);
            tvDesc2.setText(String.format(countdownFormat, time));
        } else {
            tvDesc2.setVisibility(View.GONE);
        }
        String sAddress = "收货地址：" + logistic.getReceiverAddress();
        // The creation time shown here is the same opTime the countdown counts from.
        String sTime = "创建时间：" + DateUtils2.formatDate(orderDetail.getOpTime(), "yyyy-MM-dd HH:mm:ss");

        tvName.setText(logistic.getReceiver());  //收货人
        tvPhone.setText(logistic.getReceiverPhone());   //收货人联系方式
        tvAddress.setText(sAddress);      //收货地址
        tvShopName.setText(shopName);     //店铺名称
        // Must run before the adapter is set, because orderAdapter being non-null is what the
        // click handlers take as "totalFee is ready".
        fillPrices();

        String  sTransactionNumber= orderDetail.getTransactionNumber();   //交易号

        // A null or empty transaction number shows the placeholder text instead of a blank value.
        tvTransactionNumber.setText(TextUtils.isEmpty(sTransactionNumber) ? "交易号：暂无信息" : String.format("交易号：%s", sTransactionNumber));
        tvTime.setText(sTime);
        // The adapter receives orderType as well as the goods rows.
        orderAdapter = new OrderDetailAdapter(this, this, orderContents, orderType);
        lv.setAdapter(orderAdapter);
    }

    /**
     * Sums each goods fee plus the freight from logistic into totalFee, then shows the total with
     * two decimals and the freight with none.
     */
    private void fillPrices() {
        for (OrderDetailBean.OrderDetailContent js : orderContents) {
            // Fees are turned into strings and added with DecimalUtils.add2; e.g. goods of 12.5
            // and 8 with freight 5 give 25.5, shown after scaling as 25.50.
            totalFee = DecimalUtils.add2(totalFee, String.valueOf(js.getFee()));//totalFee最终值传进申请退款里
        }
        totalFee = DecimalUtils.add2(totalFee, String.valueOf(logistic.getFee()));//包含运费的总额
        // The scaled string is also the value later posted as the payment fee and refund amount,
        // not just a display form.
        totalFee = DecimalUtils.setScale2(totalFee, null, 2); //显示金额 保留两位小数
        tvPrice.setText(getString(R.string.price_format, totalFee));

        // Scaled from logistic.getFee() on its own with scale 0, not taken from totalFee.
        String sDeliverPrice = DecimalUtils.setScale2(String.valueOf(logistic.getFee()), null, 0);
        tvDeliverPrice.setText(getString(R.string.price_format, sDeliverPrice));
    }

    /**
     * One handler for the contact, call and copy rows and both footer buttons; footer actions
     * dispatch on orderType, not on the button label.
     */
    @OnClick({R.id.ll_contact, R.id.ll_call, R.id.tv_copy, R.id.btn_left, R.id.btn_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_contact:
                Intent intent = new Intent(OrderDetailActivity.this, ChatActivity.class);
                intent.putExtra("shopName", shopName);
                // Until the detail has loaded there is no goods row, so the chat screen is not
                // opened at all.
                if (orderContents == null || orderContents.isEmpty()) {
                    break;
                }
                // The shop id, auto-reply text and logo come from the first goods row only.
                intent.putExtra("bussID", orderContents.get(0).getBussinessID());
                intent.putExtra("reMess", orderContents.get(0).getAutoReplyMessage());
                intent.putExtra("shopLog", orderContents.get(0).getShopLogo());
                startActivity(intent);
                break;
            case R.id.ll_call:
                if (orderDetail == null) {
                    break;
                }
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                Uri uri = Uri.parse("tel:" + orderDetail.getServerPhone());
                Intent intent1 = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent1);
                break;
            case R.id.tv_copy:
                ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip has no label, only the order id as plain text.
                clip.setPrimaryClip(ClipData.newPlainText(null, intentShopOrderId));
                showToast("订单编号已复制到剪贴板");
                break;
            case R.id.btn_left:
                // The network check guards every left-button action; the right button checks the
                // network only inside the payment choice.
                if (!NetworkUtils.isNetworkAvailable(OrderDetailActivity.this)) {
                    showToast(R.string.network_isnot_available);
                } else {
                    // orderType values without a case here do nothing.
                    switch (orderType) {
                        case 1: //左按钮 =取消订单
                            new MaterialDialog.Builder(this)
                                    .positiveText(R.string.label_ok)
                                    .negativeText(R.string.label_cancel)
                                    .positiveColorRes(R.color.colorPrimary)
                                    .negativeColorRes(R.color.colorPrimary)
                                    .content("是否取消订单？")
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                            // The progress dialog opened here is closed by
                                            // DialogHelper.dismissDialog in the request callbacks,
                                            // on both success and failure.
                                            DialogHelper.showDialog(OrderDetailActivity.this, R.string.dialog_canceling);
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    requestCancelOrder();
                                                }
                                            }, 200L);
                                        }
                                    })
                                    .show();
                            break;
                        case 2: //左按钮  = 申请退款
                            // Passes the current totalFee, so it waits until the detail has
                            // loaded.
                            if (orderAdapter == null) {
                                break;
                            }
                            AskForRefundActivity.start(OrderDetailActivity.this, intentShopOrderId, totalFee);
                            break;
                        case 3: //左按钮  = 查看物流
                            ViewLogisticsActivity.start(OrderDetailActivity.this, intentShopOrderId);
                            break;
                        case 6: //左按钮  = 删除订单
                            // Unlike cancel, delete sends its request without a confirmation
                            // dialog.
                            DialogHelper.showDialog(OrderDetailActivity.this, R.string.deleting);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    requestDeleteOrder();
                                }
                            }, 200L);
                            break;
                    }
                }
                break;
            case R.id.btn_right:
                switch (orderType) {
                    case 1: //右按钮 = 立即付款
                        // The payment amount is totalFee, so payment is offered only after
                        // fillOrderDetail has created the adapter.
                        if (orderAdapter == null) {
                            break;
                        }
                        // The chosen list position is passed on as which: requestPayment routes 0
                        // to PayUtils.aliPay and 1 to PayUtils.wxPay.
                        new MaterialDialog.Builder(this)
                                .title("请选择支付方式")
                                .items(R.array.pay_methods)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                        if (!NetworkUtils.isNetworkAvailable(OrderDetailActivity.this)) {
                                            showToast(R.string.network_isnot_available);
                                        } else {
                                            // Built once and reused; it cannot be canceled by the
                                            // user, so it closes only through the dismiss calls in
                                            // requestPayment.
                                            if (loadingDialog == null) {
                                                loadingDialog = new LoadingDialog(OrderDetailActivity.this);
                                                loadingDialog.setCancelable(false);
                                            }
                                            loadingDialog.show();
                                            requestPayment(which);
                                        }
                                    }
                                }).show();
                        break;
                    case 2: //右按钮  = 提醒发货
                        // The progress dialog opened here is closed in requestDeliveryRemind's
                        // callbacks.
                        DialogHelper.showDialog(OrderDetailActivity.this, R.string.dialog_waiting);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                requestDeliveryRemind();
                            }
                        }, 200L);
                        break;
                    case 3: //右按钮  = 确认收货
                        // Confirms before sending, then shows a progress dialog and sends after
                        // the same 200 ms delay used elsewhere.
                        new MaterialDialog.Builder(this)
                                .positiveText(R.string.label_ok)
                                .negativeText(R.string.label_cancel)
                                .positiveColorRes(R.color.colorPrimary)
                                .negativeColorRes(R.color.colorPrimary)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        DialogHelper.showDialog(OrderDetailActivity.this, R.string.dialog_waiting);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                requestConfirmDelivery();
                                            }
                                        }, 200L);
                                    }
                                }).content("是否确认收货？").show();
                        break;
                    case 6: //右按钮  = 申请退款
                        if (orderAdapter == null) {
                            break;
                        }
                        // Opens the refund form with the full total, freight included.
                        AskForRefundActivity.start(OrderDetailActivity.this, intentShopOrderId, totalFee);
                        break;
                }
                break;
        }
    }

    /**
     * Starts this screen; the three extra keys must match those read in loadIntentData.
     */
    public static void open(Context context, String orderId, int orderType, String shopName) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("prama_order_id", orderId);
        intent.putExtra("pram_order_type", orderType);
        intent.putExtra("param_shop_name", shopName);
        context.startActivity(intent);
    }

    /**
     * Submits the order for payment ("orderCommit") with totalFee, then gives the returned order
     * info to the payment method at position which.
     */
    private void requestPayment(final int which) {
        // Joins the order id and totalFee with "&" and zero fields, e.g. id A1 and total 25.50
        // give "A1&0&0&25.50&0&0&0&0".
        String oc = intentShopOrderId + "&0&0&" + totalFee + "&0&0&0&0";
        OkHttpUtils.post().url(ApiUrls.orderUrl).tag(this)
                .addParams("method", "orderCommit")
                .addParams("userID", PrefsUtil.getString2(this, "userID", ""))
                .addParams("userToken", PrefsUtil.getString2(this, "userToken", ""))
                .addParams("orderContent", oc)
                .addParams("deliverTime", " ; ")
                .addParams("couponID", "0")
                .addParams("fee", totalFee)
                .addParams("feeType", "" + (which + 1)).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (!call.isCanceled()) {
                            // Only an uncanceled failure closes the loading dialog here.
                            loadingDialog.dismiss();
                            showToast(R.string.error_server);
                        }
                    }

                    @Override
                    public void onResponse(Object o) {
                        parseResponse((String) o);
                    }

                    public void parseResponse(String data) {
                        // Dismissed before the code is checked, so every response path closes the
                        // dialog.
                        loadingDialog.dismiss();
                        int code = JsonParser.getCode(data);
                        if (code == 1) {
                            String orderInfo = JsonParser.getData(data);
                            // A which other than 0 or 1 starts no payment; either call gets this
                            // activity's handler for the result.
                            switch (which) {
                                case 0:
                                    PayUtils.aliPay(OrderDetailActivity.this, handler, orderInfo);
                                    break;
                                case 1:
                                    PayUtils.wxPay(handler, orderInfo);
                                    break;
                            }
                        } else if (code == -100) {
                            EventBus.getDefault().post(new ContextHolder(OrderDetailActivity.this));
                        } else {
                            showToast(JsonParser.getContext(data));
                        }

                    }

                });
    }

    /**
     * Sends "cancelOrder"; on success posts StateEvent(-2) and closes the screen.
     */
    private void requestCancelOrder() {
        OkHttpUtils.post().url(ApiUrls.orderUrl).tag(this)
                .addParams("method", "cancelOrder")
                .addParams("userID", PrefsUtil.getString2(this, "userID", ""))
                .addParams("userToken", PrefsUtil.getString2(this, "userToken", ""))
                .addParams("orderID", intentShopOrderId).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (!call.isCanceled()) {
                            DialogHelper.dismissDialog(OrderDetailActivity.this);
                            showToast(R.string.error_server);
                        }
                    }

                    @Override
                    public void onResponse(Object o) {
                        parseResponse((String) o);
                    }

                    public void parseResponse(String data) {
                        DialogHelper.dismissDialog(OrderDetailActivity.this);
                        int code = JsonParser.getCode(data);
                        if (code == 1) {
                            // This activity's own StateEvent subscriber ignores -2, so finish()
                            // here is what closes it.
                            EventBus.getDefault().post(new StateEvent(-2));
                            finish();
                        } else if (code == -100) {
                            EventBus.getDefault().post(new ContextHolder(OrderDetailActivity.this));
                        } else if (code != 1) {
                            showToast(JsonParser.getContext(data));
                        }
                    }

                });
    }

    /**
     * Same flow as requestCancelOrder but with the "delOrder" method; success also posts
     * StateEvent(-2) and finishes.
     */
    private void requestDeleteOrder() {
        OkHttpUtils.post().url(ApiUrls.orderUrl).tag(this)
                .addParams("method", "delOrder")
                .addParams("userID", PrefsUtil.getString2(this, "userID", ""))
                .addParams("userToken", PrefsUtil.getString2(this, "userToken", ""))
                .addParams("orderID", intentShopOrderId).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (!call.isCanceled()) {
                            DialogHelper.dismissDialog(OrderDetailActivity.this);
                            showToast(R.string.error_server);
                        }
                    }

                    @Override
                    public void onResponse(Object o) {
                        parseResponse((String) o);
                    }

                    public void parseResponse(String data) {
                        DialogHelper.dismissDialog(OrderDetailActivity.this);
                        int code = JsonParser.getCode(data);
                        if (code == 1) {
                            EventBus.getDefault().post(new StateEvent(-2));
                            finish();
                        } else if (code == -100) {
                            EventBus.getDefault().post(new ContextHolder(OrderDetailActivity.this));
                        } else if (code != 1) {
                            showToast(JsonParser.getContext(data));
                        }
                    }

                });
    }

    /**
     * Sends "deliveryConfirm"; on success posts StateEvent(4) and finishes.
     */
    private void requestConfirmDelivery() {
        OkHttpUtils.post().url(ApiUrls.orderUrl).tag(this)
                .addParams("method", "deliveryConfirm")
                .addParams("userID", PrefsUtil.getString2(this, "userID", ""))
                .addParams("userToken", PrefsUtil.getString2(this, "userToken", ""))
                .addParams("orderID", intentShopOrderId).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (!call.isCanceled()) {
                            DialogHelper.dismissDialog(OrderDetailActivity.this);
                            showToast(R.string.error_server);
                        }
                    }

                    @Override
                    public void onResponse(Object o) {
                        parseResponse((String) o);
                    }

                    public void parseResponse(String data) {
                        DialogHelper.dismissDialog(OrderDetailActivity.this);
                        int code = JsonParser.getCode(data);
                        if (code == 1) {
                            EventBus.getDefault().post(new StateEvent(4));
                            finish();
                        } else if (code == -100) {
                            EventBus.getDefault().post(new ContextHolder(OrderDetailActivity.this));
                        } else if (code != 1) {
                            showToast(JsonParser.getContext(data));
                        }
                    }

                });
    }

    /**
     * Sends "deliveryRemind" with userID and orderID only; the screen stays open whatever the
     * answer.
     */
    private void requestDeliveryRemind() {
        OkHttpUtils.post().url(ApiUrls.orderUrl).tag(this)
                .addParams("method", "deliveryRemind")
                .addParams("userID", PrefsUtil.getString2(this, "userID", ""))
                .addParams("orderID", intentShopOrderId).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (!call.isCanceled()) {
                            DialogHelper.dismissDialog(OrderDetailActivity.this);
                            showToast(R.string.error_server);
                        }
                    }

                    @Override
                    public void onResponse(Object o) {
                        parseResponse((String)o);
                    }

                    public void parseResponse(String data) {
                        DialogHelper.dismissDialog(OrderDetailActivity.this);
                        int code = JsonParser.getCode(data);
                        // Codes -2 and -3 get their own toasts; any other non-success code shows
                        // the server's message.
                        if (code == 1) {
                            showToast("已提醒卖家发货");
                        } else if (code == -2) {
                            showToast("今日已经提醒");
                        } else if (code == -3) {
                            showToast("商品已经发货");
                        } else {
                            showToast(JsonParser.getContext(data));
                        }
                    }
                });
    }

    /**
     * Type 1 shows a confirm dialog whose dismissal ends the page; any other type just shows
     * content as a toast.
     */
    private void showResult(String content, int type) {
        if (type == 1) {
            new MaterialDialog.Builder(this)
                    .positiveText(R.string.label_ok)
                    .content(content)
                    .positiveColorRes(R.color.colorPrimary)
                    .show().setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    EventBus.getDefault().post(new StateEvent(2));
                    finish();
                }
            });
        } else {
            showToast(content);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StateEvent event) {
        if (event.getState() == -1 || event.getState() == 0) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WxPayEvent event) {
        if (event.getErrCode() == 0) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the registration made in onCreate so no further events reach this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
