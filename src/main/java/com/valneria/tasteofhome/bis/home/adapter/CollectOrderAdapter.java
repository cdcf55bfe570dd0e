/*
 * Shows each GoodsBean of the given list as one grid cell. getView inflates a cell only when no
 * recycled one is passed in, keeps the cell's views in a ButterKnife-bound ViewHolder stored as
 * its tag, then fills picture, title and price from the bean at that position. The list is the
 * caller's own and is read on every call, so it must not change size without the adapter being
 * notified.
 */
package com.valneria.tasteofhome.bis.home.adapter;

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
import com.valneria.tasteofhome.comment.bean.GoodsBean;
import com.valneria.tasteofhome.comment.util.DecimalUtils;

import java.util.List;

/**
 * Grid of a shop's goods for the add-on ("凑单") screen: picture, title and price.
 */
public class CollectOrderAdapter extends BaseAdapter {
    /**
     * Glide requests are tied to this activity, while inflation and the price string use context.
     */
    Activity activity;
    Context context;
    List<GoodsBean> goods;

    /**
     * Keeps the caller's list, so changes to it show after the adapter is notified.
     */
    public CollectOrderAdapter(Activity activity, Context context, List<GoodsBean> goods) {
        this.activity = activity;
        this.context = context;
        this.goods = goods;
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
        // Ids are positions, so they are not stable once the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled cell already carries its ViewHolder in its tag, so its views are looked up
        // only once per cell.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_collect_order_gv, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GoodsBean bean = goods.get(position);
        // Backslashes in the picture path become forward slashes before loading.
        String picture = bean.getGoodsPic().replaceAll("\\\\", "/");
        // The placeholder shows until the picture has loaded, and dontAnimate shows the loaded
        // picture without a cross-fade.
        Glide.with(activity).load(picture).centerCrop().placeholder(R.drawable.ph_avtive)
                .dontAnimate().into(holder.ivGoods);
        holder.tvName.setText(bean.getGoodsTitle());
        String price = DecimalUtils.setScale2(bean.getGoodsPrice() + "", null, 2);
        holder.tvPrice.setText(context.getString(R.string.price_format, price));
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_goods)
        ImageView ivGoods;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
