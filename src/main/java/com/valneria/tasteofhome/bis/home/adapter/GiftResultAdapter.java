/*
 * Turns each record string into one list row of time and description, reusing recycled rows
 * through the ViewHolder kept in the row's tag. The list stays the caller's and is read on every
 * call.
 */
package com.valneria.tasteofhome.bis.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valneria.tasteofhome.R;

import java.util.List;

/**
 * Purchase records of the draw calculation. Each record is one string, its time and its
 * description separated by a tab; a record without a tab is all description.
 */
public class GiftResultAdapter extends BaseAdapter {

    List<String> results;
    Context context;

    public GiftResultAdapter(List<String> results, Context context) {
        this.results = results;
        this.context = context;
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gift_result, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The limit of 2 splits at the first tab only, so any later tabs stay in the description;
        // with no tab, or an empty record, the array has a single element.
        String[] record = results.get(position).split("\t", 2);
        // A one-element array clears the time, because a recycled row may still show an older one.
        holder.tvPayTime.setText(record.length > 1 ? record[0] : "");
        holder.tvPayDesc.setText(record[record.length - 1]);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_pay_time)
        TextView tvPayTime;
        @BindView(R.id.tv_pay_desc)
        TextView tvPayDesc;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
