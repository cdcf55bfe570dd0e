package com.valneria.tasteofhome.bis.cart.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.bis.cart.adapter.PackagingAdapter;

import java.util.ArrayList;

/**
 * The gift packaging list. Nothing in the app starts it yet and no packaging data exists, so it
 * opens with an empty list.
 */
public class PackagingActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_pack)
    ListView lv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_packaging);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.pack_title);
        lv.setAdapter(new PackagingAdapter(this, new ArrayList<String>()));
    }
}
