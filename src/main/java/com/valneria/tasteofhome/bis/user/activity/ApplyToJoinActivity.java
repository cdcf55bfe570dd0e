/*
 * Shows the join screen: the title comes from a resource, and the hint text is HTML parsed into a
 * styled Spanned before it is set on its view.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;

/**
 * description: 申请加盟界面
 */
public class ApplyToJoinActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_to_join)
    TextView tvToJoin;

    /**
     * HTML markup, not plain text: one character sits in a font colour tag, so it must pass
     * through Html.fromHtml to show coloured rather than as raw tags.
     */
    String loginHint = "请<font color=\"#84ba00\">您</font>登录";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_to_join);
        ButterKnife.bind(this);

        initView();
    }


    private void initView() {
        tvTitle.setText(R.string.user_title_join);

        Spanned spanned;
        // From API 24 the flag form of fromHtml is used, with the legacy mode. Older releases only
        // have the one-argument form, which is why both branches exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            spanned = Html.fromHtml(loginHint, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(loginHint);

        }

        tvToJoin.setText(spanned);
    }


}
