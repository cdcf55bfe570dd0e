/*
 * Shows a grid of collected city names. Each cell has a flag image that shows only while editMode
 * is true. Tapping that flag removes the city from the list and redraws the grid. Cell views are
 * recycled, and their ViewHolder is cached in the view tag.
 */
package com.valneria.tasteofhome.bis.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valneria.tasteofhome.R;

import java.util.List;

public class CollectCitysGVAdapter extends BaseAdapter {

    /**
     * The caller's list, stored by reference, so a removal made here also changes that list.
     */
    List<String> cities;
    Context context;
    boolean editMode;

    public CollectCitysGVAdapter(List<String> cities, Context context) {
        this.cities = cities;
        this.context = context;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return getCity(position);
    }

    public String getCity(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_collect_citys_gv, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            // AutoUtils.autoSize runs only on freshly inflated cells.
            com.zhy.autolayout.utils.AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvCollectAddress.setText(getCity(position));
        // Visibility is set on every bind, because a recycled cell may still carry the state from
        // the last time it was shown.
        if (editMode) {
            holder.ivCollectAddressFlag.setVisibility(View.VISIBLE);
        } else {
            holder.ivCollectAddressFlag.setVisibility(View.GONE);
        }
        // Because the listener is rebuilt on each bind, its position is current. Example: with
        // three cities, tapping the flag at 1 removes the middle one, and the redraw then binds
        // the old third city at position 1 with a listener for index 1.
        holder.ivCollectAddressFlag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cities.remove(position);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_collect_address)
        TextView tvCollectAddress;
        @BindView(R.id.iv_collect_address_flag)
        ImageView ivCollectAddressFlag;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
