/*
 * Backs a list of buyer rows drawn from one of two lists: gift members given to the constructor,
 * or winner members supplied later through setWinnerMembers. getCount, getItem and getView make
 * the same choice, using winnerMembers only while giftMembers is empty. getView inflates a row
 * once and keeps its views in a ViewHolder tag for reuse. It then writes a masked phone number, a
 * purchase count, a formatted time and an avatar for the position.
 */
package com.valneria.tasteofhome.bis.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.comment.bean.GiftCardWinnerBean;
import com.valneria.tasteofhome.comment.bean.GiftMemBean;
import com.valneria.tasteofhome.comment.util.DateUtils2;

import java.util.ArrayList;
import java.util.List;

public class GiftCardDynamicAdapter extends BaseAdapter {

    Context context;
    ArrayList<GiftMemBean> giftMembers;
    List<GiftCardWinnerBean.MemberList> winnerMembers;

    public GiftCardDynamicAdapter(Context context, ArrayList<GiftMemBean> giftMembers) {
        this.context = context;
        this.giftMembers = giftMembers;
        // The field has no initializer, so it is still null here and an empty list is always
        // created; this lets getCount fall back to it when there are no gift members.
        if (winnerMembers == null) {
            winnerMembers = new ArrayList<>();
        }
    }

    public void setWinnerMembers(List<GiftCardWinnerBean.MemberList> winnerMembers) {
        this.winnerMembers = winnerMembers;
        // A null gift list is replaced by an empty one, so the emptiness test in the other methods
        // selects the winner list.
        if (giftMembers == null) {
            giftMembers = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        if (giftMembers == null) {
            giftMembers = new ArrayList<>();
        }
        // With 0 gift members and 5 winners the count is 5; with 3 gift members it is 3, whatever
        // the winner list holds.
        return giftMembers.size() == 0 ? winnerMembers.size() : giftMembers.size();
    }

    @Override
    public Object getItem(int position) {

        return giftMembers.size() == 0 ? winnerMembers.get(position) : giftMembers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gift_card_dynamic, null, false);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvTimes = (TextView) convertView.findViewById(R.id.tv_times);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.ivAvatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            convertView.setTag(holder);
            // Scaling runs only on a freshly inflated row, so recycled rows are not scaled a
            // second time.
            com.zhy.autolayout.utils.AutoUtils.autoSize(convertView);
        } else holder = (ViewHolder) convertView.getTag();

        // The pattern hides the middle four digits of an 11-digit run, so 13812345678 becomes
        // 138****5678; a number with no such run is shown unchanged.
        holder.tvName.setText(giftMembers.size() == 0 ? winnerMembers.get(position).getUserPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2").toString() : giftMembers.get(position).getUserPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2").toString());
        holder.tvTimes.setText("购买" + (giftMembers.size() == 0 ? winnerMembers.get(position).getChance() : giftMembers.get(position).getTime()) + "次");
        // Winner op times are strings parsed with Long.parseLong, which throws
        // NumberFormatException on non-numeric text; gift member op times are already numbers.
        holder.tvTime.setText(DateUtils2.formatDate(giftMembers.size() == 0 ? Long.parseLong(winnerMembers.get(position).getOpTime()) : giftMembers.get(position).getOpTime(), "yyyy-MM-dd HH:mm:ss"));
        // A null or empty photo becomes an empty string before replaceAll is reached; otherwise
        // backslashes are turned into forward slashes for the URL.
        String avatar = giftMembers.size() == 0 ? (TextUtils.isEmpty(winnerMembers.get(position).getUserPhoto()) ? "" : winnerMembers.get(position).getUserPhoto().replaceAll("\\\\", "/")) :
                (TextUtils.isEmpty(giftMembers.get(position).getUserPhoto()) ? "" : giftMembers.get(position).getUserPhoto().replaceAll("\\\\", "/"));
        Glide.with(context)
                .load(avatar)
                .centerCrop()
                .placeholder(R.drawable.ic_avatar)
                .into(holder.ivAvatar);

        return convertView;
    }

    /**
     * In this adapter the four fields are filled by findViewById in getView.
     */
    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_times)
        TextView tvTimes;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
    }
}
