/*
 * Shows a confirmation screen for the cart orders passed in through start, lets the user change
 * the address, the payment method and per-order details through child screens, then commits the
 * orders and starts payment. The order list is shared state. onActivityResult writes picked values
 * into the CartOrderMy of the order at currentOrderIndex. calculateTotal recomputes each order's
 * payable amount and the grand total from those values, and the commit click packs every order
 * into one string for submitOrder. An address change asks the server for the orders again but
 * keeps the user's per-order choices, and payment outcomes arrive through the handler or as a
 * WxPayEvent before showResult ends the screen.
 */
package com.valneria.tasteofhome.bis.cart.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.bis.cart.adapter.OrderConfirmAdapter;
import com.valneria.tasteofhome.bis.pay.PayResult;
import com.valneria.tasteofhome.bis.pay.PayUtils;
import com.valneria.tasteofhome.bis.user.activity.OrderActivity;
import com.valneria.tasteofhome.comment.api.ApiUrls;
import com.valneria.tasteofhome.comment.bean.CartOrder;
import com.valneria.tasteofhome.comment.bean.CartOrderContent;
import com.valneria.tasteofhome.comment.bean.CartOrderMy;
import com.valneria.tasteofhome.comment.bean.VoucherBean;
import com.valneria.tasteofhome.comment.event.ContextHolder;
import com.valneria.tasteofhome.comment.event.WxPayEvent;
import com.valneria.tasteofhome.comment.util.DecimalUtils;
import com.valneria.tasteofhome.comment.util.JsonParser;
import com.valneria.tasteofhome.comment.util.LogUtils;
import com.valneria.tasteofhome.comment.util.NetworkUtils;
import com.valneria.tasteofhome.comment.util.PrefsUtil;
import com.valneria.tasteofhome.comment.widgets.MyListView;
import com.valneria.tasteofhome.comment.widgets.dialog.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderConfirmActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sv_oc)
    ScrollView svOc;
    @BindView(R.id.tv_footer_money)
    TextView tvFooterMoney;
    @BindView(R.id.ll_oc)
    LinearLayout llOc;
    @BindView(R.id.lv_oc_in)
    MyListView lv;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_pay_method)
    TextView tvPayMethod;

    /**
     * Sent as cartID when changeAddress asks the server for the orders at a new address.
     */
    private String cartId;
    /**
     * Commit is refused while this is empty; after start it changes only when changeAddress gets a
     * successful response.
     */
    private String addressId;
    /**
     * Display text for the address; the picker result stores it here before the request, but it is
     * put on screen only once the server accepts the new id.
     */
    private String address;
    private OrderConfirmAdapter adapter;
    /**
     * Static, so every instance shares it; results for request codes 0, 2, 3, 5 and 6 are written
     * into the order at this index, so it must point at the order the child screen was opened for.
     */
    public static int currentOrderIndex = 0;           //正在填写或修改信息的订单下标
    /**
     * Parcelled from the intent; the adapter receives this same list object, so changeAddress
     * refills it in place rather than assigning a new list.
     */
    private List<CartOrder> orders;

    /**
     * Kept as a decimal string produced by DecimalUtils; it is also sent as fee on commit, and a
     * value of zero skips the payment step.
     */
    private String totalFee;                        //应付总额，为各订单运费+商品总价-优惠券-卡抵扣之和

    /**
     * Used as an index into payMethodNames and sent as feeType after adding one, so 0 is sent as
     * 1.
     */
    private int payMethodType = 0;                  //0:支付宝 1:微信支付 2:银联支付

    /**
     * The three arrays are indexed by payMethodType and by each order's deliver date and time
     * types, so those values must stay between 0 and 2.
     */
    private int[] payMethodNames = {R.string.pm_alipay, R.string.pm_wechat, R.string.pm_yin_lian};
    private int[] deliverDateNames = {R.string.dt_date_all, R.string.dt_date_weekday, R.string.dt_date_weekend};
    private int[] deliverTimeNames = {R.string.dt_time_all, R.string.dt_time_day, R.string.dt_time_night};

    /**
     * Created on first use and shared by commit and address change; it is not cancelable, so the
     * user cannot act while a request is running.
     */
    private LoadingDialog loadingDialog;
    private Gson gson = new Gson();

    /**
     * Registering here is paired with unregistering in onDestroy, and it is what lets
     * onEventMainThread receive payment results.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirm);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initData();
    }

    /**
     * Reads the extras written by start, computes the totals and attaches the adapter; a missing
     * address only shows a hint here, and the check that blocks commit is in onClick.
     */
    private void initData() {
        tvTitle.setText(R.string.oc_title);
        lv.setFocusable(false);
        Intent intent = getIntent();
        orders = intent.getParcelableArrayListExtra("param_order_confirm");
        cartId = intent.getStringExtra("param_cart_id");
        addressId = intent.getStringExtra("param_address_id");
        address = intent.getStringExtra("param_address");

        // The hint appears only when both the id and the text are empty; otherwise the text is
        // shown even if the id is empty.
        if (TextUtils.isEmpty(addressId) && TextUtils.isEmpty(address)) {
            showToast(R.string.address_hint);
        } else {
            tvAddress.setText(address);
        }

        // Fills deliverMoney, money and selfMoney on each order's CartOrderMy before the adapter
        // receives the list.
        calculateTotal();
        adapter = new OrderConfirmAdapter(this, this, orders);
        lv.setAdapter(adapter);
        // Any touch on the scroll view hides the keyboard; returning false leaves the touch to the
        // scroll view, so scrolling still works.
        svOc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });
    }

    /**
     * For each order, money is the sum of price times quantity over its contents, and selfMoney is
     * the delivery fee plus money minus the coupon and card fees, floored at zero; totalFee is the
     * sum of the selfMoney values. Example: fee 10, one item at 25.5 times 2, coupon 5 and card 0
     * give money 51 and selfMoney 56. The results are written back into each CartOrderMy, so this
     * must run again after any coupon, card or order change.
     */
    private void calculateTotal() {
        totalFee = "0";
        for (CartOrder order : orders) {
            CartOrderMy orderMy = order.getOrderMy();
            String deliverMoney = order.getOrderLogistic().getFee() + "";
            orderMy.setDeliverMoney(deliverMoney + "");
            String money = "0";
            List<CartOrderContent> orderContents = order.getOrderContent();
            for (CartOrderContent content : orderContents) {
                money = DecimalUtils.add2(money, DecimalUtils.multiply2(content.getGoodsPrice() + "", content.getGoodsNumber() + ""));
            }
            orderMy.setMoney(money);
            String selfMoney = DecimalUtils.subtract2(DecimalUtils.subtract2(DecimalUtils.add2(deliverMoney, money), orderMy.getCouponFee()), orderMy.getCardFee());
            // A discount larger than the order cost would give a negative amount; clamping it to
            // zero stops one order from lowering the share of the others in the total.
            if (Double.parseDouble(selfMoney) <= 0) {
                selfMoney = "0";
            }
            orderMy.setSelfMoney(selfMoney);
            totalFee = DecimalUtils.add2(totalFee, selfMoney);
        }
        // Rounds the sum to two decimal places before it is shown and submitted.
        totalFee = DecimalUtils.setScale2(totalFee, null, 2);

        // Each selfMoney is already zero or more, so in practice this turns a rounded zero such as
        // 0.00 into 0.
        if (Double.parseDouble(totalFee) <= 0) {
            totalFee = "0";
        }
        tvFooterMoney.setText(getString(R.string.price_format, totalFee));
    }

    /**
     * Returns the value from the last calculateTotal run.
     */
    public String getTotalFee() {
        return totalFee;
    }

    /**
     * Handles the address row, the commit button and the payment method row; the two pickers
     * report back to onActivityResult with request codes 4 and 1.
     */
    @OnClick({R.id.ll_address, R.id.btn_commit, R.id.ll_pay_method})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_pay_method:
                Intent intent = new Intent(this, PayMethodActivity.class);
                intent.putExtra("param_pay_method_type", payMethodType);
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_commit:
                // The checks run in order (network, then address, then payment method), so the
                // first one that fails decides the message, and nothing is sent.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    showToast(R.string.network_isnot_available);
                    return;
                }
                if (TextUtils.isEmpty(addressId)) {
                    showToast(R.string.address_hint);
                    return;
                }
                if (payMethodType == 2) {
                    showToast("银联支付暂未实现");
                    return;
                }
                // 每个订单的字段以"&"分隔，订单之间以"*"分隔
                String orderContent = "";
                // Empty optional text fields are sent as 0, so every order always yields the same
                // eight ampersand-separated fields.
                for (CartOrder order : orders) {
                    CartOrderMy orderMy = order.getOrderMy();
                    String leaveWords = orderMy.getLeaveWords();
                    if (TextUtils.isEmpty(leaveWords)) {
                        leaveWords = "0";
                    }
                    String congratulations = orderMy.getCongratulations();
                    if (TextUtils.isEmpty(congratulations)) {
                        congratulations = "0";
                    }
                    String invoiceTitle = orderMy.getInvoice();
                    if (TextUtils.isEmpty(invoiceTitle)) {
                        invoiceTitle = "0";
                    } else {
                        // When a title is present, a caret and the invoice kind are appended: type
                        // 0 adds 食品 and any other value adds 礼品, so a title ABC with type 0
                        // becomes ABC^食品.
                        if (orderMy.getInvoiceType() == 0) {
                            invoiceTitle += "^食品";
                        } else {
                            invoiceTitle += "^礼品";
                        }
                    }
                    // The date and time are sent as their localized label strings, not as indexes;
                    // for one order this gives a string such as 12&3&0&56&0&0&0&date^time followed
                    // by an asterisk.
                    orderContent += order.getOrder().getOrderID() + "&"
                            + orderMy.getCouponID() + "&"
                            + orderMy.getCardFee() + "&"
                            + orderMy.getSelfMoney() + "&"
                            + leaveWords + "&"
                            + invoiceTitle + "&"
                            + congratulations + "&"
                            + getString(deliverDateNames[orderMy.getDeliverDateType()]) + "^"
                            + getString(deliverTimeNames[orderMy.getDeliverTimeType()]) + "*";
                }
                // Drops the separator after the last order, so asterisks appear only between
                // orders.
                orderContent = orderContent.substring(0, orderContent.length() - 1);

                // The dialog stays up until the submitOrder callback dismisses it.
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(this);
                    loadingDialog.setCancelable(false);
                }
                loadingDialog.show();
                submitOrder(orderContent);
                break;
            case R.id.ll_address:
                // The address chooser's result comes back as request code 4.
                Intent intent2 = new Intent(this, AddressChooseActivity.class);
                intent2.putExtra("data", true);
                startActivityForResult(intent2, 4);
                break;
        }
    }

    /**
     * Only RESULT_OK results are applied, so a cancelled child screen leaves all state unchanged.
     * Codes 0, 2, 3, 5 and 6 edit the order at currentOrderIndex, 1 sets the payment method and 4
     * starts an address change.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            String congratulations;
            boolean isShownMoney;
            switch (requestCode) {
                case 0:
                    CartOrderMy orderMy = orders.get(currentOrderIndex).getOrderMy();
                    congratulations = data.getStringExtra("param_congratulations");
                    // Defaults to true when the extra is absent.
                    isShownMoney = data.getBooleanExtra("param_is_show_money", true);

                    orderMy.setCongratulations(congratulations);
                    orderMy.setShownMoney(isShownMoney);
                    // Congratulations and delivery choices do not enter calculateTotal, so only
                    // the rows are refreshed here and the totals are not recomputed.
                    adapter.notifyDataSetChanged();
                    break;
                case 1:
                    // The value must be 0 to 2, since it indexes payMethodNames.
                    payMethodType = data.getIntExtra("param_pay_method_type", 0);
                    tvPayMethod.setText(payMethodNames[payMethodType]);
                    break;
                case 2:
                    CartOrderMy orderMy2 = orders.get(currentOrderIndex).getOrderMy();
                    // Both default to 0; at commit they index deliverDateNames and
                    // deliverTimeNames.
                    int deliverDateType = data.getIntExtra("param_deliver_date_type", 0);
                    int deliverTimeType = data.getIntExtra("param_deliver_time_type", 0);

                    orderMy2.setDeliverDateType(deliverDateType);
                    orderMy2.setDeliverTimeType(deliverTimeType);
                    adapter.notifyDataSetChanged();
                    break;
                case 3:
                    CartOrderMy orderMy3 = orders.get(currentOrderIndex).getOrderMy();
                    int invoiceType = data.getIntExtra("param_invoice_type", 0);
                    // An empty or absent title makes commit send 0 and ignore the invoice type.
                    String invoiceTitle = data.getStringExtra("param_invoice_title");
                    orderMy3.setInvoiceType(invoiceType);
                    orderMy3.setInvoice(invoiceTitle);
                    adapter.notifyDataSetChanged();
                    break;
                case 4:
                    // Declared final so the delayed runnable can capture it.
                    final String newAddressId = data.getStringExtra("param_address_id");
                    if (TextUtils.isEmpty(newAddressId)) {
                        showToast("地址选择错误");
                        return;
                    }
                    // Picking the address already in use does nothing, so no server call is made.
                    if (TextUtils.equals(addressId, newAddressId)) {
                        return;
                    } else {
                        // Stored now but shown only on success; if the request fails, this field
                        // holds the new text while addressId keeps the old id.
                        address = data.getStringExtra("param_address");
                    }

                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog(this);
                        loadingDialog.setCancelable(false);
                    }
                    loadingDialog.show();

                    // The request is sent 500 ms later on the main looper while the loading dialog
                    // is showing.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            changeAddress(newAddressId);
                        }
                    }, 500);

                    break;
                case 5:
                    CartOrderMy orderMy5 = orders.get(currentOrderIndex).getOrderMy();
                    // Unlike the display-only cases, the coupon amount changes selfMoney, so
                    // calculateTotal runs again.
                    VoucherBean voucher = data.getParcelableExtra("param_coupon");
                    String couponID = voucher.getCouponID();
                    String couponFee = voucher.getMoney() + "";

                    orderMy5.setCouponID(couponID);
                    orderMy5.setCouponFee(couponFee);
                    adapter.notifyDataSetChanged();
                    calculateTotal();
                    break;
                case 6:
                    // The card fee changes the amount payable, so the totals are recomputed.
                    orders.get(currentOrderIndex).getOrderMy().setCardFee(data.getStringExtra("param_card_fee"));
                    adapter.notifyDataSetChanged();
                    calculateTotal();
                    break;
            }
        }
    }

    /**
     * Posts orderAdd with the cart, the user credentials from preferences and the new address id.
     * On success the server's new order list replaces the current one, each order keeps the
     * CartOrderMy choices found at the same position, and then the totals, the rows and the shown
     * address are updated.
     */
    private void changeAddress(final String newAddressId) {
        OkHttpUtils.post()
                .url(ApiUrls.orderUrl)
                .tag(this)
                .addParams("method", "orderAdd")
                .addParams("cartID", cartId)
                .addParams("userID", PrefsUtil.getString2(this, "userID", ""))
                .addParams("userToken", PrefsUtil.getString2(this, "userToken", ""))
                .addParams("addressID", newAddressId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A cancelled call is ignored: no toast, and the dialog is not dismissed.
                        if (!call.isCanceled()) {
                            loadingDialog.dismiss();
                            showToast(R.string.error_server);
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        loadingDialog.dismiss();
                        int code = JsonParser.getCode(response);
                        if (code == 1) {
                            String data = JsonParser.getData(response);
                            Type type = new TypeToken<ArrayList<CartOrder>>() {
                            }.getType();
                            ArrayList<CartOrder> orders2 = gson.fromJson(data, type);
                            // An empty list counts as a failure and leaves the current orders,
                            // addressId and address text unchanged.
                            if (orders2.size() == 0) {
                                showToast(R.string.error_unknown);
                            } else {
                                // Orders are matched by position: order i from the server inherits
                                // the coupon, card, notes and delivery choices of local order i.
                                for (int i = 0; i < orders2.size(); i++) {
                                    CartOrder changedOrder = orders2.get(i);
                                    CartOrder order = orders.get(i);
                                    changedOrder.setOrderMy(order.getOrderMy());
                                }
                                // The list is cleared and refilled instead of reassigned, because
                                // the adapter holds this same list object.
                                orders.clear();
                                orders.addAll(orders2);
                                calculateTotal();
                                adapter.notifyDataSetChanged();
                                // addressId changes only here, so commit keeps using the old id
                                // until the server accepts the new one.
                                addressId = newAddressId;
                                tvAddress.setText(address);
                            }
                        } else if (code == -100) {
                            // Code -100 is posted as a ContextHolder event that carries this
                            // activity.
                            EventBus.getDefault().post(new ContextHolder(OrderConfirmActivity.this));
                        } else if (code == -3) {
                            showToast("商品库存不足");
                        } else if (code == -4) {
                            showToast("活动库存不足");
                        } else if (code == -5) {
                            showToast("超过活动限购");
                        } else {
                            showToast(JsonParser.getContext(response));
                        }
                    }
                });
    }

    /**
     * Posts orderCommit with the packed orders, the total and feeType equal to payMethodType plus
     * one; couponID is always sent as 0, while the per-order coupon ids travel inside
     * orderContent.
     */
    private void submitOrder(String orderContent) {
        LogUtils.logInfo("orderContent：" + orderContent);
        LogUtils.logInfo("fee：" + totalFee);
        OkHttpUtils.post()
                .url(ApiUrls.orderUrl)
                .tag(this)
                .addParams("method", "orderCommit")
                .addParams("userID", PrefsUtil.getString2(this, "userID", ""))
                .addParams("userToken", PrefsUtil.getString2(this, "userToken", ""))
                .addParams("orderContent", orderContent)
                .addParams("couponID", "0")
                .addParams("fee", totalFee)
                .addParams("feeType", (payMethodType + 1) + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (!call.isCanceled()) {
                            loadingDialog.dismiss();
                            showToast(R.string.error_server);
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        loadingDialog.dismiss();
                        int code = JsonParser.getCode(response);
                        // A zero total needs no payment step, so a successful commit goes straight
                        // to the completion dialog.
                        if (code == 1 && Double.parseDouble(totalFee) <= 0) {
                            showResult("订单支付完成", 2);
                            return;
                        }
                        if (code == 1) {
                            String data = JsonParser.getData(response);
                            // The response data is handed to the matching payment helper; outcomes
                            // come back through handler and onEventMainThread.
                            switch (payMethodType) {
                                case 0:
                                    PayUtils.aliPay(OrderConfirmActivity.this, handler, data);
                                    break;
                                case 1:
                                    PayUtils.wxPay(handler, data);
                                    break;
                            }
                            
                        } else if (code == -100) {
                            EventBus.getDefault().post(new ContextHolder(OrderConfirmActivity.this));
                        } else {
                            showToast(JsonParser.getContext(response));
                        }
                    }
                });
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // Only 9000 counts as success and opens the dialog for page 2; every other
                    // status shows a toast and goes to page 1.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showResult("订单支付完成", 2);
                    } else {
                        // "8000"代表支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            showResult("支付结果确认中", 1);
                        } else {
                            // 其他值视为支付失败
                            showResult("订单支付失败", 1);
                        }
                    }
                    break;
                }
                case -1: {
                    showResult((String) msg.obj, 1);
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Error code 0 means success, -1 failure and -2 cancellation; any other code is ignored and
     * the screen stays open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WxPayEvent event) {
        int result = event.getErrCode();
        if (result == 0) {
            showResult("订单支付完成", 2);
        } else if (result == -1) {
            showResult("订单支付失败", 1);
        } else if (result == -2) {
            showResult("取消支付", 1);
        }
    }

    /**
     * toPage is passed to OrderActivity.start. With value 2 a dialog is shown and navigation waits
     * until it is dismissed; any other value shows a toast and navigates at once. This activity
     * finishes on both paths.
     */
    private void showResult(String msg, final int toPage) {
        if (toPage != 2) {
            showToast(msg);
            OrderActivity.start(this, toPage);
            finish();
        } else {
            // Navigation sits in the dismiss listener, so any way of closing the dialog leads to
            // the same page.
            new MaterialDialog.Builder(this).positiveText(R.string.label_ok).content(msg).positiveColorRes(R.color.colorPrimary).show()
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            OrderActivity.start(OrderConfirmActivity.this, toPage);
                            finish();
                        }
                    });
        }
    }

    /**
     * The extra keys here must match those read in initData, and the list must be an ArrayList of
     * Parcelables because initData reads it with getParcelableArrayListExtra.
     */
    public static void start(Context context, ArrayList<CartOrder> orders, String cartId, String addressId, String address) {
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        intent.putParcelableArrayListExtra("param_order_confirm", orders);
        intent.putExtra("param_cart_id", cartId);
        intent.putExtra("param_address_id", addressId);
        intent.putExtra("param_address", address);
        context.startActivity(intent);
    }

    /**
     * Unregistering stops EventBus from delivering WxPayEvent to a destroyed activity and drops
     * its reference to it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
