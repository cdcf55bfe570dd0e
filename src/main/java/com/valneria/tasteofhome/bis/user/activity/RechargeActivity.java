/*
 * Serves two modes chosen by the "type" extra. Type 1 shows the recharge description with an
 * amount label and the recharge title. Any other value shows the withdrawal description with a
 * currency sign and the withdrawal title. The pay row and the action button only show a toast
 * naming the mode, and only for types 1 and 2.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;

public class RechargeActivity extends BaseActivity {

    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.rl_recharge_describe) RelativeLayout rlRechargeDescribe;
    @BindView(R.id.et_cash) EditText etCash;
    @BindView(R.id.tv_cash_name)TextView tvCashName;
    @BindView(R.id.ll_pay)LinearLayout llPay;
    @BindView(R.id.tv_card_name) TextView tvCardName;
    @BindView(R.id.tv_pay_method) TextView tvPayMethod;
    @BindView(R.id.tv_pay_desc) TextView tvPayDesc;
    @BindView(R.id.btn_action) Button btnAction;

    @BindView(R.id.rl_withdraw_describe) RelativeLayout rlWithdrawDescribe;
    @BindView(R.id.tv_withdraw_describe) TextView tvWithdrawDescribe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        setupViews();
    }

    /**
     * Starts at -1 and is set once in setupViews from the extra, which defaults to 0 when absent.
     */
    int type = -1;
    private void setupViews() {
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            rlWithdrawDescribe.setVisibility(View.GONE);
            rlRechargeDescribe.setVisibility(View.VISIBLE);

            tvCashName.setText("金额");
            tvTitle.setText(R.string.ra_title);
        }
        else {
            rlWithdrawDescribe.setVisibility(View.VISIBLE);
            rlRechargeDescribe.setVisibility(View.GONE);

            tvCashName.setText("￥");
            tvTitle.setText(R.string.ra_title_withdraw);
        }
    }

    @OnClick({R.id.ll_pay, R.id.btn_action})
    public void onClick(View view) {
        // Both clicks behave the same way: type 1 toasts the recharge text, type 2 the withdrawal
        // text, and any other type, including the default 0, does nothing.
        switch (view.getId()) {
            case R.id.ll_pay:
                if (type == 1) {
                    showToast("充值");
                } else if (type == 2) {
                    showToast("提现");
                }
                break;
            case R.id.btn_action:
                if (type == 1) {
                    showToast("充值");
                } else if (type == 2) {
                    showToast("提现");
                }
                break;
        }
    }
}
