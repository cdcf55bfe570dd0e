/*
 * Feeds an expandable list of orders. Each Order is a group row showing its shop name and status.
 * Each of its goods items is a child row showing price and counts, with up to two action buttons.
 * One click listener serves every row. It reads the clicked view's tag to find the order and, by
 * the order's station, opens a screen or posts a request to ApiUrls.orderUrl. On success a request
 * may remove the order from the shared list, switch the OrderActivity page, or start a payment
 * whose result comes back through paymentHandler.
 */
package com.valneria.tasteofhome.bis.user.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.bis.pay.PayResult;
import com.valneria.tasteofhome.bis.pay.PayUtils;
import com.valneria.tasteofhome.bis.user.activity.AskForRefundActivity;
import com.valneria.tasteofhome.bis.user.activity.CommentActivity;
import com.valneria.tasteofhome.bis.user.activity.OrderActivity;
import com.valneria.tasteofhome.bis.user.activity.OrderDetailActivity;
import com.valneria.tasteofhome.bis.user.activity.ViewLogisticsActivity;
import com.valneria.tasteofhome.bis.user.fragment.OrderFragment;
import com.valneria.tasteofhome.comment.api.ApiUrls;
import com.valneria.tasteofhome.comment.bean.Order;
import com.valneria.tasteofhome.comment.bean.OrderContent;
import com.valneria.tasteofhome.comment.event.ContextHolder;
import com.valneria.tasteofhome.comment.util.DecimalUtils;
import com.valneria.tasteofhome.comment.util.DialogHelper;
import com.valneria.tasteofhome.comment.util.JsonParser;
import com.valneria.tasteofhome.comment.util.NetworkUtils;
import com.valneria.tasteofhome.comment.util.PrefsUtil;
import com.valneria.tasteofhome.comment.util.ToastUtil;
import com.valneria.tasteofhome.comment.widgets.dialog.LoadingDialog;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import okhttp3.Call;

//订单适配器
public class OrderAdapter extends BaseExpandableListAdapter {


    /**
     * Format strings read once in the constructor; priceFormat is used for both the unit price and
     * the order total.
     */
    String priceFormat;
    String totalNumberFormat;
    String deliverPriceFormat;
    Context context;
    /**
     * This is the list passed in, not a copy, so cancelOrder and deleteOrder change the caller's
     * list as well.
     */
    List<Order> orders;
    OrderFragment orderFragment;
    /**
     * Indexed by station - 1 for stations 1 to 4 and by station - 2 from station 5 on, so stations
     * 4 and 5 share one label. For example, station 6 maps to index 4 and station 8 to index 6,
     * the last entry.
     */
    String[] orderStatusNames = {
            "等待买家付款",
            "等待卖家发货",
            "卖家已发货",
            "等待评价",
            "交易已完成",
            "退款中",
            "退款结束"
    };
    /**
     * Left button labels, indexed the same way as orderStatusNames; with five entries they reach
     * only station 6, which is why getChildView sets labels only when station <= 6.
     */
    String[] leftButtonTexts = {
            "取消订单",
            "申请退款",
            "查看物流",
            "立即评价",
            "删除订单"
    };
    /**
     * Right button labels with the same indexing; stations 4 and 5 both land on index 3.
     */
    String[] rightButtonTexts = {
            "立即付款",
            "提醒发货",
            "确认收货",
            "立即评价",
            "申请退款"
    };
    /**
     * Created on the first payment choice, then reused; the submitOrder callbacks dismiss it.
     */
    private LoadingDialog loadingDialog;

    /**
     * The fragment is Glide's lifecycle owner and the way to reach OrderActivity after a receipt
     * or payment; the context inflates rows and shows every dialog and toast.
     */
    public OrderAdapter(OrderFragment orderFragment, Context context, List<Order> orders) {
        this.orderFragment = orderFragment;
        this.context = context;
        this.orders = orders;
        priceFormat = context.getString(R.string.price_format);
        totalNumberFormat = context.getString(R.string.order_total_number);
        deliverPriceFormat = context.getString(R.string.order_deliver_price);
    }

