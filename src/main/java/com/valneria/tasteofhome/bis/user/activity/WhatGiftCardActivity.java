/*
 * Shows a fixed help screen about gift cards. onCreate binds the views, and initView sets the
 * title and hands three question strings to a WhatGiftAdapter that backs the list.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.bis.user.adapter.WhatGiftAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 什么是礼品卡
 */

public class WhatGiftCardActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_what_gift)
    ListView lvWhatGift;

    private WhatGiftAdapter adapter;
    private List<String> questions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_what_gift);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("什么是礼品卡");
        // initView runs once per onCreate, when questions is still null, so the list starts empty
        // here before the three questions are added.
        if (questions == null) {
            questions = new ArrayList<>();
        }
        questions.add("什么是礼品卡?使用范围是什么?");
        questions.add("什么是领用?如何领用礼品卡?");
        questions.add("电子礼品卡购买领用流程是怎样的?");

        adapter = new WhatGiftAdapter(this, questions);
        lvWhatGift.setAdapter(adapter);
    }
}
