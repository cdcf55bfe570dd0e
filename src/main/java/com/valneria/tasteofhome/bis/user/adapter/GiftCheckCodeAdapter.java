/*
 * Adapter over a list of GiftCheckBean items whose row layout, item_gift_check_code, holds card
 * id, money, code, name and station text views, bound by ButterKnife in the ViewHolder. getView
 * inflates a row when no view is offered, scales it once with AutoUtils and caches the holder in
 * the view tag, or else takes the holder back from a recycled view.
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
import com.valneria.tasteofhome.comment.bean.GiftCheckBean;

import java.util.List;

public class GiftCheckCodeAdapter extends BaseAdapter {
    Context context;
    /**
     * getCount and getItem read this list directly.
     */
    List<GiftCheckBean> items;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getGiftCheck(position);
    }

    public GiftCheckBean getGiftCheck(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gift_check_code, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            com.zhy.autolayout.utils.AutoUtils.auto(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The returned row is the freshly inflated view or the recycled one.
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.tv_card_check_id)
        TextView tvCardCheckId;
        @BindView(R.id.tv_card_check_money)
        TextView tvCardCheckMoney;
        @BindView(R.id.tv_card_check_code)
        TextView tvCardCheckCode;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_card_check_station)
        TextView tvCardCheckStation;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
