/*
 * Help-center screen with a set of rows. Each row opens DescribeActivity with a title string and a
 * body string taken from resources. A customer-service row opens the phone dialer. All clicks go
 * through one Butter Knife handler that switches on the view ID, so a new row needs both its ID in
 * the @OnClick list and a matching case.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.bis.recycle.activity.DescribeActivity;
import com.valneria.tasteofhome.comment.api.ApiUrls;

/**
 * 帮助中心界面
 */

public class HelpCenterActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_invoice)
    RelativeLayout rlInvoice;
    @BindView(R.id.rl_location_rule)
    RelativeLayout rlLocationRule;
    @BindView(R.id.rl_pay_method)
    RelativeLayout rlPayMethod;
    @BindView(R.id.rl_fee_des)
    RelativeLayout rlFeeDes;
    @BindView(R.id.rl_guaranee)
    RelativeLayout rlGuaranee;
    @BindView(R.id.rl_no_reason)
    RelativeLayout rlNoReason;
    @BindView(R.id.lc_voupour_desc)
    RelativeLayout lcVoupourDesc;
    @BindView(R.id.rl_gift_desc)
    RelativeLayout rlGiftDesc;
    @BindView(R.id.ll_customer_service)
    LinearLayout llCustomerService;

    @BindView(R.id.sv_help)
    ScrollView svHelp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        ButterKnife.bind(this);
        initViews();
    }


    /**
     * Only the title is set here; the rows need no setup beyond the click binding.
     */
    private void initViews() {
        tvTitle.setText(R.string.user_title_help);

    }

    /**
     * Every ID listed here has a case below; a clicked view whose ID has no case would do nothing.
     */
    @OnClick({R.id.rl_invoice, R.id.rl_location_rule, R.id.rl_pay_method, R.id.rl_fee_des, R.id.rl_guaranee, R.id.rl_no_reason, R.id.lc_voupour_desc, R.id.rl_gift_desc, R.id.ll_customer_service})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_invoice:
                // DescribeActivity.start takes the page title first and the body text second.
                DescribeActivity.start(this, getString(R.string.hc_invoice_system), getString(R.string.invoice_system));
                break;
            case R.id.rl_location_rule:
                DescribeActivity.start(this, getString(R.string.hc_location_rule), getString(R.string.location_rule));
                break;
            case R.id.rl_pay_method:
                DescribeActivity.start(this, getString(R.string.hc_pay_method), getString(R.string.check_deliver));
                break;
            case R.id.rl_fee_des:
                DescribeActivity.start(this, getString(R.string.hc_fee_des), getString(R.string.fee_des));
                break;
            case R.id.rl_guaranee:
                DescribeActivity.start(this, getString(R.string.hc_guaranee), getString(R.string.guaranee));
                break;
            case R.id.rl_no_reason:
                DescribeActivity.start(this, getString(R.string.hc_no_reason), getString(R.string.no_reason));
                break;
            case R.id.lc_voupour_desc:
                DescribeActivity.start(this, getString(R.string.hc_voupour_desc), getString(R.string.voupour_desc));
                break;
            case R.id.rl_gift_desc:
                DescribeActivity.start(this, getString(R.string.hc_gift_desc), getString(R.string.gift_desc));
                break;
            case R.id.ll_customer_service:
                // ACTION_DIAL only opens the dialer with the number filled in, so the user still
                // places the call and no call permission is needed.
                Uri uri = Uri.parse("tel:" + ApiUrls.servicePhone);
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
                break;
        }

    }
}