    @Override
    public int getGroupCount() {
        return orders.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // One child row per goods item, so an order with no goods shows only its group row.
        return orders.get(groupPosition).getOrderContent().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return orders.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return orders.get(groupPosition).getOrderContent().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions that shift when orders are removed, which matches hasStableIds
        // returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        // A recycled view already holds its GroupHolder in its tag; only a newly inflated row is
        // bound and scaled by AutoUtils.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_elv_group, parent, false);
            groupHolder = new GroupHolder(convertView);
            convertView.setTag(groupHolder);
            AutoUtils.autoSize(convertView);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        Order order = orders.get(groupPosition);
        int station = order.getOrder().getStation();
        groupHolder.tvGroupName.setText(order.getOrder().getShopName());
        // Needs a station from 1 to 8 for the index to exist. For example, station 7 gives 7 - 2 =
        // 5.
        groupHolder.tvGroupStatus.setText(orderStatusNames[station - (station >= 5 ? 2 : 1)]);
        // The listener reads the Order back from this tag, so it is set again on every bind for
        // recycled rows.
        groupHolder.llGroup.setTag(order);
        groupHolder.llGroup.setOnClickListener(orderClickListener);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        // Listeners are attached only when a row is inflated; they still act on the right item
        // after reuse because the tags they read are rewritten on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_elv_child, parent, false);
            childHolder = new ChildHolder(convertView);
            convertView.setTag(childHolder);
            AutoUtils.autoSize(convertView);
            childHolder.llChildInfo.setOnClickListener(orderClickListener);
            childHolder.tvLeft.setOnClickListener(orderClickListener);
            childHolder.tvRight.setOnClickListener(orderClickListener);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        Order order = orders.get(groupPosition);
        OrderContent orderContent = (OrderContent) order.getOrderContent().get(childPosition);
        int station = order.getOrder().getStation();
        // Holds the total count at index 0, the delivery fee at 1 and the total price at 2, as the
        // formats below use them; the same index 2 is the amount sent for refunds and payment.
        String[] orderInfos = order.getOrderInfos();
        String price = String.format(priceFormat, DecimalUtils.setScale2(String.valueOf(orderContent.getGoodsPrice()), null, 2));
        String number = "x" + orderContent.getGoodsNumber();
        String totalNumber = String.format(totalNumberFormat, orderInfos[0]);
        String deliverPrice = String.format(deliverPriceFormat, orderInfos[1]);
        String totalPrice = String.format(priceFormat, orderInfos[2]);

        childHolder.tvChildContent.setText(orderContent.getGoodsTitle());
        childHolder.tvSpec.setText(orderContent.getGoodsFormat());
        childHolder.tvChildPrice.setText(price);
        childHolder.tvChildNumber.setText(number);
        childHolder.tvTotalNumber.setText(totalNumber);
        childHolder.tvLogistics.setText(deliverPrice);
        childHolder.tvTotalPrice.setText(totalPrice);
        // Labels are skipped above station 6 because the arrays end at index 4; for those stations
        // the button container is hidden below, so labels left over from a reused row stay hidden.
        if (station <= 6) {
            childHolder.tvLeft.setText(leftButtonTexts[station - (station >= 5 ? 2 : 1)]);
            childHolder.tvRight.setText(rightButtonTexts[station - (station >= 5 ? 2 : 1)]);
        }
        // The regex "\\\\" matches one backslash, so every backslash becomes a forward slash; for
        // example, pic\a.jpg becomes pic/a.jpg.
        String pictureUrl = orderContent.getGoodsPicture().replaceAll("\\\\", "/");
        // Loading is tied to the fragment's lifecycle, and the placeholder shows until the image
        // arrives.
        Glide.with(orderFragment).load(pictureUrl).centerCrop()
                .placeholder(R.drawable.ph_avtive).crossFade().into(childHolder.ivChild);
        // The click handler has no left action for stations 4 and 5, so only the right button is shown.
        if (station == 4 || station == 5) {
            childHolder.tvLeft.setVisibility(View.GONE);
        } else {
            childHolder.tvLeft.setVisibility(View.VISIBLE);
        }
        // At station 5 every goods row shows its own buttons, so each item can be reviewed on its
        // own (station 4 awaits a review too). Otherwise only the last row of an order shows the summary and buttons.
        if (station == 4 || station == 5) {
            childHolder.llChildDesc.setVisibility(View.GONE);
            childHolder.divider.setVisibility(View.GONE);
            childHolder.llOrderBtnContainer.setVisibility(View.VISIBLE);
        } else {
            // Only the last goods row shows the summary and buttons; for example, an order with 3
            // goods shows them on child 2.
            if (childPosition == orders.get(groupPosition).getOrderContent().size() - 1) {
                childHolder.llChildDesc.setVisibility(View.VISIBLE);
                childHolder.divider.setVisibility(View.VISIBLE);
                // Above station 6 there are no button labels, so the button container and the
                // divider are hidden even on the last row.
                if (station > 6) {
                    childHolder.llOrderBtnContainer.setVisibility(View.GONE);
                    childHolder.divider.setVisibility(View.GONE);
                } else {
                    childHolder.llOrderBtnContainer.setVisibility(View.VISIBLE);
                    childHolder.divider.setVisibility(View.VISIBLE);
                }
            } else {
                childHolder.llChildDesc.setVisibility(View.GONE);
                childHolder.divider.setVisibility(View.GONE);
                childHolder.llOrderBtnContainer.setVisibility(View.GONE);
            }
        }

        // The info area carries the Order itself, while the buttons carry positions so the
        // listener can also reach the clicked goods item.
        childHolder.llChildInfo.setTag(order);
        // 按钮标签为 "组位置,子位置"，点击时解析
        childHolder.tvLeft.setTag(groupPosition + "," + childPosition);
        childHolder.tvRight.setTag(groupPosition + "," + childPosition);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * One listener for every group and child view, told apart by view id. Its fields are
     * overwritten by each click. The dialog and delayed callbacks read order and groupPosition
     * when they run, so they use the values as they stand at that moment.
     */
    View.OnClickListener orderClickListener = new View.OnClickListener() {
        Order order;
        int station;

        String tag;
        String[] parts;
        int groupPosition;
        int childPosition;

        OrderContent orderContent;

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Both the group header and the child info area open the order detail screen,
                // after a network check.
                case R.id.ll_group:
                case R.id.ll_child_info:
                    order = (Order) v.getTag();
                    station = order.getOrder().getStation();
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        ToastUtil.showToast(context, R.string.network_isnot_available);
                        return;
                    }
                    OrderDetailActivity.open(context, order.getOrder().getOrderID(),
                            station, order.getOrder().getShopName());
                    break;
                case R.id.tv_left:
                    // String.valueOf turns a null tag into "null", which fails the comma check, so
                    // such a click does nothing.
                    tag = String.valueOf(v.getTag());
                    if (tag.contains(",")) {
                        parts = tag.split(",");
                        // For example, the tag "2,0" gives groupPosition 2 and childPosition 0;
                        // the order is read again from the list at that position.
                        groupPosition = Integer.parseInt(parts[0]);
                        childPosition = Integer.parseInt(parts[1]);
                        order = orders.get(groupPosition);
                        station = order.getOrder().getStation();
                        if (!NetworkUtils.isNetworkAvailable(context)) {
                            ToastUtil.showToast(context, R.string.network_isnot_available);
                            return;
                        }
                        // Left actions by station: 1 cancels after confirmation, 2 asks for a
                        // refund of orderInfos[2], 3 shows logistics, 6 deletes. Stations 4 and 5
                        // have no case, matching their hidden left button.
                        switch (station) {
                            case 1:
                                new MaterialDialog.Builder(context)
                                        .positiveText(R.string.label_ok).negativeText(R.string.label_cancel)
                                        .content("是否取消订单？")
                                        .positiveColorRes(R.color.colorPrimary).negativeColorRes(R.color.colorPrimary)
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                                DialogHelper.showDialog(context, R.string.dialog_canceling);
                                                // The cancel request starts 200 ms after the
                                                // progress dialog is shown; the Handler is bound to
                                                // the UI thread that runs this callback.
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Reads order and groupPosition from the listener
                                                        // fields at run time, not at the moment the dialog
                                                        // was opened.
                                                        cancelOrder(order.getOrder().getOrderID(), groupPosition);
                                                    }
                                                }, 200);
                                            }
                                        }).show();
                                break;
                            case 2:
                                AskForRefundActivity.start(context,
                                        order.getOrder().getOrderID(), order.getOrderInfos()[2]);
                                break;
                            case 3:
                                ViewLogisticsActivity.start(context, order.getOrder().getOrderID());
                                break;
                            case 6:
                                // Deletion has no confirmation step; the request starts 200 ms
                                // after the progress dialog appears.
                                DialogHelper.showDialog(context, R.string.deleting);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        deleteOrder(order.getOrder().getOrderID(), groupPosition);
                                    }
                                }, 200);
                                break;
                        }
                    }
                    break;
                case R.id.tv_right:
                    tag = String.valueOf(v.getTag());
                    if (tag.contains(",")) {
                        parts = tag.split(",");
                        groupPosition = Integer.parseInt(parts[0]);
                        childPosition = Integer.parseInt(parts[1]);
                        order = orders.get(groupPosition);
                        station = order.getOrder().getStation();
                        // Captured as a final local at click time, unlike order, so the delayed
                        // remind and confirm callbacks use this click's order ID.
                        final String orderId = order.getOrder().getOrderID();

                        if (!NetworkUtils.isNetworkAvailable(context)) {
                            ToastUtil.showToast(context, R.string.network_isnot_available);
                            return;
                        }
                        // Right actions by station are 1 pay, 2 remind delivery, 3 confirm
                        // receipt, 4 and 5 review the clicked item and 6 refund.
                        switch (station) {
                            case 1:
                                // The chosen list position becomes submitOrder's feeType: 0 for
                                // the first payment item, 1 for the second.
                                new MaterialDialog.Builder(context)
                                        .title("请选择支付方式")
                                        .items(R.array.pay_methods)
                                        .itemsCallback(new MaterialDialog.ListCallback() {
                                            @Override
                                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                                // Checked again on selection, since the network
                                                // state may have changed while the choice dialog was
                                                // open.
                                                if (!NetworkUtils.isNetworkAvailable(context)) {
                                                    ToastUtil.showToast(context, R.string.network_isnot_available);
                                                } else {
                                                    if (loadingDialog == null) {
                                                        loadingDialog = new LoadingDialog(context);
                                                        // Not cancelable, so it stays up until a submitOrder
                                                        // callback dismisses it.
                                                        loadingDialog.setCancelable(false);
                                                    }
                                                    loadingDialog.show();
                                                    // Passes the order field as it stands now, which is
                                                    // the most recently clicked order.
                                                    submitOrder(position, order);
                                                }
                                            }
                                        })
                                        .show();
                                break;
                            case 2:
                                // Remind delivery runs without confirmation, 200 ms after the
                                // waiting dialog appears.
                                DialogHelper.showDialog(context, R.string.dialog_waiting);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        remindDelivery(orderId);
                                    }
                                }, 200);
                                break;
                            case 3:
                                // Confirm receipt asks first; on OK the request starts 200 ms
                                // after the waiting dialog.
                                new MaterialDialog.Builder(context)
                                        .positiveText(R.string.label_ok).negativeText(R.string.label_cancel)
                                        .positiveColorRes(R.color.colorPrimary)
                                        .negativeColorRes(R.color.colorPrimary)
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                                DialogHelper.showDialog(context, R.string.dialog_waiting);
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        confirmReceipt(orderId);
                                                    }
                                                }, 200);
                                            }
                                        })
                                        .content("是否确认收货？").show();
                                break;
                            case 4:
                            case 5:
                                // Picks the clicked goods item, so the review screen gets that
                                // item's goods ID and spec along with the order ID.
                                order = orders.get(groupPosition);
                                orderContent = (OrderContent) order.getOrderContent().get(childPosition);
                                CommentActivity.start(context, orderContent.getGoodsID(),
                                        order.getOrder().getOrderID(), orderContent.getGoodsFormat());
                                break;
                            case 6:
                                // At station 6 the right button also starts a refund request, for
                                // the total in orderInfos[2].
                                AskForRefundActivity.start(context,
                                        order.getOrder().getOrderID(), order.getOrderInfos()[2]);
                                break;
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Commits an unpaid order to get a payment order string, then passes it to PayUtils for the
     * method chosen by feeType; the payment result arrives later in paymentHandler.
     */
    private void submitOrder(final int feeType, final Order order) {
        // 订单内容：订单号与实付金额按 & 拼接
        String orderContent = order.getOrder().getOrderID() + "&0&0&" + order.getOrderInfos()[2] + "&0&0&0&0";
        // For example, order ID A1 with a total of 25.00 gives A1&0&0&25.00&0&0&0&0, and fee
        // repeats that total. feeType is sent 1-based, so list position 0 is sent as "1". This
        // request is tagged with the adapter, whereas the other requests are tagged with the
        // fragment.
        OkHttpUtils.post().url(ApiUrls.orderUrl)
                .tag(OrderAdapter.this)
                .addParams("method", "orderCommit")
                .addParams("userID", PrefsUtil.getString2(context, "userID", ""))
                .addParams("userToken", PrefsUtil.getString2(context, "userToken", ""))
                .addParams("orderContent", orderContent)
                .addParams("deliverTime", " ; ")
                .addParams("couponID", "0")
                .addParams("fee", order.getOrderInfos()[2])
                .addParams("feeType", (feeType + 1) + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((String) response);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // A canceled call leaves the loading dialog open and shows nothing; any
                        // other failure closes it and shows a server error toast.
                        if (!call.isCanceled()) {
                            loadingDialog.dismiss();
                            ToastUtil.showToast(context, R.string.error_server);
                        }
                    }


                    // Every response first closes the loading dialog. Code 1 carries the payment
                    // order string in its data, -100 posts a ContextHolder on EventBus, and any
                    // other code toasts the server's text.
                    public void handleResponse(String response) {
                        loadingDialog.dismiss();
                        int code = JsonParser.getCode(response);
                        if (code == 1) {
                            String orderString = JsonParser.getData(response);
                            // feeType 0 calls PayUtils.aliPay, which also takes the activity; 1
                            // calls PayUtils.wxPay; any other value starts no payment.
                            switch (feeType) {
                                case 0:
                                    PayUtils.aliPay(orderFragment.getActivity(), paymentHandler, orderString);
                                    break;
                                case 1:
                                    PayUtils.wxPay(paymentHandler, orderString);
                                    break;
                            }
                        } else if (code == -100) {
                            EventBus.getDefault().post(new ContextHolder(context));
                        } else {
                            ToastUtil.showToast(context, JsonParser.getContext(response));
                        }
                    }
                });
    }

    /**
     * Cancels an unpaid order; on code 1 it removes the group at the position captured at click
     * time and refreshes the list.
     */
    private void cancelOrder(String orderId, final int currentGroupPosition) {
        OkHttpUtils.post().url(ApiUrls.orderUrl)
                .tag(orderFragment)
                .addParams("method", "cancelOrder")
                .addParams("userID", PrefsUtil.getString2(context, "userID", ""))
                .addParams("userToken", PrefsUtil.getString2(context, "userToken", ""))
                .addParams("orderID", orderId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((String) response);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // As in the other request methods, a canceled call leaves the progress
                        // dialog up.
                        if (!call.isCanceled()) {
                            DialogHelper.dismissDialog(context);
                            ToastUtil.showToast(context, R.string.error_server);
                        }
                    }


                    public void handleResponse(String response) {
                        DialogHelper.dismissDialog(context);
                        int code = JsonParser.getCode(response);
                        if (code == 1) {
                            // Removes by index, so it expects the list to be unchanged since the
                            // click; for example, removing group 2 moves group 3 to position 2.
                            orders.remove(currentGroupPosition);
                            notifyDataSetChanged();
                        } else if (code == -100) {
                            EventBus.getDefault().post(new ContextHolder(context));
                        } else {
                            ToastUtil.showToast(context, JsonParser.getContext(response));
                        }
                    }
                });
    }

    /**
     * Deletes a completed order; results are handled as in cancelOrder, removing the group on code
     * 1.
     */
    private void deleteOrder(String orderId, final int currentGroupPosition) {
        OkHttpUtils.post().url(ApiUrls.orderUrl)
                .tag(orderFragment)
                .addParams("method", "delOrder")
                .addParams("userID", PrefsUtil.getString2(context, "userID", ""))
                .addParams("userToken", PrefsUtil.getString2(context, "userToken", ""))
                .addParams("orderID", orderId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((String) response);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        if (!call.isCanceled()) {
                            DialogHelper.dismissDialog(context);
                            ToastUtil.showToast(context, R.string.error_server);
                        }
                    }


                    public void handleResponse(String response) {
                        DialogHelper.dismissDialog(context);
                        int code = JsonParser.getCode(response);
                        if (code == 1) {
                            orders.remove(currentGroupPosition);
                            notifyDataSetChanged();
                        } else if (code == -100) {
                            EventBus.getDefault().post(new ContextHolder(context));
                        } else {
                            ToastUtil.showToast(context, JsonParser.getContext(response));
                        }
                    }
                });
    }

    /**
     * Confirms receipt. On code 1 it switches OrderActivity to page 4 instead of changing the list
     * here, so the fragment must be hosted by an OrderActivity.
     */
    private void confirmReceipt(String orderId) {
        OkHttpUtils.post().url(ApiUrls.orderUrl)
                .tag(orderFragment)
                .addParams("method", "deliveryConfirm")
                .addParams("userID", PrefsUtil.getString2(context, "userID", ""))
                .addParams("userToken", PrefsUtil.getString2(context, "userToken", ""))
                .addParams("orderID", orderId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((String) response);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        if (!call.isCanceled()) {
                            DialogHelper.dismissDialog(context);
                            ToastUtil.showToast(context, R.string.error_server);
                        }
                    }


                    public void handleResponse(String response) {
                        DialogHelper.dismissDialog(context);
                        int code = JsonParser.getCode(response);
                        if (code == 1) {
                            ((OrderActivity) orderFragment.getActivity()).setPage(4);
                        } else if (code == -100) {
                            EventBus.getDefault().post(new ContextHolder(context));
                        } else {
                            ToastUtil.showToast(context, JsonParser.getContext(response));
                        }
                    }
                });
    }


    /**
     * Asks the seller to ship, sending only the user ID and order ID; results are reported by
     * toast alone.
     */
    private void remindDelivery(final String orderId) {
        OkHttpUtils.post().url(ApiUrls.orderUrl)
                .tag(orderFragment)
                .addParams("method", "deliveryRemind")
                .addParams("userID", PrefsUtil.getString2(context, "userID", ""))
                .addParams("orderID", orderId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((String) response);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        if (!call.isCanceled()) {
                            DialogHelper.dismissDialog(context);
                            ToastUtil.showToast(context, R.string.error_server);
                        }
                    }


                    public void handleResponse(String response) {
                        DialogHelper.dismissDialog(context);
                        int code = JsonParser.getCode(response);
                        // Code 1 reports the reminder as sent, -2 that a reminder was already sent
                        // today, and -3 that the goods have already shipped; any other code, -100
                        // included, toasts the server's text.
                        if (code == 1) {
                            ToastUtil.showToast(context, "已提醒卖家发货");
                        } else if (code == -2) {
                            ToastUtil.showToast(context, "今日已经提醒");
                        } else if (code == -3) {
                            ToastUtil.showToast(context, "商品已经发货");
                        } else {
                            ToastUtil.showToast(context, JsonParser.getContext(response));
                        }
                    }
                });
    }

    /**
     * Result target handed to PayUtils. A message with what 1 carries a raw result string parsed
     * by PayResult, what -1 carries a text to toast, and other values are ignored. Created with
     * the adapter, so it uses the looper of the thread that built the adapter.
     */
    @SuppressLint("HandlerLeak")
    private Handler paymentHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String resultStatus;

            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((String) msg.obj);
                    resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showOrderMessage("订单支付完成", 1);
                    } else {
                        // "8000"代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            showOrderMessage("支付结果确认中", 0);
                        } else {
                            // 其他值判断为支付失败
                            showOrderMessage("订单支付失败", 0);
                        }
                    }
                    break;
                case -1:
                    showOrderMessage((String) msg.obj, 0);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Flag 1 shows a dialog that switches OrderActivity to page 2 once dismissed; any other flag
     * only shows a toast.
     */
    private void showOrderMessage(String message, int flag) {
        if (flag == 1) {
            new MaterialDialog.Builder(context).positiveText(R.string.label_ok)
                    .content(message).show().setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ((OrderActivity) orderFragment.getActivity()).setPage(2);
                }
            });
        } else {
            ToastUtil.showToast(context, message);
        }
    }

    /**
     * Views of one group row, bound by ButterKnife in the constructor; llGroup is the click target
     * and carries the Order tag.
     */
    static class GroupHolder {
        @BindView(R.id.tv_group_name)
        TextView tvGroupName;
        @BindView(R.id.tv_group_status)
        TextView tvGroupStatus;
        @BindView(R.id.ll_group)
        LinearLayout llGroup;

        GroupHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views of one goods row, bound by ButterKnife in the constructor; getChildView shows or hides
     * llChildDesc, divider, tvLeft and llOrderBtnContainer by station and by row position.
     */
    static class ChildHolder {
        @BindView(R.id.ll_child_info)
        LinearLayout llChildInfo;
        @BindView(R.id.iv_child)
        ImageView ivChild;
        @BindView(R.id.tv_child_content)
        TextView tvChildContent;
        @BindView(R.id.tv_child_price)
        TextView tvChildPrice;
        @BindView(R.id.tv_child_number)
        TextView tvChildNumber;
        @BindView(R.id.tv_goods_spec)
        TextView tvSpec;
        @BindView(R.id.tv_total_number)
        TextView tvTotalNumber;
        @BindView(R.id.tv_logistics)
        TextView tvLogistics;
        @BindView(R.id.tv_total_price)
        TextView tvTotalPrice;
        @BindView(R.id.ll_child_desc)
        LinearLayout llChildDesc;
        @BindView(R.id.tv_left)
        TextView tvLeft;
        @BindView(R.id.tv_right)
        TextView tvRight;
        @BindView(R.id.divider)
        View divider;
        @BindView(R.id.ll_order_btn_container)
        LinearLayout llOrderBtnContainer;

        ChildHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
