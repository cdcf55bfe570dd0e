/*
 * Shows a title and body text received in the "desc_title" and "desc_desc" extras. start packs
 * both values under those keys, and initView reads them back after ButterKnife.bind has filled the
 * two TextViews. A missing extra comes back as null, which TextView.setText shows as empty text.
 */
package com.valneria.tasteofhome.bis.recycle.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;

public class DescribeActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_describe);
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        Intent intent=getIntent();
        String desc_title=intent.getStringExtra("desc_title");
        String desc_desc=intent.getStringExtra("desc_desc");
        tvTitle.setText(desc_title);
        tvDesc.setText(desc_desc);
    }

    /**
     * reason becomes the screen's title and reasonDesc its body text.
     */
    public static void start(Context context,String reason,String reasonDesc) {
        Intent intent = new Intent(context, DescribeActivity.class);
        intent.putExtra("desc_title", reason);
        intent.putExtra("desc_desc", reasonDesc);
        context.startActivity(intent);
    }
}
