/*
 * Shows a title and a page in a WebView, both taken from the intent extras that launch sets.
 * initContent sets the title text and makes the WebView fit wide pages to the screen on a
 * transparent background. It then loads the address passed as desc.
 */
package com.valneria.tasteofhome.bis.recycle.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;

public class LocalWebActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wv)
    WebView wv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_web);
        ButterKnife.bind(this);
        initContent();
    }

    private void initContent() {
        Intent intent = getIntent();
        final String title = intent.getStringExtra("local_web_title");
        final String desc = intent.getStringExtra("loca_web_desc");

        tvTitle.setText(title);
        WebSettings settings = wv.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // Colour 0 is fully transparent, so the layout behind the WebView shows through.
        wv.setBackgroundColor(0);
        // This runs from onCreate on the main thread, so runOnUiThread runs the load at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                wv.loadUrl(desc);
            }
        });
    }

    /**
     * The extra keys written here must match the keys read in initContent, loca_web_desc included.
     */
    public static void launch(Context context, String title, String desc) {
        Intent intent = new Intent(context, LocalWebActivity.class);
        intent.putExtra("local_web_title", title);
        intent.putExtra("loca_web_desc", desc);
        context.startActivity(intent);
    }
}
