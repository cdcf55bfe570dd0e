/*
 * List adapter that shows won gift cards, one row per GiftCardResultBean in the list given to the
 * constructor. That list is stored as is and read again on every call. getView inflates a row only
 * when no recycled view is offered and keeps the row's ViewHolder in its tag. It then fills in the
 * money label, a full progress bar and a button that opens CardResultDetailActivity for that card.
 */
package com.valneria.tasteofhome.bis.home.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.bis.home.activity.CardResultDetailActivity;
import com.valneria.tasteofhome.comment.bean.GiftCardResultBean;

import java.util.List;

public class GiftWinAdapter extends BaseAdapter {

    Context context;

    /**
     * Changes to this list show only after notifyDataSetChanged, and a null list makes getCount
     * throw.
     */
    List<GiftCardResultBean> giftCards;

    @Override
    public Object getItem(int position) {
        return getGiftCard(position);
    }

    public GiftWinAdapter(Context context, List<GiftCardResultBean> giftCards) {
        this.context = context;
        this.giftCards = giftCards;
    }

    @Override
    public int getCount() {
        return giftCards.size();
    }

    public GiftCardResultBean getGiftCard(int position) {
        return giftCards.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // Ids are plain positions, so an id names a different card once the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gift_card, parent, false);
            holder = new ViewHolder(convertView);
            // The holder is stored on the row view so that a recycled row, as in the else branch,
            // skips both inflation and the view lookups.
            convertView.setTag(holder);
            // AutoLayout adapts the inflated item to the screen
            com.zhy.autolayout.utils.AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every value below is set again on each call because a recycled row still carries the
        // values of the card it showed before.
        holder.btnAction.setTag(position);
        holder.tvType.setText(giftCards.get(position).getMoney() + "元礼品卡");
        // Won cards always show as complete, with fixed 100% text and a full bar.
        holder.tvProgress.setText("进度100%");
        holder.pbGc.setProgress(100);
        holder.btnAction.setText("查看中奖信息");
        // A new listener on each bind captures this call's position; keeping the old one would
        // open the card the row showed before it was recycled.
        holder.btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CardResultDetailActivity.start(context, false, giftCards.get(position), null);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_owner)
        TextView tvOwner;
        @BindView(R.id.pb_gc)
        ProgressBar pbGc;
        @BindView(R.id.tv_progress)
        TextView tvProgress;
        @BindView(R.id.btn_action)
        Button btnAction;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
