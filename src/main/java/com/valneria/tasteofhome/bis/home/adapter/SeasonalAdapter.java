/*
 * Shows seasonal sale goods, one row each, with picture, title, highlighted labels, price, stock
 * and counts, plus a countdown and a remind button. The button's state comes from the bean's begin
 * and finish values. Only goods that have not started get a working button. A click toggles a
 * reminder in a fixed order: schedule or cancel the alarm through AlarmUtil, insert or delete the
 * Season record through SeasonManager, adjust the bean's remind count, then post the change with
 * sendRemindRequest. onClick sets no views, so the button text and count change on screen only
 * when the row is bound again.
 */
package com.valneria.tasteofhome.bis.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.bis.greenDao.Season;
import com.valneria.tasteofhome.bis.home.fragment.SeasonalFragment;
import com.valneria.tasteofhome.comment.api.ApiUrls;
import com.valneria.tasteofhome.comment.bean.GoodsBean;
import com.valneria.tasteofhome.comment.util.AlarmUtil;
import com.valneria.tasteofhome.comment.util.DecimalUtils;
import com.valneria.tasteofhome.comment.util.JsonParser;
import com.valneria.tasteofhome.comment.util.SeasonManager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

/**
 * 应季美食Adapter
 */
public class SeasonalAdapter extends BaseAdapter {

    SeasonalFragment fragment;
    Context context;
    List<GoodsBean> goods;
    /**
     * Read from resources once in the constructor; each is later used with String.format and a
     * single argument.
     */
    String priceFormat, saleNumberFormat, settingNumberFormat;

    public SeasonalAdapter(SeasonalFragment fragment, List<GoodsBean> goods) {
        this.fragment = fragment;
        // The context is used right away for string resources, so the fragment must be attached,
        // since getContext returns null otherwise.
        this.context = fragment.getContext();
        this.goods = goods;
        priceFormat = context.getString(R.string.price_format);
        saleNumberFormat = context.getString(R.string.saleNumber_format);
        settingNumberFormat = context.getString(R.string.settingNumber_format);
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_xiangwei_seasonal, parent, false);

            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
            com.zhy.autolayout.utils.AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final GoodsBean bean = goods.get(position);
        final String goodsId = bean.getGoodsID();

        String price = String.format(priceFormat, DecimalUtils.setScale2(bean.getGoodsPrice() + "", null, 2));
        // saleNumberFormat is filled with the store number and settingNumberFormat with the sell
        // number; for goods not yet started the setting text is later overwritten with the remind
        // number.
        String sale = String.format(saleNumberFormat, bean.getStoreNumber());
        String setting = String.format(settingNumberFormat, bean.getSellNumber());

