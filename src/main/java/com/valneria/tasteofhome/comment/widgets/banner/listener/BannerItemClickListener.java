package com.valneria.tasteofhome.comment.widgets.banner.listener;

/**
 * Tap on a banner page; position is the index in the banner's data list.
 */
public interface BannerItemClickListener {
    void onItemClick(int position);
}
