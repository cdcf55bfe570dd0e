/*
 * Feeds search results to an AdapterView, one item_search_gv row per SearchBean, showing a
 * rounded-corner goods picture, the title and a formatted price. getCount, getItem and getView all
 * read the list the constructor received. Rows are recycled through a ViewHolder kept in each row
 * view's tag.
 */
package com.valneria.tasteofhome.bis.home.adapter;

import android.content.Context;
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
import com.valneria.tasteofhome.comment.bean.SearchBean;
import com.valneria.tasteofhome.comment.glide.RoundedCornersTransform;
import com.valneria.tasteofhome.comment.util.DecimalUtils;

import java.util.List;

public class CheckOtherAdapter extends BaseAdapter {

    /**
     * Stored by reference, so every position the AdapterView passes indexes straight into the
     * caller's list.
     */
    private List<SearchBean> searchResults;

    private Context context;

    /**
     * Rewritten on every getView call, so it only holds the price of the row drawn most recently.
     */
    private String price;

    @Override
    public Object getItem(int position) {
        return getSearchBean(position);
    }

    public CheckOtherAdapter(List<SearchBean> searchResults,
            Context context) {
        this.searchResults = searchResults;
        this.context = context;
    }

    @Override
    public int getCount() {
        return searchResults.size();
    }

    public SearchBean getSearchBean(int position) {
        return searchResults.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A null convertView means there is no row to reuse: inflate one, bind its holder once and
        // keep it in the tag. autoSize runs only on this path, so each row view is scaled when it
        // is created.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_search_gv, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            com.zhy.autolayout.utils.AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Backslashes in the picture path become forward slashes before loading, e.g. img\a.jpg
        // becomes img/a.jpg.
        String replace = searchResults.get(position).getGoodsPicture()
                .replaceAll("\\\\", "/");
        Glide.with(context).load(replace).centerCrop().placeholder(R.drawable.ph_avtive)
                .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new RoundedCornersTransform(context, 10, 0)})
                .into(holder.ivGoods);
        holder.tvDesc.setText(searchResults.get(position).getGoodsTitle());
        price = DecimalUtils.setScale2(searchResults.get(position).getGoodsPrice(), null,
                2);
        holder.tvPrice.setText(context.getString(R.string.price_format, price));

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_goods)
        ImageView ivGoods;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