        holder.tvName.setText(bean.getGoodsTitle());
        holder.tvDesc.setText(JsonParser.highlightTag(bean.getGoodsLabel()));
        holder.tvPrice.setText(price);
        holder.tvSale.setText(sale);
        holder.tvSetting.setText(setting);
        int num = 0;
        // A non-numeric store number leaves num at 0: "12" hides tvGoods, while "0" or "abc" shows
        // it.
        try {
            num = Integer.valueOf(bean.getStoreNumber());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (num > 0) {
            holder.tvGoods.setVisibility(View.GONE);
        } else {
            holder.tvGoods.setVisibility(View.VISIBLE);
        }
        String picture = bean.getGoodsPic().replaceAll("\\\\", "/");
        // Passing the fragment ties the image load to the fragment's lifecycle.
        Glide.with(fragment)
                .load(picture)
                .centerCrop()
                .placeholder(R.drawable.ph_avtive)
                .crossFade()
                .into(holder.ivGoods);

        // The button starts disabled on every bind, so a listener left on a recycled row from an
        // earlier item cannot fire for ended or running goods; only the not-started branch enables
        // it.
        holder.tvRemind.setEnabled(false);
        long begin = bean.getBegin();
        long finish = bean.getFinish();
        // Three states, both values being remaining milliseconds as formatCountdown reads them:
        // finish <= 0 means ended; finish > 0 with begin <= 0 means running, counting down to
        // finish; begin > 0 means not started, counting down to begin.
        if (finish <= 0) {
            holder.llTime.setVisibility(View.GONE);
            holder.tvSetting.setVisibility(View.GONE);
            holder.tvRemind.setBackgroundResource(R.drawable.shape_rect_gray_solid_small);
            holder.tvRemind.setText("已结束");
        } else {
            if (begin <= 0) {
                holder.llTime.setVisibility(View.VISIBLE);
                holder.tvSetting.setVisibility(View.GONE);
                holder.tvTime.setText(formatCountdown(finish));
                holder.tvRemindDesc.setText("距结束：");
                holder.tvRemind.setBackgroundResource(R.drawable.shape_rect_red_solid_small);
                holder.tvRemind.setText("马上抢购");
            } else {
                holder.tvRemind.setEnabled(true);
                holder.llTime.setVisibility(View.VISIBLE);
                holder.tvSetting.setVisibility(View.VISIBLE);
                holder.tvTime.setText(formatCountdown(begin));
                holder.tvRemindDesc.setText("距开始：");
                holder.tvSetting.setText(String.format(settingNumberFormat, bean.getRemindNumber()));
                holder.tvRemind.setBackgroundResource(R.drawable.shape_rect_primary_solid_small);
                // Whether a reminder exists is read when the row is bound, and again on each click.
                final Season season = SeasonManager.getSeason(goodsId);
                // No stored Season means no reminder yet, so the button offers to set one;
                // otherwise it offers to cancel.
                if (season == null) {
                    holder.tvRemind.setText("提醒我");
                } else {
                    holder.tvRemind.setText("取消提醒");
                }
                holder.tvRemind.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The count is read before the change; type "1" in the request adds a
                        // reminder and "0" removes one.
                        long remindNumber = bean.getRemindNumber();
                        if (SeasonManager.getSeason(goodsId) == null) {
                            AlarmUtil.scheduleAlarm(bean);
                            SeasonManager.insertSeason(new Season(goodsId, bean.getGoodsTitle()));
                            bean.setRemindNumber(remindNumber + 1);
                            sendRemindRequest(goodsId, "1");
                        } else {
                            AlarmUtil.cancelAlarm(goodsId);
                            SeasonManager.delete(goodsId);
                            // The decrement stops at zero: 4 becomes 3, while 0 stays 0.
                            bean.setRemindNumber(remindNumber == 0 ? 0 : remindNumber - 1);
                            sendRemindRequest(goodsId, "0");
                        }
                    }
                });
            }
        }

        return convertView;
    }

    /**
     * Posts method=remind with the goods id and type to ApiUrls.goodsUrl, tagged with the fragment
     * so requests can be matched to it by tag, and passes null as the callback.
     */
    private void sendRemindRequest(String goodsId, String type) {
        OkHttpUtils.post().url(ApiUrls.goodsUrl)
                .tag(fragment)
                .addParams("method", "remind")
                .addParams("goodsID", goodsId)
                .addParams("type", type)
                .build()
                .execute(null);
    }

    /**
     * Splits a millisecond span into days, hours, minutes and seconds, each padded to two digits.
     * Example: 90061000 ms is 1 day (86400000), leaving 3661000, which is 1 hour, leaving 61000,
     * which is 1 minute and 1 second, giving "01天01时01分01秒". Day counts over 99 print in full.
     */
    private String formatCountdown(long countdown) {
        long remain = countdown;
        long days = remain / (1000 * 60 * 60 * 24);
        long hours = (remain - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (remain - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (remain - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;

        // The "> 9" test adds a leading zero only to values 0 through 9.
        return new StringBuilder().append(days > 9 ? days : "0" + days).append("天")
                .append(hours > 9 ? hours : "0" + hours).append("时")
                .append(minutes > 9 ? minutes : "0" + minutes).append("分")
                .append(seconds > 9 ? seconds : "0" + seconds).append("秒").toString();
    }

    static class ViewHolder {
        @BindView(R.id.iv_goods)
        ImageView ivGoods;
        @BindView(R.id.tv_sale)
        TextView tvSale;
        @BindView(R.id.tv_remind)
        TextView tvRemind;
        @BindView(R.id.tv_setting)
        TextView tvSetting;
        @BindView(R.id.ll_time)
        LinearLayout llTime;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_goods)
        TextView tvGoods;
        @BindView(R.id.tv_remind_desc)
        TextView tvRemindDesc;
        @BindView(R.id.tv_time)
        TextView tvTime;

        /**
         * ButterKnife.bind fills all eleven annotated fields from the row view.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
