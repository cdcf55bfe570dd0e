/*
 * Screen for editing the user's hometown. It inflates its layout into contentView, binds the views
 * with Butter Knife and installs the toolbar as the action bar, with the screen title shown in
 * tvTitle. A single handler receives clicks from both the submit text and the button.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;

public class EditHomeActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_edit_home)
    EditText etEditHome;
    @BindView(R.id.btn_nick)
    Button btnNick;
    View contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //xml文件填充到contentView
        contentView = getLayoutInflater().inflate(R.layout.activity_edit_home, null);
        setContentView(contentView);
        // This must run after setContentView so the bound ids can be found.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        //初始化titlebar
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tvTitle.setText("家乡修改");
    }

    /**
     * 按钮点击监听
     */
    @OnClick({R.id.tv_submit, R.id.btn_nick})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                break;
            case R.id.btn_nick:
                break;
        }
    }
}
