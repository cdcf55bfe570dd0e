package com.valneria.tasteofhome.comment.widgets.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * One banner page: createView makes the page's view, bindData fills it with the item at position.
 */
public interface BannerViewHolderCreator<T> {
    View createView(Context context);

    void bindData(Context context, int position, T data);
}
