/*
 * Feeds a list view with gift-form rows taken from a caller-owned list of GiftFormBean, held by
 * reference and not copied. getView inflates item_gift_form only when no recycled view is given
 * and keeps a ButterKnife-bound ViewHolder in the view's tag. On every bind it fills the money and
 * end-time text from the bean at that position. It also points the row's use button at
 * CardFormDetailActivity with that bean's card ID, formatted end time and money.
 */
package com.valneria.tasteofhome.bis.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.bis.user.activity.CardFormDetailActivity;
import com.valneria.tasteofhome.comment.bean.GiftFormBean;
import com.valneria.tasteofhome.comment.util.DateUtils2;
import com.valneria.tasteofhome.comment.util.DecimalUtils;

import java.util.List;

public class GiftFromAdapter extends BaseAdapter{


    Context context;
    List<GiftFormBean> gifts;
    public GiftFromAdapter(Context context,List<GiftFormBean> gifts) {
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

    public GiftFormBean getGift(int position){
        return gifts.get(position);
    }
    @Override
    public long getItemId(int i) {
        // The id is just the position, so it names a different gift whenever the list is reordered
        // or shrunk.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if(view==null){
            view = LayoutInflater.from(context).inflate(R.layout.item_gift_form,viewGroup,false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
            // The AutoUtils scaling runs only on a freshly inflated view, because a recycled view
            // was already scaled when it was first made.
            com.zhy.autolayout.utils.AutoUtils.auto(view);
        }
        else{
            viewHolder = (ViewHolder) view.getTag();
        }

        // The listener is replaced on every bind so it captures this call's position; a recycled
        // view would otherwise open the gift of the row it last showed.
        viewHolder.btnGiftFormUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getEndTime is parsed with Long.parseLong, so an end time that is null or not a
                // whole number throws NumberFormatException on click.
                CardFormDetailActivity.start(context,gifts.get(position).getCardID(), DateUtils2.formatDate(Long.parseLong(gifts.get(position).getEndTime()),"yyyy-MM-dd HH:mm:ss"),gifts.get(position).getMoney());
            }
        });
        viewHolder.tvCardFormMoney.setText("¥"+ DecimalUtils.setScale2(gifts.get(position).getMoney(),null,2));
        // The same parse runs while the row is drawn, so a bad end time fails here before any
        // click.
        viewHolder.tvGiftFormTime.setText(DateUtils2.formatDate(Long.parseLong(gifts.get(position).getEndTime()),"yyyy-MM-dd HH:mm:ss"));
        return view;
    }

    /**
     * Holds the row's views found by ButterKnife.bind. One instance is made per inflated row and
     * reused through the view tag.
     */
    static class ViewHolder{

        @BindView(R.id.tv_gift_form_name)
        TextView tvGiftFormName;
        @BindView(R.id.tv_gift_form_time)
        TextView tvGiftFormTime;
        @BindView(R.id.btn_gift_form_use)
        Button btnGiftFormUse;
        @BindView(R.id.rl_list)
        RelativeLayout rlList;
        @BindView(R.id.tv_card_form_money)
        TextView tvCardFormMoney;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
