/*
 * Lists goods as numbered rows: each row shows a 1-based index and the goods name, and tapping a
 * row opens GoodsDetailActivity for that goods id. Rows are recycled through a ViewHolder stored
 * in the view's tag.
 */
package com.valneria.tasteofhome.bis.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.bis.recycle.activity.GoodsDetailActivity;
import com.valneria.tasteofhome.comment.bean.GoodsDetailBean;

import java.util.List;

public class SearchGoodsAdapter extends BaseAdapter {

    Context context;
    List<GoodsDetailBean.Goods> goods;

    /**
     * The list passed in is kept by reference, so changes to it show up after
     * notifyDataSetChanged.
     */
    public SearchGoodsAdapter(Context context, List<GoodsDetailBean.Goods> cities) {
        this.context = context;
        this.goods = cities;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public GoodsDetailBean.Goods getItem(int position) {
        return getGoodsAt(position);
    }

    public GoodsDetailBean.Goods getGoodsAt(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id does not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated, bound and scaled only when there is no view to recycle; a
        // recycled row reuses the holder in its tag.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_lv_goods, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            com.zhy.autolayout.utils.AutoUtils.autoSize(convertView);
        } else holder = (ViewHolder) convertView.getTag();
        holder.tvShowName.setText(goods.get(position).getGoodsName());
        // Numbering is 1-based: position 0 shows 1.
        holder.tvShowNumber.setText((position + 1) + "");
        // A fresh listener is set on every call, so a recycled row opens the goods at its current
        // position, not the one it first showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsDetailActivity.startWithId(context, goods.get(position).getGoodsID());
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_show_number)
        TextView tvShowNumber;
        @BindView(R.id.tv_show_name)
        TextView tvShowName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
