/*
 * Shows flash-sale goods in an AdapterView, one item_flash_sale_lv row per FlashSale. Each row
 * shows the title, a highlighted label, the struck-through original price beside the activity
 * price, a sold-percentage text with a matching progress bar, and a picture loaded by Glide. The
 * price_format resource is read once in the constructor and reused for both prices. Rows are
 * recycled through a ViewHolder kept in the view's tag.
 */
package com.valneria.tasteofhome.bis.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.comment.bean.FlashSaleBean;
import com.valneria.tasteofhome.comment.util.DecimalUtils;
import com.valneria.tasteofhome.comment.util.JsonParser;

import java.util.List;

public class FlashSaleLVAdapter extends BaseAdapter {

  List<FlashSaleBean.FlashSale> sales;

  Context context;

  Activity activity;

  /**
   * Cached R.string.price_format, filled through String.format with the DecimalUtils.setScale2
   * result for each price.
   */
  String priceFormat;

  @Override public Object getItem(int position) {
    return getSale(position);
  }

  public FlashSaleLVAdapter(Activity activity, Context context, List<FlashSaleBean.FlashSale> sales) {
    this.activity = activity;
    this.context = context;
    this.sales = sales;
    priceFormat = context.getString(R.string.price_format);
  }

  @Override public int getCount() {
    return sales.size();
  }

  public FlashSaleBean.FlashSale getSale(int position) {
    return sales.get(position);
  }

  @Override public long getItemId(int position) {
    return position;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder = null;
    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(R.layout.item_flash_sale_lv, parent, false);
      holder = new ViewHolder(convertView);
      // The strike-through flag is OR-ed into the existing paint flags only at inflation. The same
      // TextView is reused for later rows, so the original price stays struck through without
      // being set again.
      holder.tvPrice.getPaint().setFlags(holder.tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
      convertView.setTag(holder);
      com.zhy.autolayout.utils.AutoUtils.autoSize(convertView);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    FlashSaleBean.FlashSale flashSale = sales.get(position);
    holder.tvName.setText(flashSale.getGoodsTitle());
    holder.tvLabel.setText(JsonParser.highlightTag(flashSale.getGoodsLabel()));
    // The original price goes into the struck-through view and the activity price into tvSale.
    // Both numbers are turned into strings with "" + before scaling.
    holder.tvPrice.setText(String.format(priceFormat, DecimalUtils.setScale2("" + flashSale.getPrice(), null, 2)));
    holder.tvSale.setText(String.format(priceFormat, DecimalUtils.setScale2("" + flashSale.getActivityPrice(), null, 2)));
    holder.tvProgress.setText("已售" + flashSale.getPercent() + "%");
    // If getPercent returns a fractional value, the cast truncates it, so 42.7 prints as 42.7% but
    // sets progress 42.
    holder.pbFlash.setProgress((int) sales.get(position).getPercent());
    String replace = sales.get(position).getGoodsPic().replaceAll("\\\\", "/");
    Glide.with(context).load(replace).centerCrop().placeholder(R.drawable.ph_avtive).into(holder.ivFlash);
    return convertView;
  }

  static class ViewHolder {
    @BindView(R.id.iv_flash) ImageView ivFlash;
    @BindView(R.id.pb_flash) ProgressBar pbFlash;
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.tv_label) TextView tvLabel;
    @BindView(R.id.tv_sale) TextView tvSale;
    @BindView(R.id.tv_price) TextView tvPrice;
    @BindView(R.id.tv_progress) TextView tvProgress;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
