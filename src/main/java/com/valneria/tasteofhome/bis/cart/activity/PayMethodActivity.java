/*
 * Screen for choosing one of three pay methods. The type passed in "param_pay_method_type", or 0
 * when absent, is marked on open. Tapping an option moves the mark. The confirm button returns the
 * current type with RESULT_OK and closes the screen.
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

/**
 * Picks the pay method (0 Alipay, 1 WeChat, 2 UnionPay) and returns it as an activity result
 * under "param_pay_method_type".
 */
public class PayMethodActivity extends BaseActivity {

    Drawable checkedDrawable;
    int payMethodType = 0;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_alipay)
    TextView tvAlipay;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.tv_yinlian)
    TextView tvYinlian;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_method);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        tvTitle.setText(R.string.pm_title);
        checkedDrawable = ContextCompat.getDrawable(this, R.drawable.rb_checked);
        // setCompoundDrawables uses only the bounds set here; without them the check mark would
        // have zero size.
        checkedDrawable.setBounds(0, 0, checkedDrawable.getMinimumWidth(), checkedDrawable.getMinimumHeight());
        payMethodType = getIntent().getIntExtra("param_pay_method_type", 0);
        check(payMethodType);
    }

    /**
     * Marks the option of the given type and clears the other two.
     */
    private void check(int type) {
        payMethodType = type;
        // The array order matches the type numbers, so option i is marked when i equals type. A
        // type outside 0 to 2 clears all three.
        TextView[] methods = {tvAlipay, tvWechat, tvYinlian};
        for (int i = 0; i < methods.length; i++) {
            methods[i].setCompoundDrawables(null, null, i == type ? checkedDrawable : null, null);
        }
    }

    @OnClick({R.id.tv_alipay, R.id.tv_wechat, R.id.tv_yinlian, R.id.btn_pay_method})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_alipay:
                check(0);
                break;
            case R.id.tv_wechat:
                check(1);
                break;
            case R.id.tv_yinlian:
                check(2);
                break;
            case R.id.btn_pay_method:
                Intent intent = new Intent();
                // This returns the last tapped type, or the one passed in if nothing was tapped.
                intent.putExtra("param_pay_method_type", payMethodType);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
