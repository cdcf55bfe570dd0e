/*
 * Shows a result screen with a header inflated from item_head_calculate_result above a list that
 * GiftResultAdapter builds from resultList.
 */
package com.valneria.tasteofhome.bis.home.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.bis.home.adapter.GiftResultAdapter;

import java.util.ArrayList;
import java.util.List;

public class CalculateResultActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_result_card)
    ListView lvResultCard;
    private List<String> resultList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculate_result);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("计算结果");

        // The adapter holds this list, so rows added to it later show after notifyDataSetChanged.
        resultList = new ArrayList<>();

        GiftResultAdapter adapter = new GiftResultAdapter(resultList,this);

        // The header is inflated with no parent and is attached by addHeaderView, which runs
        // before setAdapter so the header is part of the wrapped list.
        View view = LayoutInflater.from(this).inflate(R.layout.item_head_calculate_result,null,false);
        lvResultCard.addHeaderView(view);
        lvResultCard.setAdapter(adapter);
    }
}
