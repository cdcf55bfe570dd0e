/*
 * Decides whether a URL is an ad by checking whether it contains any entry of the adBlockUrl
 * string-array resource as a plain substring; the first match returns true.
 */
package com.valneria.tasteofhome.comment.util;

import android.content.Context;

import com.valneria.tasteofhome.R;

public class AdBlockFilter {

    public static boolean isAdUrl(Context context, String url) {
        String[] adBlockUrls = context.getResources().getStringArray(R.array.adBlockUrl);
        boolean isAdUrl = false;
        for (String adBlockUrl : adBlockUrls) {
            if (url.contains(adBlockUrl)) {
                isAdUrl = true;
                break;
            }
        }

        return isAdUrl;
    }
}
