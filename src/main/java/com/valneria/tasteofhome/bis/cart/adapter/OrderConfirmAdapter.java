/*
 * Shows one editable row per shop order on the order confirmation screen and sends the user's
 * choices back to OrderConfirmActivity. getView fills each row from the order's CartOrderMy:
 * delivery date label, fees, total, weight, invoice, greeting and message. It also nests an
 * OrderConfirmGoodsAdapter for that order's goods. Tapping a section runs the shared
 * clickListener, which reads the row index from the view's tag, stores it in
 * OrderConfirmActivity.currentOrderIndex and opens a chooser screen whose result goes to that
 * activity. The leave-words box writes into the row's CartOrderMy as the user types.
 */
package com.valneria.tasteofhome.bis.cart.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.bis.cart.activity.CongratulationsActivity;
import com.valneria.tasteofhome.bis.cart.activity.DeliverTimeActivity;
import com.valneria.tasteofhome.bis.cart.activity.EnableVoucherActivity;
import com.valneria.tasteofhome.bis.cart.activity.InvoiceActivity;
import com.valneria.tasteofhome.bis.cart.activity.OrderConfirmActivity;
import com.valneria.tasteofhome.bis.cart.activity.OrderConfirmGiftCardActivity;
import com.valneria.tasteofhome.comment.bean.CartOrder;
import com.valneria.tasteofhome.comment.bean.CartOrderMy;
import com.valneria.tasteofhome.comment.util.DecimalUtils;
import com.valneria.tasteofhome.comment.widgets.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单确定的扩展项adapter
 */
public class OrderConfirmAdapter extends BaseAdapter {

    /**
     * orders is kept as the caller's list, so getCount and getView follow whatever that list
     * holds. activity both launches the chooser screens and is the Activity handed to each nested
     * goods adapter.
     */
    Context context;
    List<CartOrder> orders;
    OrderConfirmActivity activity;

    public OrderConfirmAdapter(OrderConfirmActivity activity, Context context, List<CartOrder> orders) {
        this.activity = activity;
        this.context = context;
        this.orders = orders;
        // The price prefix string is resolved once here and put in front of each amount shown.
        priceFlag = context.getString(R.string.flag_price);
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int i) {
        return orders.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, since rows carry no id of their own.
        return i;
    }

    String priceFlag;

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // View recycling: a row is inflated and bound only when no old view is supplied. Otherwise
        // the holder stored in the tag is reused, so every field below must be reset for the
        // current order.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_order_confirm_extra, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            com.zhy.autolayout.utils.AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CartOrder order = orders.get(i);
        holder.tvShopName.setText(order.getOrder().getShopName());

        // A new goods adapter is built on every bind, so the nested list shows this order's goods
        // even when the row view is recycled.
        OrderConfirmGoodsAdapter orderConfirmGoodsAdapter = new OrderConfirmGoodsAdapter(activity, context, order.getOrderContent());
        holder.lvOcIn.setAdapter(orderConfirmGoodsAdapter);

        CartOrderMy cartOrderMy = order.getOrderMy();
        String useCoupon = context.getString(R.string.price_save_format, DecimalUtils.setScale2(cartOrderMy.getCouponFee(), null, 2));
        String giftCard = context.getString(R.string.price_save_format, DecimalUtils.setScale2(cartOrderMy.getCardFee(), null, 2));
        String useInvoice = cartOrderMy.getInvoice();
        String congratulations = cartOrderMy.getCongratulations();
        // Unlike the other amounts, the delivery fee passes 0 rather than 2 as the last argument
        // to setScale2.
        String deliverMoney = priceFlag + DecimalUtils.setScale2(cartOrderMy.getDeliverMoney(), null, 0);
        String totallMoney = priceFlag + DecimalUtils.setScale2(cartOrderMy.getMoney(), null, 2);

        // getDeliverDateType indexes deliverDateLabels directly, so it must be 0, 1 or 2.
        holder.tvDeliverTime.setText(deliverDateLabels[cartOrderMy.getDeliverDateType()]);
        holder.tvDeliverWay.setText(cartOrderMy.getDeliverWay());
        holder.tvUseCoupon.setText(useCoupon);
        holder.tvGiftCard.setText(giftCard);
        holder.tvDeliverMoney.setText(deliverMoney);
        holder.tvTotallMoney.setText(totallMoney);

