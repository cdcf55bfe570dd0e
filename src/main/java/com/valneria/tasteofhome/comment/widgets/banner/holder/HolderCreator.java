package com.valneria.tasteofhome.comment.widgets.banner.holder;

/**
 * Makes one page holder; ConvenientBanner calls it once for every page it builds, because a
 * holder keeps only the last view it created.
 */
public interface HolderCreator<Holder> {
    Holder createHolder();
}
