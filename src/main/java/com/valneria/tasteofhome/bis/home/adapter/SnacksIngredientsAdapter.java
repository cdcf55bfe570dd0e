/*
 * Lists goods in a BaseAdapter that recycles rows, keeping each row's holder in its tag. getView
 * fills the title, the label passed through JsonParser.highlightTag, the discounted price, the
 * struck-through original price, the sales count and a red stock count. It also toggles an
 * out-of-stock view and loads the picture with Glide tied to the fragment. The format strings are
 * read once in the constructor.
 */
package com.valneria.tasteofhome.bis.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.comment.bean.GoodsBean;
import com.valneria.tasteofhome.comment.util.DecimalUtils;
import com.valneria.tasteofhome.comment.util.JsonParser;

import java.util.List;

public class SnacksIngredientsAdapter extends BaseAdapter {
    /**
     * The %s sits inside a red font tag, so after Html.fromHtml only the count is red; for
     * example, a stock of 5 shows a red 5 inside the fixed text.
     */
    String stockFormat = "剩余<font color=\"#ff0000\">%s</font>件";
    Fragment fragment;
    Context context;
    List<GoodsBean> goodsList;
    /**
     * Checked only against 5 in getView, and fixed per adapter, so every row takes the same price
     * branch.
     */
    int type;
    String priceFormat;
    String sellNumberFormat;

    public SnacksIngredientsAdapter(Fragment fragment, Context context, List<GoodsBean> goodsList, int type) {
        this.fragment = fragment;
        this.context = context;
        this.goodsList = goodsList;
        this.type = type;
        this.priceFormat = context.getString(R.string.price_format);
        this.sellNumberFormat = context.getString(R.string.sellNumber_format);
    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating against parent without attaching it keeps the layout params of the row's
            // root.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_xiangwei_snacks_ingrediens, parent, false);
            holder = new ViewHolder(convertView);
            // OR-ing in the strike flag keeps the paint's other flags. It is done only when the
            // row is created, and recycled rows keep it.
            holder.tvPrice.getPaint().setFlags(holder.tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
            convertView.setTag(holder);
            com.zhy.autolayout.utils.AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GoodsBean goods = goodsList.get(position);
        holder.tvName.setText(goods.getGoodsTitle());
        holder.tvDesc.setText(JsonParser.highlightTag(goods.getGoodsLabel()));
        // getGoodsPrice fills tvDiscount and getGoodsBFPrice fills the struck-through tvPrice.
        // Each is turned into text, scaled by DecimalUtils with 2, then placed in priceFormat.
        String discount = String.format(priceFormat, DecimalUtils.setScale2(goods.getGoodsPrice()+"", null, 2));
        String price = String.format(priceFormat, DecimalUtils.setScale2(goods.getGoodsBFPrice()+"", null, 2));
        String sale = String.format(sellNumberFormat, goods.getSellNumber());
        int storeNumber = 0;
        try {
            // A stock string that is not an integer, including null, throws NumberFormatException
            // and leaves storeNumber at 0. The row then shows 0 left and the out-of-stock view.
            storeNumber = Integer.valueOf(goods.getStoreNumber());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        Spanned store = null;
        // The flagged fromHtml overload exists only from API 24; older devices use the
        // single-argument form.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            store = Html.fromHtml(String.format(stockFormat, storeNumber), Html.FROM_HTML_MODE_LEGACY);
        } else {
            store = Html.fromHtml(String.format(stockFormat, storeNumber));
        }

        // Set both ways on every call, because a recycled row may still carry the other state.
        if (storeNumber>0){
            holder.tvGoods.setVisibility(View.GONE);
        }else {
            holder.tvGoods.setVisibility(View.VISIBLE);
        }
        holder.tvDiscount.setText(discount);
        holder.tvPrice.setText(price);
        holder.tvSale.setText(sale);
        holder.tvStore.setText(store);
        // The regex "\\\\" matches a single backslash, so a path like a\b.jpg becomes a/b.jpg
        // before it is loaded.
        String s = goods.getGoodsPic().replaceAll("\\\\", "/");
        Glide.with(fragment)
                .load(s)
                .centerCrop()
                .placeholder(R.drawable.ph_avtive)
                .crossFade()
                .into(holder.ivGoods);
        // With type 5 the original price is hidden; any other type makes the discount visible.
        if (type == 5) {
            holder.tvPrice.setVisibility(View.GONE);
        } else {
            holder.tvDiscount.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_goods)
        ImageView ivGoods;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_discount)
        TextView tvDiscount;
        @BindView(R.id.tv_sale)
        TextView tvSale;
        @BindView(R.id.tv_goods)
        TextView tvGoods;
        @BindView(R.id.tv_store)
        TextView tvStore;

        ViewHolder(View view) {
            // ButterKnife.bind fills the @BindView fields from view by their ids, so the row
            // layout must contain every listed id.
            ButterKnife.bind(this, view);
        }
    }
}
