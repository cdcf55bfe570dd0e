/*
 * Shows logistics entries, each as a content line and a time line, from a caller-owned list of
 * LogisticsBean.Logistics. getView inflates item_logistis_lv only when it has no recycled view and
 * keeps the bound ViewHolder in the view tag. It then copies the entry's content and time strings
 * unchanged into the two text views.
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
import com.valneria.tasteofhome.comment.bean.LogisticsBean;

import java.util.List;

public class LogisticsAdapter extends BaseAdapter{

    Context context;
    List<LogisticsBean.Logistics> logisticsList;
    public LogisticsAdapter(Context context, List<LogisticsBean.Logistics> logisticsList) {
        this.context = context;
        this.logisticsList = logisticsList;
    }

    @Override
    public int getCount() {
        return logisticsList.size();
    }

    @Override
    public Object getItem(int i) {
        return getLogistics(i);
    }
    public LogisticsBean.Logistics getLogistics(int pos){
        return logisticsList.get(pos);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if(view == null){
            view = LayoutInflater.from(context).inflate(R.layout.item_logistis_lv,viewGroup,false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);

            // Unlike the gift adapters, this one scales with autoSize, and only on a newly
            // inflated view.
            com.zhy.autolayout.utils.AutoUtils.autoSize(view);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }

        // The entry is read again on every call, so a recycled view always shows the entry at
        // position i.
        LogisticsBean.Logistics logistics = logisticsList.get(i);
        viewHolder.tvContent.setText(logistics.getContent());
        viewHolder.tvTime.setText(logistics.getTime());

        return view;
    }

    static class ViewHolder{

        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }

    }
}
