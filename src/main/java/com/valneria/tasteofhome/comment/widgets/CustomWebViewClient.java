package com.valneria.tasteofhome.comment.widgets;

import android.content.Context;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valneria.tasteofhome.bis.recycle.activity.LongImageActivity;
import com.valneria.tasteofhome.comment.util.AdBlockFilter;

import java.io.ByteArrayInputStream;
import java.util.Locale;

/**
 * Keeps the pages of a web screen inside its WebView. A link to a picture opens the long picture
 * page instead, and requests to the hosts of R.array.adBlockUrl get an empty answer.
 */
public class CustomWebViewClient extends WebViewClient {

    private Context context;
    /**
     * The page the WebView was started with; it is shown in place even when it is a picture.
     */
    private String url;

    public CustomWebViewClient(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!url.equals(this.url) && isPicture(url)) {
            LongImageActivity.launch(context, url);
            return true;
        }
        view.loadUrl(url);
        return true;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (AdBlockFilter.isAdUrl(context, url)) {
            return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
        }
        return super.shouldInterceptRequest(view, url);
    }

    private static boolean isPicture(String url) {
        String path = url.toLowerCase(Locale.ROOT);
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".png")
                || path.endsWith(".gif") || path.endsWith(".webp");
    }
}
