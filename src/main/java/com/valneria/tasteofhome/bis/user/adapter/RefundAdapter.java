/*
 * Drives an expandable list of refund orders. Each Order is one group and each of its
 * order-content items is one child. Group rows show the shop name and a refund-status text chosen
 * from the order's station value. Child rows show each item's title, spec, price, quantity and
 * picture. Only the last child of a group also shows the summary block, with the order fee and,
 * when station is 1, the refund amount. Ids are plain positions and are declared unstable, and
 * children cannot be selected.
 */
package com.valneria.tasteofhome.bis.user.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.comment.bean.Order;
import com.valneria.tasteofhome.comment.bean.OrderBean;
import com.valneria.tasteofhome.comment.bean.OrderContent;
import com.valneria.tasteofhome.comment.util.DecimalUtils;

import java.util.List;

public class RefundAdapter extends BaseExpandableListAdapter {

    Activity activity;
    List<Order> orders;
    /**
     * The price_format pattern is used for item prices, the order fee and the refund fee alike.
     * All three format strings are read from resources once, in the constructor.
     */
    String priceFormat;
    String orderTotalFormat;
    String deliverPriceFormat;

    public RefundAdapter(Activity activity, List<Order> orders) {
        this.activity = activity;
        this.orders = orders;
        this.priceFormat = activity.getString(R.string.price_format);
        this.orderTotalFormat = activity.getString(R.string.order_total_number);
        this.deliverPriceFormat = activity.getString(R.string.order_deliver_price);
    }

    @Override
    public int getGroupCount() {
        return orders.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Relies on getOrderContent returning a list; a null content list throws
        // NullPointerException here and in getChild.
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
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is only the child's position, so children of different groups share ids;
        // hasStableIds returning false matches this.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent) {
        GroupHolder holder;

        if(convertView == null){
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_order_elv_group,parent,false);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
            com.zhy.autolayout.utils.AutoUtils.autoSize(convertView);
        }else{
            holder = (GroupHolder) convertView.getTag();
        }

        Order order = orders.get(groupPosition);
        // The refund status comes from the nested OrderBean's station, the same value getChildView
        // uses to show the refund amount.
        int status = order.getOrder().getStation();

        holder.tvGroupName.setText(order.getOrder().getShopName());
        // Station maps to text as follows: 0 under review, 1 seller agreed to refund, -1 seller
        // refused, 2 refund complete, -2 platform rejected the request. Any other value leaves the
        // text as it was.
        if(status == 0){
            holder.tvGroupStatus.setText("正在审核中");
        }else if(status == 1){
            holder.tvGroupStatus.setText("卖家同意退款");
        }else if(status == -1){
            holder.tvGroupStatus.setText("卖家拒绝退款");
        }else if(status == 2){
            holder.tvGroupStatus.setText("退款完成");
        }else if(status == -2){
            holder.tvGroupStatus.setText("平台驳回申请");
        }

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildHolder holder;

        if(convertView == null){
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_refund_elv_child,parent,false);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
            com.zhy.autolayout.utils.AutoUtils.autoSize(convertView);
        }else{
            holder = (ChildHolder) convertView.getTag();
        }

        Order order = orders.get(groupPosition);
        OrderBean orderBean = order.getOrder();
        OrderContent odc = order.getOrderContent().get(childPosition);

        int status = orderBean.getStation();

        // The item price goes through String.valueOf, then DecimalUtils.setScale2 with a scale of
        // 2, then into price_format.
        String price = String.format(priceFormat,DecimalUtils.setScale2(String.valueOf(odc.getGoodsPrice()),null,2));
        String number = "x"+odc.getGoodsNumber();

        holder.tvChildContent.setText(odc.getGoodsTitle());
        holder.tvGoodsSpec.setText(odc.getGoodsFormat());
        holder.tvChildPrice.setText(price);
        holder.tvChildNumber.setText(number);

        // The order fee is formatted for every child, but the summary block that shows it is
        // visible only on the last child.
        String totalPrice = String.format(priceFormat,DecimalUtils.setScale2(""+orderBean.getFee(),null,2));
        holder.tvPrice.setText(totalPrice);

        // The refund fee skips setScale2 and goes straight into String.format, so its type must
        // suit the conversion in price_format or String.format throws.
        String refundPrice = String.format(priceFormat,orderBean.getRefundFee());
        holder.tvRefundPrice.setText(refundPrice);

        // 加载图片
        String imageUrl = odc.getGoodsPicture().replaceAll("\\\\","/");
        // The picture path had each backslash replaced by a slash just above. Glide, tied to the
        // activity, shows ph_avtive until the image loads.
        Glide.with(activity).load(imageUrl).centerCrop().placeholder(R.drawable.ph_avtive).crossFade().into(holder.ivChild);

        // This marks the last child: with 3 items only childPosition 2 shows the summary block,
        // since 2 equals 3 - 1.
        if(childPosition == orders.get(groupPosition).getOrderContent().size()-1){
            holder.llChildDesc.setVisibility(View.VISIBLE);
            // The refund flag and amount show only when the seller has agreed (station 1), and are
            // hidden explicitly otherwise so recycled views do not keep them.
            if(status == 1){
                holder.tvRefundFlag.setVisibility(View.VISIBLE);
                holder.tvRefundPrice.setVisibility(View.VISIBLE);
            }else{
                holder.tvRefundFlag.setVisibility(View.GONE);
                holder.tvRefundPrice.setVisibility(View.GONE);
            }
        }else{
            // Hiding the whole block also hides the flag and refund price inside it, whatever
            // visibility they were last given.
            holder.llChildDesc.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false makes every child row non-selectable, so the list sends no child click
        // events for them.
        return false;
    }

    /**
     * One per inflated group view, bound by ButterKnife and reused through the convertView tag.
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
     * One per inflated child view. It holds both the item views and the summary-block views that
     * only the last child shows.
     */
    static class ChildHolder {

        @BindView(R.id.tv_child_content)
        TextView tvChildContent;
        @BindView(R.id.tv_goods_spec)
        TextView tvGoodsSpec;
        @BindView(R.id.tv_child_price)
        TextView tvChildPrice;
        @BindView(R.id.tv_child_number)
        TextView tvChildNumber;
        @BindView(R.id.iv_child)
        ImageView ivChild;
        @BindView(R.id.ll_child_info)
        LinearLayout llChildInfo;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_refund_price)
        TextView tvRefundPrice;
        @BindView(R.id.ll_child_desc)
        LinearLayout llChildDesc;
        @BindView(R.id.tv_refund_flag)
        TextView tvRefundFlag;

        ChildHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
