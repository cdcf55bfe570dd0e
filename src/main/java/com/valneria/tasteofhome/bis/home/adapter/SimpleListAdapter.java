/*
 * Shows text items for a single choice. With one item, that row gets a location icon and is always
 * checked. With two items, the rows get a base or location icon, and only the row at selectedIndex
 * carries the check drawable. With any other count, only the text is set.
 */
package com.valneria.tasteofhome.bis.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valneria.tasteofhome.R;

/**
 * 单选框
 */
public class SimpleListAdapter extends BaseAdapter {
    private final CharSequence[] items;
    private final Context context;
    /**
     * Starts at 0 as an int field, so the first row counts as selected until setSelectedIndex is
     * called.
     */
    private int selectedIndex;

    @Override
    public Object getItem(int position) {
        return getItemText(position);
    }

    public SimpleListAdapter(Context context, CharSequence[] items) {
        this.context = context;
        this.items = items;
    }

    public void setSelectedIndex(int selectedIndex) {
        // Only stores the index, so rows already on screen change only on their next getView.
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    public CharSequence getItemText(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are the positions, which match the array that the final field holds.
        return true;
    }

    Drawable checkIcon;

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // There is no holder, so every call looks the icon and content views up by id again.
            convertView = View.inflate(context, R.layout.item_material_simplelist, null);

        }
        checkIcon = ContextCompat.getDrawable(context, R.drawable.rb_checked);
        // setCompoundDrawables needs drawables whose bounds are already set, so the icon is sized
        // to its minimum width and height.
        checkIcon.setBounds(0, 0, checkIcon.getMinimumWidth(), checkIcon.getMinimumHeight());
        ((TextView) convertView.findViewById(R.id.content)).setText(items[position]);
        if(items.length == 1){
            convertView.findViewById(R.id.icon).setVisibility(View.VISIBLE);
            ((ImageView) convertView.findViewById(R.id.icon)).setImageResource(R.drawable.ic_location_list);
            ((TextView) convertView.findViewById(R.id.content)).setCompoundDrawables(null, null, checkIcon, null);
        }else if(items.length == 2){
            if(position == 0){
                convertView.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                ((ImageView) convertView.findViewById(R.id.icon)).setImageResource(R.drawable.ic_base_list);
            }else if(position == 1){
                convertView.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                ((ImageView) convertView.findViewById(R.id.icon)).setImageResource(R.drawable.ic_location_list);
            }
            // Unselected rows get their drawable cleared because convertView may be a recycled row
            // that still shows the check.
            if(selectedIndex == position){
                ((TextView) convertView.findViewById(R.id.content)).setCompoundDrawables(null, null, checkIcon, null);
            }else{
                ((TextView) convertView.findViewById(R.id.content)).setCompoundDrawables(null, null, null, null);
            }
        }
        return convertView;
    }
}
