/*
 * Creates and fills image banner pages. createView inflates layoutId into an ImageView and keeps
 * it in a field, and bindData loads the given URL into that view through Glide tied to the
 * activity, with center crop, a placeholder and a cross-fade. It then reports clicks as the page
 * position.
 */
package com.valneria.tasteofhome.bis.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.comment.widgets.banner.holder.BannerViewHolderCreator;
import com.valneria.tasteofhome.comment.widgets.banner.listener.BannerItemClickListener;

public class ImageBannerHolder implements BannerViewHolderCreator<String> {
    private ImageView imageView;
    private Activity activity;
    private int layoutId;
    private BannerItemClickListener clickListener;

    public ImageBannerHolder(Activity activity, int layoutId, BannerItemClickListener clickListener) {
        this.activity = activity;
        this.layoutId = layoutId;
        this.clickListener = clickListener;
    }

    @Override
    public View createView(Context context) {
        // bindData targets the view from the most recent createView, so createView must come
        // first, and the inflated root must be an ImageView for the cast.
        imageView = (ImageView) LayoutInflater.from(context).inflate(layoutId, null);
        return imageView;
    }

    @Override
    public void bindData(Context context, final int position, String data) {
        Glide.with(activity)
                .load(data)
                .centerCrop()
                .placeholder(R.drawable.ph_avtive)
                .crossFade()
                .into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(position);
            }
        });
    }
}
