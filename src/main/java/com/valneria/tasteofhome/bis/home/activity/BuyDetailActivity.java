/*
 * Shows the member list passed in the intent under "giftCardWinnerBean" through
 * GiftCardDynamicAdapter, with no network loading.
 */
package com.valneria.tasteofhome.bis.home.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.bis.home.adapter.GiftCardDynamicAdapter;
import com.valneria.tasteofhome.comment.bean.GiftMemBean;

import java.util.ArrayList;

public class BuyDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_gca)
    ListView lv;
    protected GiftCardDynamicAdapter adapter;
    private ArrayList<GiftMemBean> members;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_detail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("购买人信息");
        if (members == null) {
            members = new ArrayList<>();
        }
        // The intent's list replaces the one created above; getParcelableArrayListExtra returns
        // null when the extra is absent.
        members = getIntent().getParcelableArrayListExtra("giftCardWinnerBean");
        adapter = new GiftCardDynamicAdapter(this,members);
        lv.setAdapter(adapter);
    }
}
