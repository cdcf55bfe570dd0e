/*
 * Lets the user choose one of two invoice types and enter an invoice title, then returns both to
 * the caller. initViews restores the earlier title and type from the intent. The chosen type's
 * view is shown disabled and the other enabled, and clicks swap the two while updating
 * invoiceType.
 */
package com.valneria.tasteofhome.bis.cart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;

public class InvoiceActivity extends BaseActivity {

    String invoiceTitle;
    int invoiceType;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_invoice_food)
    TextView tvInvoiceFood;
    @BindView(R.id.tv_invoice_gift)
    TextView tvInvoiceGift;
    @BindView(R.id.et_invoice_title)
    EditText etInvoiceTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        tvTitle.setText(R.string.invoice_activity_title);

        invoiceTitle = getIntent().getStringExtra("param_invoice_title");
        if (!TextUtils.isEmpty(invoiceTitle)) {
            etInvoiceTitle.setText(invoiceTitle);
        }
        invoiceType = getIntent().getIntExtra("param_invoice_type", 0);
        // Any non-zero type is shown as the second option, but invoiceType keeps the raw value, so
        // an input of 2 is returned as 2 unless the user taps an option.
        if (invoiceType == 0) {
            tvInvoiceFood.setEnabled(false);
            tvInvoiceGift.setEnabled(true);
        } else {
            tvInvoiceFood.setEnabled(true);
            tvInvoiceGift.setEnabled(false);
        }
    }

    @OnClick({R.id.tv_invoice_food, R.id.tv_invoice_gift, R.id.btn_invoice})
    public void onClick(View view) {
        // The keyboard is hidden on every click, including type switches.
        hideKeyboard();
        switch (view.getId()) {
            case R.id.tv_invoice_food:
                invoiceType = 0;
                tvInvoiceFood.setEnabled(false);
                tvInvoiceGift.setEnabled(true);
                break;
            case R.id.tv_invoice_gift:
                invoiceType = 1;
                tvInvoiceFood.setEnabled(true);
                tvInvoiceGift.setEnabled(false);
                break;
            case R.id.btn_invoice:
                String title = etInvoiceTitle.getText().toString();
                // An empty title shows a toast and keeps the screen open with no result set.
                if (TextUtils.isEmpty(title)) {
                    showToast("请填写发票抬头");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("param_invoice_title", title);
                    intent.putExtra("param_invoice_type", invoiceType);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }
}
