/*
 * Backs a list of vouchers in which each row shows a formatted amount title, a start-to-end date
 * range and an icon chosen by getState. A row is inflated once and then recycled, with its
 * ViewHolder kept in the view tag and its fields bound through ButterKnife. getState compares the
 * end time with the current clock before it looks at the valid flag, so a row's icon can change
 * between redraws as time passes.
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
import com.valneria.tasteofhome.comment.bean.VoucherBean;
import com.valneria.tasteofhome.comment.util.DateUtils2;

import java.util.List;

public class VoucherAdapter extends BaseAdapter {
    Context context;
    List<VoucherBean> beans;
    String titleFormat;

    public VoucherAdapter(Context context, List<VoucherBean> beans) {
        this.context = context;
        this.beans = beans;
        // The title format is read once here and reused by every getView call, with the voucher's
        // money as its argument.
        this.titleFormat = context.getString(R.string.ea_temp_title);
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return getBean(position);
    }

    public VoucherBean getBean(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions, so an id follows the slot rather than the voucher if the
        // list contents change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_voucher_lv, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            // Applied only to freshly inflated rows; a recycled convertView has already been
            // through this step.
            com.zhy.autolayout.utils.AutoUtils.auto(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        VoucherBean bean = beans.get(position);
        holder.tvVoucherTitle.setText(String.format(titleFormat, bean.getMoney()));
        String startTime = DateUtils2.formatDate(bean.getStartTime(), "yyyy-MM-dd");
        String endTime = DateUtils2.formatDate(bean.getEndTime(), "yyyy-MM-dd");
        holder.tvVoucherTime.setText(String.format("使用期限%s - %s", startTime, endTime));
        int state = getState(bean);
        // State 0 shows card_unavailable and 1 shows card_used. Any other value, which getState
        // returns as 2, shows card_available.
        switch (state) {
            case 0:
                holder.ivVoucherIcon.setImageResource(R.drawable.card_unavailable);
                break;
            case 1:
                holder.ivVoucherIcon.setImageResource(R.drawable.card_used);
                break;
            default:
                holder.ivVoucherIcon.setImageResource(R.drawable.card_available);
                break;
        }
        return convertView;
    }

    /**
     * @return 0 过期 1 已使用 2 可用
     */
    public int getState(VoucherBean bean) {
        // 先判断是否过期 再判断是否被使用 否则可用
        if (System.currentTimeMillis() >= bean.getEndTime()) {
            // An end time equal to the current time already counts as expired, because the test
            // uses >=.
            return 0;
        } else if (bean.getValid() == 0) {
            // This branch is reached only for unexpired vouchers, so an expired voucher with valid
            // 0 still reports 0, not 1.
            return 1;
        } else {
            return 2;
        }
    }

    static class ViewHolder {
        @BindView(R.id.tv_voucher_title)
        TextView tvVoucherTitle;
        @BindView(R.id.tv_voucher_time)
        TextView tvVoucherTime;
        @BindView(R.id.iv_voucher_icon)
        ImageView ivVoucherIcon;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
