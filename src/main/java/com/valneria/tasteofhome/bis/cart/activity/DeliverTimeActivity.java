/*
 * Picks a delivery date type and a time type, each from a group of three options, and returns both
 * indexes to the caller. initViews reads the starting indexes from the intent and marks the
 * matching views with a shared check drawable. Each click in a group records the new index and
 * moves the mark so that one option per group carries it. The confirm button returns the two
 * indexes under the same extra keys it read.
 */
package com.valneria.tasteofhome.bis.cart.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;

public class DeliverTimeActivity extends BaseActivity {

    /**
     * A single drawable instance is reused on every marked view; its bounds are set once in
     * initViews.
     */
    Drawable checkedDrawable;
    /**
     * Index 0 to 2 into the date group, following the order tvDateAll, tvDateWeekday,
     * tvDateWeekend used by both the dates array and the click cases.
     */
    int dateType = 0;
    int timeType = 0;
    @BindView(R.id.tv_date_all)
    TextView tvDateAll;
    @BindView(R.id.tv_date_weekday)
    TextView tvDateWeekday;
    @BindView(R.id.tv_date_weekend)
    TextView tvDateWeekend;
    @BindView(R.id.tv_time_all)
    TextView tvTimeAll;
    @BindView(R.id.tv_time_day)
    TextView tvTimeDay;
    @BindView(R.id.tv_time_night)
    TextView tvTimeNight;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deliver_time);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        tvTitle.setText(R.string.dt_title);
        checkedDrawable = ContextCompat.getDrawable(this, R.drawable.rb_checked);
        // setCompoundDrawables draws a drawable only within its existing bounds, so without this
        // call the check mark would have zero size.
        checkedDrawable.setBounds(0, 0, checkedDrawable.getMinimumWidth(), checkedDrawable.getMinimumHeight());
        TextView[] dates = {tvDateAll, tvDateWeekday, tvDateWeekend};
        TextView[] times = {tvTimeAll, tvTimeDay, tvTimeNight};
        // The extras index straight into the three-element arrays, so values outside 0 to 2 throw
        // ArrayIndexOutOfBoundsException; a missing extra defaults to 0, the first option.
        dateType = getIntent().getIntExtra("param_deliver_date_type", 0);
        timeType = getIntent().getIntExtra("param_deliver_time_type", 0);
        dates[dateType].setCompoundDrawables(null, null, checkedDrawable, null);
        times[timeType].setCompoundDrawables(null, null, checkedDrawable, null);
    }

    @OnClick({R.id.tv_date_all, R.id.tv_date_weekday, R.id.tv_date_weekend, R.id.tv_time_all, R.id.tv_time_day, R.id.tv_time_night, R.id.btn_deliver_time})
    public void onClick(View view) {
        switch (view.getId()) {
            // Each case clears the other two views in its group explicitly, which keeps one mark
            // per group even though both groups share the drawable.
            case R.id.tv_date_all:
                dateType = 0;
                tvDateAll.setCompoundDrawables(null, null, checkedDrawable, null);
                tvDateWeekday.setCompoundDrawables(null, null, null, null);
                tvDateWeekend.setCompoundDrawables(null, null, null, null);
                break;

            case R.id.tv_date_weekday:
                dateType = 1;
                tvDateAll.setCompoundDrawables(null, null, null, null);
                tvDateWeekday.setCompoundDrawables(null, null, checkedDrawable, null);
                tvDateWeekend.setCompoundDrawables(null, null, null, null);
                break;

            case R.id.tv_date_weekend:
                dateType = 2;
                tvDateAll.setCompoundDrawables(null, null, null, null);
                tvDateWeekday.setCompoundDrawables(null, null, null, null);
                tvDateWeekend.setCompoundDrawables(null, null, checkedDrawable, null);
                break;

            // The time cases mirror the date cases: timeType 0, 1 and 2 follow tvTimeAll,
            // tvTimeDay and tvTimeNight, the order of the times array.
            case R.id.tv_time_all:
                timeType = 0;
                tvTimeAll.setCompoundDrawables(null, null, checkedDrawable, null);
                tvTimeDay.setCompoundDrawables(null, null, null, null);
                tvTimeNight.setCompoundDrawables(null, null, null, null);
                break;

            case R.id.tv_time_day:
                timeType = 1;
                tvTimeAll.setCompoundDrawables(null, null, null, null);
                tvTimeDay.setCompoundDrawables(null, null, checkedDrawable, null);
                tvTimeNight.setCompoundDrawables(null, null, null, null);
                break;

            case R.id.tv_time_night:
                timeType = 2;
                tvTimeAll.setCompoundDrawables(null, null, null, null);
                tvTimeDay.setCompoundDrawables(null, null, null, null);
                tvTimeNight.setCompoundDrawables(null, null, checkedDrawable, null);
                break;

            case R.id.btn_deliver_time:
                // The result carries the indexes as they stand, so opening with 0 and 0 and then
                // tapping weekend and night returns 2 and 2.
                Intent intent = new Intent();
                intent.putExtra("param_deliver_date_type", dateType);
                intent.putExtra("param_deliver_time_type", timeType);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
