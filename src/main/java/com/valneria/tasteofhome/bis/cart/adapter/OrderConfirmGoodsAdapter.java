/*
 * Lists the goods of one order inside a row of the confirmation screen. Each row shows title,
 * spec, price with the currency prefix, quantity and a picture that Glide loads. Rows are recycled
 * through the ViewHolder kept in the view's tag.
 */
package com.valneria.tasteofhome.bis.cart.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.comment.bean.CartOrderContent;
import com.valneria.tasteofhome.comment.util.DecimalUtils;

import java.util.List;

/**
 * 订单详细商品列表
 */
public class OrderConfirmGoodsAdapter extends BaseAdapter {

    /**
     * Glide is bound to this activity, so image loads follow its lifecycle.
     */
    Activity activity;

    /**
     * Each instance lists the goods of a single order. The activity is kept apart from the context
     * because it is what gets passed to Glide.with for every row.
     */
    public OrderConfirmGoodsAdapter(Activity activity, Context context, List<CartOrderContent> goods) {
        this.activity = activity;
        this.context = context;
        this.goods = goods;
        priceFlag = context.getString(R.string.flag_price);
    }

    Context context;
    List<CartOrderContent> goods;

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int i) {
        return goods.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    String priceFlag;

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A row is inflated and scaled only when there is none to reuse. Every field is then
        // overwritten, so a recycled row shows no stale goods.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_oc_goods_lv, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            com.zhy.autolayout.utils.AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CartOrderContent content = goods.get(i);
        // getGoodsPrice is turned into a string with + "" before it reaches setScale2, with 2 as
        // the last argument.
        String price = priceFlag + DecimalUtils.setScale2(content.getGoodsPrice() + "", null, 2);
        String number = content.getGoodsNumber() + "";
        // The regex "\\\\" matches one backslash, so a path like a\b.jpg becomes a/b.jpg before
        // loading.
        String url = content.getGoodsPicture().replaceAll("\\\\", "/");
        holder.tvContent.setText(content.getGoodsTitle());
        holder.tvSpec.setText(content.getGoodsFormat());
        holder.tvPrice.setText(price);
        holder.tvNumber.setText(number);
        // The placeholder shows until the image arrives, and dontAnimate removes the fade, so
        // recycled rows change pictures without animation.
        Glide.with(activity).load(url).fitCenter().placeholder(R.drawable.ph_avtive)
                .dontAnimate().into(holder.ivOc);
        return convertView;
    }

    @SuppressWarnings("all")
    static class ViewHolder {
        @BindView(R.id.iv_oc)
        ImageView ivOc;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_goods_spec)
        TextView tvSpec;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_number)
        TextView tvNumber;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