        // The weight line shows only when the logistic weight is non-empty; it is then formatted
        // with 0 as the last argument and suffixed with "g". Otherwise it is hidden, so a recycled
        // row does not keep the previous order's weight.
        if (!TextUtils.isEmpty(order.getOrderLogistic().getWeight())) {
            holder.llTotallWeight.setVisibility(View.VISIBLE);
            String totallWeight = DecimalUtils.setScale2(order.getOrderLogistic().getWeight(), null, 0) + "g";
            holder.tvTotallWeight.setText(totallWeight);
        } else {
            holder.llTotallWeight.setVisibility(View.GONE);

        }


        // An empty invoice title shows the label_no string. Otherwise the title gets "^食品"
        // appended for invoice type 0 and "^礼品" for any other type.
        if (TextUtils.isEmpty(useInvoice)) {
            holder.tvUseInvoice.setText(R.string.label_no);
        } else {
            if (cartOrderMy.getInvoiceType() == 0) {
                useInvoice += "^食品";
            } else {
                useInvoice += "^礼品";
            }
            holder.tvUseInvoice.setText(useInvoice);
        }

        holder.tvCongratulation.setText(congratulations);

        // 设置tag
        holder.llDeliverTime.setTag(i);
        // Each clickable section stores the row position in its tag, rewritten on every bind so a
        // recycled view points at its current order. The single clickListener reads the position
        // back instead of each row holding its own listener.
        holder.llDeliverWay.setTag(i);
        holder.llUseCoupon.setTag(i);
        holder.llGiftCard.setTag(i);
        holder.llAskForInvoice.setTag(i);
        holder.llCongratulations.setTag(i);

        holder.llDeliverTime.setOnClickListener(clickListener);
        holder.llDeliverWay.setOnClickListener(clickListener);
        holder.llUseCoupon.setOnClickListener(clickListener);
        holder.llGiftCard.setOnClickListener(clickListener);
        holder.llAskForInvoice.setOnClickListener(clickListener);
        holder.llCongratulations.setOnClickListener(clickListener);


        //创建一个item的cartOrderMy 给内部类使用
        final CartOrderMy orderMy = cartOrderMy;
        // The old watcher must be removed before setText. Left attached, setText would fire it and
        // write this order's message into the CartOrderMy of whatever order the recycled view
        // showed before.
        if (holder.leaveWordsWatcher != null) {
            holder.etLeaveWords.removeTextChangedListener(holder.leaveWordsWatcher);
        }
        holder.etLeaveWords.setText(orderMy.getLeaveWords());
        holder.leaveWordsWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change copies the whole text into the captured orderMy, so the message
                // lives in the order data and not only in the EditText.
                orderMy.setLeaveWords(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        holder.etLeaveWords.addTextChangedListener(holder.leaveWordsWatcher);


        return convertView;
    }

    //日期
    private int[] deliverDateLabels = {R.string.dt_date_all, R.string.dt_date_weekday, R.string.dt_date_weekend};

