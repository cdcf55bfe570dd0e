/*
 * Shows a list of CitysSearchBean.AllCity entries, one text view per row, using a ViewHolder kept
 * in each recycled view's tag. A row shows the county name, or the city name when the county is
 * null or empty.
 */
package com.valneria.tasteofhome.bis.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.comment.bean.CitysSearchBean;

import java.util.List;

public class UserAdapter extends BaseAdapter {

    Context context;
    List<CitysSearchBean.AllCity> cities;

    /**
     * The list is raw-typed and kept by reference; getCityAt reads its elements as
     * CitysSearchBean.AllCity.
     */
    public UserAdapter(Context context, List cities) {
        this.context = context;
        this.cities = cities;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public CitysSearchBean.AllCity getItem(int position) {
        return getCityAt(position);
    }

    public CitysSearchBean.AllCity getCityAt(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_city_gv, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            com.zhy.autolayout.utils.AutoUtils.autoSize(convertView);
        } else holder = (ViewHolder) convertView.getTag();
        // TextUtils.isEmpty is true for both null and empty strings, so either falls back to the
        // city: county "" with city "X" shows X.
        holder.info.setText(TextUtils.isEmpty(getCityAt(position).getCounty()) ?
                getCityAt(position).getCity() : getCityAt(position).getCounty());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.info)
        TextView info;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
