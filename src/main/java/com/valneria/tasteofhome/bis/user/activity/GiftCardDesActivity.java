/*
 * Shows a gift card explanation screen whose title and visible sections depend on an integer
 * passed in the launching Intent. start builds that Intent and stores the value under the key
 * what. onCreate inflates the layout, binds the views, then applies the value in updateViews.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;

public class GiftCardDesActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_card_avantage)
    LinearLayout llCardAvantage;
    @BindView(R.id.ll_card_how_use)
    LinearLayout llCardHowUse;
    @BindView(R.id.ll_what_card)
    LinearLayout llWhatCard;
    @BindView(R.id.ll_card_use)
    LinearLayout llCardUse;
    @BindView(R.id.tv_desc_how)
    TextView tvDescHow;
    @BindView(R.id.tv_desc_what)
    TextView tvDescWhat;
    @BindView(R.id.tv_show_how)
    TextView tvShowHow;
    @BindView(R.id.tv_show_what)
    TextView tvShowWhat;
    private int cardType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_card_des);
        // Binding has to run before updateViews, because the annotated view fields stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        updateViews();
    }

    private void updateViews() {
        // A missing extra reads as 0, which matches neither branch below, so the screen keeps the
        // layout's default section visibility under the card_what_title heading.
        cardType = getIntent().getIntExtra("what",0);
        tvTitle.setText(getString(R.string.card_what_title));
        // Type 1 swaps the title and texts and shows only the how-use and what-card sections; type
        // 2 swaps the title and shows only the card-use section.
        if(cardType==1){
            tvTitle.setText(getString(R.string.card_use_title));
            tvDescWhat.setText(getString(R.string.card_use_title));
            tvShowWhat.setText(getString(R.string.user_how_use_gift));
            tvShowHow.setText(getString(R.string.use_card));
            llCardAvantage.setVisibility(View.GONE);
            llCardUse.setVisibility(View.GONE);
            llCardHowUse.setVisibility(View.VISIBLE);
            llWhatCard.setVisibility(View.VISIBLE);
        }else if(cardType==2){
            tvTitle.setText(getString(R.string.card_use_process));
            llCardAvantage.setVisibility(View.GONE);
            llCardHowUse.setVisibility(View.GONE);
            llWhatCard.setVisibility(View.GONE);
            llCardUse.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Any int is accepted, but only 1 and 2 change the layout, as traced in updateViews.
     */
    public static void start(Context context,int i) {
        Intent intent = new Intent(context, GiftCardDesActivity.class);
        intent.putExtra("what",i);
        context.startActivity(intent);
    }
}
