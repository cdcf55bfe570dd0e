/*
 * Detail screen for one voucher, passed as the Parcelable extra "data", with a flag saying whether
 * it was opened while choosing a voucher for an order. initViews fills in the dates, amount,
 * number and rules. The use button hands the voucher back to EnableVoucherActivity in order mode,
 * and closes this screen in either mode.
 */
package com.valneria.tasteofhome.bis.cart.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.comment.bean.VoucherBean;
import com.valneria.tasteofhome.comment.util.DateUtils2;

/**
 * Shows one voucher: amount, validity, number and the rules of use. In order mode the button hands
 * the voucher back to the EnableVoucherActivity below it, which returns it to the order.
 */
public class VoucherDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_money2)
    TextView tvMoney2;
    @BindView(R.id.tv_introduction)
    TextView tvIntroduction;

    VoucherBean voucher;
    boolean isOrder = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_detail);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        tvTitle.setText(R.string.vd_title);
        // A missing "data" extra leaves voucher null, and the calls below then throw, so callers
        // go through start.
        voucher = getIntent().getParcelableExtra("data");
        isOrder = getIntent().getBooleanExtra("param_is_order", false);
        // Only the year, month and day of each date are shown.
        String startTime = DateUtils2.formatDate(voucher.getStartTime(), "yyyy-MM-dd");
        String endTime = DateUtils2.formatDate(voucher.getEndTime(), "yyyy-MM-dd");
        tvTime.setText(getString(R.string.vd_time_format, startTime, endTime));
        // Concatenating with "" makes a String, so setText shows the amount as text and never
        // reads it as a resource id.
        tvMoney.setText(voucher.getMoney() + "");
        tvMoney2.setText(getString(R.string.vd_money_format, voucher.getMoney() + ""));
        tvNum.setText(getString(R.string.vd_num_format, voucher.getCouponID()));
        tvIntroduction.setText(R.string.vd_introduction);
    }

    @OnClick(R.id.btn_voucher_use)
    public void onClick() {
        if (isOrder) {
            // Brings the voucher list back to the top; its onNewIntent returns the voucher to the
            // order under "param_coupon".
            Intent intent = new Intent(this, EnableVoucherActivity.class);
            intent.putExtra("data", voucher);
            // If an EnableVoucherActivity is already in the task, CLEAR_TOP finishes everything
            // above it, and SINGLE_TOP hands it this intent instead of creating a new instance.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        // This runs in both modes; outside order mode the button only closes the screen.
        finish();
    }

    public static void start(Activity activity, VoucherBean voucher, boolean isOrder) {
        Intent intent = new Intent(activity, VoucherDetailActivity.class);
        intent.putExtra("data", voucher);
        intent.putExtra("param_is_order", isOrder);
        // The screen is started without asking for a result; the voucher reaches the order only
        // through the intent in onClick.
        activity.startActivity(intent);
    }
}
