/*
 * Opens a titled web address from intent extras in a WebView with JavaScript and zoom on and no
 * caching. Pages are handled by a CustomWebViewClient built with this activity and the address.
 * The back key steps back through the page history before it leaves the screen.
 */
package com.valneria.tasteofhome.bis.recycle.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.comment.widgets.CustomWebViewClient;

public class MyWebActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wv)
    WebView wv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_web);
        ButterKnife.bind(this);
        initWebView();
    }

    private void initWebView() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("web_title");
        String url = intent.getStringExtra("web_url");

        tvTitle.setText(title);

        // The client is set before loadUrl, so it is in place for the first page.
        wv.setWebViewClient(new CustomWebViewClient(this, url));
        WebSettings settings = wv.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        // The two file-URL access settings exist only from API 16, so older versions skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        // LOAD_NO_CACHE fetches from the network each time rather than reusing cached copies.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        wv.loadUrl(url);
    }

    public static void launch(Context context, String title, String url) {
        Intent intent = new Intent(context, MyWebActivity.class);
        intent.putExtra("web_title", title);
        intent.putExtra("web_url", url);
        context.startActivity(intent);
    }

    /**
     * Back returns to the previous page while the WebView has history. Only when it has none does
     * the default handling close the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wv.canGoBack()) {
            wv.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
