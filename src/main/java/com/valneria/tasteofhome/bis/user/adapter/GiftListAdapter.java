/*
 * Feeds a list view with gift-card rows from a caller-owned list of GiftListBean. getView inflates
 * item_gift_list once per new view, caches the bound ViewHolder in the tag, and writes the money,
 * the card count and an activation label. The bean's station value drives both that label and what
 * the use button does. With station 0 the button shows a "please buy first" toast, with 1 it opens
 * CardCheckCodeActivity, and with any other value it opens GiftListDetailActivity. Only station 2
 * is labelled activated.
 */
package com.valneria.tasteofhome.bis.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.bis.user.activity.CardCheckCodeActivity;
import com.valneria.tasteofhome.bis.user.activity.GiftListDetailActivity;
import com.valneria.tasteofhome.comment.bean.GiftListBean;
import com.valneria.tasteofhome.comment.util.ToastUtil;

import java.util.List;

public class GiftListAdapter extends BaseAdapter {

    Context context;
    List<GiftListBean> gifts;
    public GiftListAdapter(Context context,List<GiftListBean> gifts) {
        this.context =context;
        this.gifts = gifts;
    }

    @Override
    public int getCount() {
        return gifts.size();
    }

    @Override
    public Object getItem(int i) {
        return getGift(i);
    }

    /**
     * Delegates to List.get, so an out-of-range position throws IndexOutOfBoundsException.
     */
    public GiftListBean getGift(int positon){
        return gifts.get(positon);
    }
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if(view==null){
            view = LayoutInflater.from(context).inflate(R.layout.item_gift_list,viewGroup,false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
            com.zhy.autolayout.utils.AutoUtils.auto(view);
        }
        else{
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.tvGiftListMoney.setText("¥"+gifts.get(position).getMoney());
        // The count is followed by the card counter character, so a number of 3 shows as "3张".
        viewHolder.tvGiftListPage.setText(gifts.get(position).getNumber()+"张");

        // The listener is set again on every bind so that the captured position matches the row
        // now shown.
        viewHolder.btnGiftListUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(gifts.get(position).getStation() == 0){
                    ToastUtil.showToast(context,"请先购买");
                }else if(gifts.get(position).getStation() == 1){
                    Intent intent = new Intent(context, CardCheckCodeActivity.class);
                    intent.putExtra("giftBean",gifts.get(position));
                    context.startActivity(intent);
                }else{
                    GiftListDetailActivity.start(context,gifts.get(position));
                }

            }
        });
        // Station 1 still reads "not activated" even though its button leads to the code check;
        // only 2 reads "activated".
        if(gifts.get(position).getStation() == 2){
            viewHolder.tvGiftListState.setText("已激活");
        }else{
            viewHolder.tvGiftListState.setText("未激活");
        }
        return view;
    }

    static class ViewHolder{

        @BindView(R.id.iv_gift_list)
        ImageView ivGiftList;
        @BindView(R.id.tv_gift_list_name)
        TextView tvGiftListName;
        @BindView(R.id.tv_gift_list_state)
        TextView tvGiftListState;
        @BindView(R.id.tv_gift_list_money)
        TextView tvGiftListMoney;
        @BindView(R.id.tv_gift_list_page)
        TextView tvGiftListPage;
        @BindView(R.id.btn_gift_list_use)
        Button btnGiftListUse;
        @BindView(R.id.rl_list)
        RelativeLayout rlList;
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
