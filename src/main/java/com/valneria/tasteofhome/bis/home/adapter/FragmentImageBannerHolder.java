/*
 * Creates and fills image banner pages. createView inflates layoutId into an ImageView and keeps
 * it, and bindData loads the URL into that kept view through Glide tied to the fragment, then
 * reports clicks with the page position. createView must run before bindData, which writes to the
 * stored view.
 */
package com.valneria.tasteofhome.bis.home.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.comment.widgets.banner.holder.BannerViewHolderCreator;
import com.valneria.tasteofhome.comment.widgets.banner.listener.BannerItemClickListener;

public class FragmentImageBannerHolder implements BannerViewHolderCreator<String> {
    private ImageView imageView;
    private Fragment fragment;
    private int layoutId;
    private BannerItemClickListener clickListener;

    public FragmentImageBannerHolder(Fragment fragment, int layoutId, BannerItemClickListener clickListener) {
        this.fragment = fragment;
        this.layoutId = layoutId;
        this.clickListener = clickListener;
    }

    @Override
    public View createView(Context context) {
        // Inflated with no parent; the layout root must be an ImageView or the cast fails, and
        // each call replaces the stored view.
        imageView = (ImageView) LayoutInflater.from(context).inflate(layoutId, null);
        return imageView;
    }

    @Override
    public void bindData(Context context, final int position, String data) {
        Glide.with(fragment)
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
