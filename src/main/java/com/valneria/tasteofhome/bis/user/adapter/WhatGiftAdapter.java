/*
 * Shows a list of strings, one per row, and opens GiftCardDesActivity with the position of the
 * tapped row. A row is inflated once, keeps its ViewHolder in the view tag and is reused
 * afterwards. The click listener is set again on every getView call.
 */
package com.valneria.tasteofhome.bis.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.bis.user.activity.GiftCardDesActivity;

import java.util.List;

public class WhatGiftAdapter extends BaseAdapter {
    Context context;
    List<String> items;

    public WhatGiftAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getGiftName(position);
    }

    public String getGiftName(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_what_gift, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            // Runs only for newly inflated rows, not for recycled ones.
            com.zhy.autolayout.utils.AutoUtils.auto(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvWhatGiftShow.setText(items.get(position));
        // Each call replaces the old listener, so a recycled row opens the position it currently
        // shows rather than the one it was first inflated for.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // position is captured as final, and the activity receives this index rather than
                // the string shown in the row.
                GiftCardDesActivity.start(context, position);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_what_gift_show)
        TextView tvWhatGiftShow;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
