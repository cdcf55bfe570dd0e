/*
 * Shows a grid of collected goods, each with name, price, picture and two buttons. Click listeners
 * are attached once per inflated cell, and each bind writes the current position into both button
 * tags, which the listeners read back. Cancel is handed to a CancelCollectListener that the owner
 * sets, so removing the item and redrawing are the owner's job. The cart button opens
 * GoodsDetailActivity for that row's goods id.
 */
package com.valneria.tasteofhome.bis.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.bis.recycle.activity.GoodsDetailActivity;
import com.valneria.tasteofhome.comment.bean.CollectedBean;
import com.valneria.tasteofhome.comment.util.DecimalUtils;

import java.util.List;

public class CollectGoodsGVAdapter extends BaseAdapter {

    List<CollectedBean> items;
    Context context;
    CollectGoodsGVAdapter self;

    public CollectGoodsGVAdapter(List<CollectedBean> items, Context context) {
        this.items = items;
        this.context = context;
        self = this;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getCollectedBean(position);
    }

    public CollectedBean getCollectedBean(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_collect_goods_gv, parent, false);
            holder = new ViewHolder(convertView);
            // These listeners are created only when inflating, so they cannot capture a position.
            // They read it from the button tag, which is set on every bind.
            holder.btnCancelCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This method only reports the position. The adapter does not remove the item
                    // itself.
                    cancelListener.onCancelCollect((Integer) v.getTag());
                }

            });
            holder.btnTakeCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsDetailActivity.startWithId(context, items.get((int) v.getTag()).getGoodsID());
                }
            });
            convertView.setTag(holder);
            com.zhy.autolayout.utils.AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvCollectName.setText(items.get(position).getGoodsTitle());
        // The price is turned into a string, formatted by DecimalUtils.setScale2 with 2 as the
        // last argument, and prefixed with a yen sign.
        holder.tvCollectPrice.setText("¥" + DecimalUtils.setScale2(items.get(position).getGoodsPrice() + "", null, 2));
        // Backslashes become forward slashes before the path goes to Glide, so img\a.jpg loads as
        // img/a.jpg.
        String path = items.get(position).getGoodsPicture().replaceAll("\\\\", "/");
        Glide.with(context)
                .load(path)
                .centerCrop()
                .placeholder(R.drawable.ph_avtive)
                .crossFade()
                .into(holder.ivCollect);
        // Rewritten on every bind, so a recycled cell's buttons act for the row now shown.
        holder.btnCancelCollect.setTag(position);
        holder.btnTakeCart.setTag(position);
        return convertView;
    }

    /**
     * Set by the owner through setCancelListener before any cancel button is tapped.
     */
    CancelCollectListener cancelListener;

    public void setCancelListener(CancelCollectListener listener) {
        this.cancelListener = listener;
    }

    public interface CancelCollectListener {
        void onCancelCollect(int position);
    }

    static class ViewHolder {
        @BindView(R.id.tv_collect_name)
        TextView tvCollectName;
        @BindView(R.id.tv_collect_price)
        TextView tvCollectPrice;
        @BindView(R.id.btn_cancel_collect)
        Button btnCancelCollect;
        @BindView(R.id.btn_take_cart)
        Button btnTakeCart;
        @BindView(R.id.iv_collect)
        ImageView ivCollect;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
