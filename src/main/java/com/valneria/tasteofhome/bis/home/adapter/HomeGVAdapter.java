/*
 * Fills a grid of goods cells from the list given at construction, each showing a picture, a
 * title, a two-decimal price and a paid count. getView inflates a cell only when no recycled view
 * is offered, binds its views through a ViewHolder stored as the view's tag, and then refills
 * every field from the goods entry at that position, so a reused cell never keeps text from its
 * earlier item.
 */
package com.valneria.tasteofhome.bis.home.adapter;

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
import com.valneria.tasteofhome.comment.bean.GoodsDetailBean;
import com.valneria.tasteofhome.comment.util.DecimalUtils;

import java.util.List;

public class HomeGVAdapter extends BaseAdapter {
    List<GoodsDetailBean.Goods> goods;
    Context context;

    public HomeGVAdapter(List<GoodsDetailBean.Goods> goods, Context context) {
        this.goods = goods;
        this.context = context;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Scratch value shared by all getView calls; it is overwritten on every bind and read only
     * within the same call.
     */
    private String price;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_gv, parent, false);

            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
            // Scaling is applied once per inflated cell, not again on reuse.
            com.zhy.autolayout.utils.AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Backslashes in the stored picture path are turned into forward slashes before Glide
        // loads it.
        String picture = goods.get(position).getGoodsPicture().replaceAll("\\\\", "/");
        Glide.with(context)
                .load(picture)
                .fitCenter()
                .placeholder(R.drawable.ph_avtive)
                .crossFade()
                .into(holder.ivItem);
        holder.tvName.setText(goods.get(position).getGoodsTitle());
        // The price is turned into a string and passed to DecimalUtils.setScale2 with scale 2; the
        // result fills the price_format string resource.
        price = DecimalUtils.setScale2(goods.get(position).getGoodsPrice() + "", null, 2);
        holder.tvPrice.setText(context.getString(R.string.price_format, price));
        // The sell-out count is followed by the fixed suffix meaning "people paid".
        holder.tvPay.setText(goods.get(position).getSellOut() +"人付款");


        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_item)
        ImageView ivItem;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_pay)
        TextView tvPay;

        /**
         * ButterKnife.bind fills the annotated fields from the given row view.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
