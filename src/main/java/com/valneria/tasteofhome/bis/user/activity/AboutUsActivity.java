/*
 * Shows the about screen: the title is set from a string resource, and the app's version name
 * fills the version line or, if it is empty, the line is hidden.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.comment.util.AppUtils;

/**
 * description: 关于我们界面
 */
public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_version)
    TextView tvVersion;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);

        initView();
    }



    private void initView() {
        tvTitle.setText(R.string.settings_about);
        //设置版本号
        String version = AppUtils.getVersionName(this.getApplicationContext());
        // An empty or null version hides the line with INVISIBLE, not GONE, so the layout keeps
        // its space; a version of "1.2" would read "Version 1.2".
        if (!TextUtils.isEmpty(version)) {
            tvVersion.setText(String.format("Version %s", version));
        } else {
            tvVersion.setVisibility(View.INVISIBLE);
        }
    }
}
