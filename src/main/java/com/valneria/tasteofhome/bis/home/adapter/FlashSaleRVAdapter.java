/*
 * Binds flash-sale goods into a RecyclerView, one item_flash_sale_rv holder per FlashSale.
 * onCreateViewHolder and onBindViewHolder only forward to createHolder and bindHolder, which
 * inflate the row and fill the title, picture, struck-through original price and activity price.
 * limitTime is set from outside and is checked when an item is tapped. It decides whether goods
 * detail opens by id alone or by id plus goods format.
 */
package com.valneria.tasteofhome.bis.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.bis.recycle.activity.GoodsDetailActivity;
import com.valneria.tasteofhome.comment.bean.FlashSaleBean;
import com.valneria.tasteofhome.comment.util.DecimalUtils;

import java.util.List;

public class FlashSaleRVAdapter extends RecyclerView.Adapter {
  List<FlashSaleBean.FlashSale> sales;

  Context context;

  /**
   * Epoch milliseconds compared with System.currentTimeMillis in the click handler. Left at 0, the
   * current time is always later, so clicks take the format branch until a future time is set.
   */
  long limitTime = 0L;

  public void setLimitTime(long limitTime) {
    this.limitTime = limitTime;
  }

  String priceFormat;

  public FlashSaleRVAdapter(Context context, List<FlashSaleBean.FlashSale> sales) {
    this.context = context;
    this.sales = sales;
    priceFormat = context.getString(R.string.price_format);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because createHolder always returns a FlashSaleHolder. viewType is ignored.
    bindHolder((FlashSaleHolder) holder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }

  public FlashSaleHolder createHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_flash_sale_rv, parent, false);
    return new FlashSaleHolder(view);
  }

  public void bindHolder(FlashSaleHolder holder, int position) {
    final FlashSaleBean.FlashSale sale = sales.get(position);
    holder.tvName.setText(sale.getGoodsTitle());
    // Holders are reused across positions, so the divider is hidden for the last item and shown
    // again for every other one. Without the else branch, a recycled last-row holder would keep
    // its divider hidden.
    if (position == sales.size() - 1) {
      holder.divider.setVisibility(View.INVISIBLE);
    } else {
      holder.divider.setVisibility(View.VISIBLE);
    }
    holder.tvPrice.getPaint().setFlags(holder.tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    String replace = sale.getGoodsPic().replaceAll("\\\\", "/");
    Glide.with(context).load(replace).centerCrop().placeholder(R.drawable.ph_avtive).crossFade().into(holder.ivFlash);
    holder.tvPrice.setText(String.format(priceFormat, DecimalUtils.setScale2("" + sale.getPrice(), null, 2)));
    holder.tvPriceSale.setText(String.format(priceFormat, DecimalUtils.setScale2("" + sale.getActivityPrice(), null, 2)));
    // A new listener is attached on every bind so it captures this position's sale. limitTime is
    // read at click time, so a later setLimitTime changes the behaviour without rebinding.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        if (System.currentTimeMillis() < limitTime) {
          GoodsDetailActivity.startWithId(context, String.valueOf(sale.getGoodsID()));
        } else {
          GoodsDetailActivity.startWithFormat(context, String.valueOf(sale.getGoodsID()), sale.getGoodsFormat());
        }
      }
    });
  }

  @Override
  public int getItemCount() {
    return sales.size();
  }

  public static class FlashSaleHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_flash) ImageView ivFlash;
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.tv_price) TextView tvPrice;
    @BindView(R.id.tv_price_sale) TextView tvPriceSale;
    @BindView(R.id.divider) View divider;

    public FlashSaleHolder(View itemView) {
      super(itemView);
      com.zhy.autolayout.utils.AutoUtils.autoSize(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