    /**
     * One listener serves all rows; it acts on the order at the tapped view's tag position.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final int i = (int) view.getTag();
            // Set before any screen is launched, so the activity can tell which order a returning
            // result applies to.
            OrderConfirmActivity.currentOrderIndex = i;
            final CartOrderMy my = orders.get(i).getOrderMy();
            Intent intent;
            // The delivery time, invoice and greeting screens are started for a result with
            // request codes 2, 3 and 0 and are given the current values. Coupons and gift cards go
            // through those activities' start helpers.
            switch (view.getId()) {
                case R.id.ll_deliver_time:
                    intent = new Intent(context, DeliverTimeActivity.class);
                    intent.putExtra("param_deliver_date_type", my.getDeliverDateType());
                    intent.putExtra("param_deliver_time_type", my.getDeliverTimeType());
                    activity.startActivityForResult(intent, 2);
                    break;
                case R.id.ll_use_coupon:
                    // No coupon screen opens while the activity's total fee parses to zero or
                    // less.
                    if (Double.valueOf(activity.getTotalFee()) <= 0) {
                        return;
                    }
                    // Collects the coupon IDs of the other orders, skipping the tapped order and
                    // any ID equal to "0". For example, IDs "12", "0" and "7" with the first row
                    // tapped give ["7"]. An empty list is passed as null.
                    ArrayList<String> ids = new ArrayList<>();
                    String id;
                    for (int j = 0; j < orders.size(); j++) {
                        if (j == i) continue;
                        id = orders.get(j).getOrderMy().getCouponID();
                        if (!TextUtils.equals(id, "0")) {
                            ids.add(id);
                        }
                    }
                    EnableVoucherActivity.start(activity, true, my.getMoney(), ids.size() == 0 ? null : ids);
                    break;
                case R.id.ll_gift_card:
                    // Adds up the card fees of all other orders, starting from "0". This order's
                    // payable is its money plus delivery fee, minus its coupon fee. Both values go
                    // to the gift-card screen together with the order's current card fee.
                    String curentCardFee = "0";
                    for (int j = 0; j < orders.size(); j++) {
                        if (j == i) continue;
                        curentCardFee = DecimalUtils.add2(curentCardFee, orders.get(j).getOrderMy().getCardFee());
                    }
                    String payMoney = DecimalUtils.add2(my.getMoney(), my.getDeliverMoney());
                    payMoney = DecimalUtils.subtract2(payMoney, my.getCouponFee());
                    OrderConfirmGiftCardActivity.start(activity, payMoney, curentCardFee, my.getCardFee());
                    break;
                case R.id.ll_ask_for_invoice:
                    intent = new Intent(context, InvoiceActivity.class);
                    intent.putExtra("param_invoice_type", my.getInvoiceType());
                    intent.putExtra("param_invoice_title", my.getInvoice());
                    activity.startActivityForResult(intent, 3);
                    break;
                case R.id.ll_congratulations:
                    intent = new Intent(context, CongratulationsActivity.class);
                    intent.putExtra("param_congratulations", my.getCongratulations());
                    intent.putExtra("param_is_show_money", my.isShownMoney());
                    activity.startActivityForResult(intent, 0);
                    break;
            }
        }
    };

    static class ViewHolder {
        @BindView(R.id.tv_shop_name)
        TextView tvShopName;
        @BindView(R.id.tv_deliver_time)
        TextView tvDeliverTime;
        @BindView(R.id.tv_deliver_way)
        TextView tvDeliverWay;
        @BindView(R.id.ll_totall_weight)
        LinearLayout llTotallWeight;
        @BindView(R.id.tv_totall_weight)
        TextView tvTotallWeight;
        @BindView(R.id.tv_use_coupon)
        TextView tvUseCoupon;
        @BindView(R.id.tv_gift_card)
        TextView tvGiftCard;
        @BindView(R.id.tv_use_invoice)
        TextView tvUseInvoice;
        @BindView(R.id.lv_oc_in)
        MyListView lvOcIn;
        @BindView(R.id.ll_deliver_time)
        LinearLayout llDeliverTime;
        @BindView(R.id.ll_deliver_way)
        LinearLayout llDeliverWay;
        @BindView(R.id.ll_use_coupon)
        LinearLayout llUseCoupon;
        @BindView(R.id.tv_totall_money)
        TextView tvTotallMoney;
        @BindView(R.id.tv_congratulation)
        TextView tvCongratulation;
        @BindView(R.id.ll_congratulations)
        LinearLayout llCongratulations;
        @BindView(R.id.et_leave_words)
        EditText etLeaveWords;
        @BindView(R.id.tv_deliver_money)
        TextView tvDeliverMoney;
        @BindView(R.id.ll_ask_for_invoice)
        LinearLayout llAskForInvoice;
        @BindView(R.id.ll_gift_card)
        LinearLayout llGiftCard;
        /**
         * The watcher attached to etLeaveWords, kept so the next bind of this holder can detach
         * it.
         */
        TextWatcher leaveWordsWatcher;


        /**
         * ButterKnife.bind fills the annotated fields from view.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
