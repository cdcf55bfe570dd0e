/*
 * Lists the goods lines of one order: title, spec, formatted price, quantity and a picture loaded
 * by Glide. One orderStatus, given to the constructor, applies to every row. Statuses 4 and 5 show
 * a comment action that opens CommentActivity for that line's goods ID, order ID and goods format.
 * The click listener is attached once per inflated view and finds its row through a position
 * stored in the action view's tag on each bind, so both steps must stay together.
 */
package com.valneria.tasteofhome.bis.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.bis.user.activity.CommentActivity;
import com.valneria.tasteofhome.comment.bean.OrderDetailBean;
import com.valneria.tasteofhome.comment.util.DecimalUtils;

import java.util.List;

public class OrderDetailAdapter extends BaseAdapter{

    Activity activity;
    Context context;
    List<OrderDetailBean.OrderDetailContent> orderContents;
    /**
     * Read on every bind and click to decide whether the comment action shows and works. The
     * constructor is the only place in this code that sets it.
     */
    int orderStatus;
    /**
     * The price_format string resource is loaded once here and reused for every row's price.
     */
    String priceFormat;



    public OrderDetailAdapter(Activity activity, Context context, List<OrderDetailBean.OrderDetailContent> orderContents, int orderStatus){
        this.activity = activity;
        this.context = context;
        this.orderContents = orderContents;
        this.orderStatus = orderStatus;
        this.priceFormat = context.getString(R.string.price_format);
    }
    @Override
    public int getCount() {
        return orderContents.size();
    }

    @Override
    public Object getItem(int i) {
        return orderContents.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if(view==null){
            view = LayoutInflater.from(context).inflate(R.layout.item_order_detail_lv,viewGroup,false);
            holder = new ViewHolder(view);

            // The listener is added only when the view is first inflated, not on each bind, so it
            // cannot capture the position; it reads it from tvAction's tag.
            holder.tvAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This tag is the Integer position set in the bind step below, which is
                    // separate from the row view's tag that holds the ViewHolder.
                    int pos = (Integer)view.getTag();
                    OrderDetailBean.OrderDetailContent content = orderContents.get(pos);
                    // Clicks do anything only when the order status is 4 or 5, the same statuses
                    // that make the action visible.
                    if(orderStatus == 4 || orderStatus == 5){

                        CommentActivity.start(context, content.getGoodsID(), content.getOrderID(), content.getGoodsFormat());
                    }
                }
            });
            view.setTag(holder);
            com.zhy.autolayout.utils.AutoUtils.autoSize(view);
        }else{
            holder = (ViewHolder) view.getTag();
        }

        OrderDetailBean.OrderDetailContent content = orderContents.get(i);
        // The price is turned into a string by concatenation, passed through
        // DecimalUtils.setScale2 with a scale of 2, and the result fills the price_format pattern.
        String price = String.format(priceFormat,DecimalUtils.setScale2(content.getGoodsPrice()+"",null,2));
        // A goods number of 2 shows as "x2".
        String number = "x"+content.getGoodsNumber();
        holder.tvContent.setText(content.getGoodsTitle());
        holder.tvSpec.setText(content.getGoodsFormat());
        holder.tvPrice.setText(price);
        holder.tvNumber.setText(number);

        // This must run on every bind. Without it a recycled row's shared click listener would act
        // on the item the view showed before.
        holder.tvAction.setTag(i);
        if(orderStatus == 4 || orderStatus == 5){
            holder.tvAction.setText(context.getString(R.string.label_comment));
            holder.tvAction.setVisibility(View.VISIBLE);
        }else{
            // GONE rather than INVISIBLE, so the action takes up no space in rows where it cannot
            // be used.
            holder.tvAction.setVisibility(View.GONE);
        }

        // The regex "\\\\" matches a single backslash, so a path such as "img\a.jpg" becomes
        // "img/a.jpg". A null picture path throws NullPointerException here.
        String imageUrl = content.getGoodsPicture().replaceAll("\\\\","/");
        // Glide.with(activity) ties the request to the activity's lifecycle. ph_avtive shows until
        // the centre-cropped image fades in.
        Glide.with(activity).load(imageUrl).centerCrop().placeholder(R.drawable.ph_avtive).crossFade().into(holder.ivGoods);
        return view;
    }

    static class ViewHolder {

        @BindView(R.id.iv_goods)
        ImageView ivGoods;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_spec)
        TextView tvSpec;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_action)
        TextView tvAction;
        @BindView(R.id.ll_child_info)
        LinearLayout llChildInfo;


        ViewHolder(View view){

            ButterKnife.bind(this, view);

        }
    }
}
