/*
 * Fills a list view with one row per packaging string. Each row inflates item_packaging_lv once
 * and caches its ViewHolder in the view's tag, so recycled rows skip both inflation and view
 * lookup. Per row, only the name text is set from the list.
 */
package com.valneria.tasteofhome.bis.cart.adapter;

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

import com.valneria.tasteofhome.R;

import java.util.List;

/**
 * Rows of the gift packaging list; each row shows a packaging name.
 */
public class PackagingAdapter extends BaseAdapter {
    Context context;
    /**
     * The reference is kept as given, so count and rows follow this list; after changing it, call
     * notifyDataSetChanged so the view redraws.
     */
    List<String> packs;

    public PackagingAdapter(Context context, List<String> packs) {
        this.context = context;
        this.packs = packs;
    }

    @Override
    public int getCount() {
        return packs.size();
    }

    @Override
    public Object getItem(int position) {
        return packs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot, not a packaging, once the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_packaging_lv, parent, false);
            holder = new ViewHolder(convertView);
            // Storing the holder as the tag lets the else branch reuse the looked-up views of a
            // recycled row.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvPack.setText(packs.get(position));
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_pack)
        ImageView ivPack;
        @BindView(R.id.tv_pack)
        TextView tvPack;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.btn_add)
        Button btnAdd;

        ViewHolder(View view) {
            // ButterKnife fills the annotated fields from the row view; every id must exist in the
            // row layout.
            ButterKnife.bind(this, view);
        }
    }
}
