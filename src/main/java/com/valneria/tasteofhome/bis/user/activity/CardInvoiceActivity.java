/*
 * Lets the user choose an invoice kind, enter an invoice title and pick a mailing address, then
 * hands all three back to the calling screen as an activity result. initView reads the title,
 * kind, amount and address from the starting Intent. When that address has no street text, it
 * shows a loading dialog and, after a short delay, loadAddressList fetches the user's addresses
 * and takes the first one flagged as default. A choice made on the address screen comes back
 * through onActivityResult. Both paths write the shared address field, which the submit button
 * checks before it returns "address", "title" and "param_invoice_type".
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.bis.cart.activity.AddressChooseActivity;
import com.valneria.tasteofhome.comment.api.ApiUrls;
import com.valneria.tasteofhome.comment.bean.AddressChooseBean;
import com.valneria.tasteofhome.comment.util.JsonParser;
import com.valneria.tasteofhome.comment.util.PrefsUtil;
import com.valneria.tasteofhome.comment.widgets.dialog.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;

/**
 * CardInvoiceActivity:(礼品卡清单发票选择页面)
 */

public class CardInvoiceActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_invoice_food)
    TextView tvInvoiceFood;
    @BindView(R.id.tv_invoice_gift)
    TextView tvInvoiceGift;
    @BindView(R.id.tv_invoice_money)
    TextView tvInvoiceMoney;
    @BindView(R.id.et_invoice_title)
    EditText etInvoiceTitle;
    @BindView(R.id.ll_leave_words)
    LinearLayout llLeaveWords;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    /**
     * Written by initView, loadAddressList and onActivityResult; the submit button only succeeds
     * when this bean has non-empty getAddress() text.
     */
    private AddressChooseBean address;

    /**
     * 发票抬头
     */
    private String invoiceTitle;

    /**
     * 发票类型
     */
    int invoiceType;

    /**
     * Taken as-is from the "money" extra and only displayed with a ¥ prefix; it is not sent back
     * in the result.
     */
    private String money;

    /**
     * Created lazily, only when the default address must be fetched, and dismissed by the
     * loadAddressList callbacks.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_invoice);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText(R.string.invoice_activity_title);
        // A title passed in by the caller is prefilled, so reopening the screen keeps the earlier
        // entry.
        invoiceTitle = getIntent().getStringExtra("param_invoice_title");
        if (!TextUtils.isEmpty(invoiceTitle))
            etInvoiceTitle.setText(invoiceTitle);
        // A missing extra gives 0, so food is the default; any value other than 0 selects the gift
        // tab.
        invoiceType = getIntent().getIntExtra("param_invoice_type", 0);
        // The selected tab is shown by disabling it, and a disabled view receives no clicks, so
        // only the other tab can be tapped.
        if (invoiceType == 0) {
              /*默认为食品发票*/
            tvInvoiceFood.setEnabled(false);
            tvInvoiceGift.setEnabled(true);
        } else {
            tvInvoiceFood.setEnabled(true);
            tvInvoiceGift.setEnabled(false);
        }
        money = getIntent().getStringExtra("money");
        tvInvoiceMoney.setText("¥" + money);
        address = getIntent().getParcelableExtra("address");
        // The caller must supply an "address" extra; a bean with empty address text means no
        // address has been chosen yet.
        if (TextUtils.isEmpty(address.getAddress())) {
            /*没有地址时，延迟加载默认地址*/
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
                // Not cancelable, so the user cannot leave the dialog while the request runs; the
                // response handler dismisses it, and so does onError unless the call was canceled.
                loadingDialog.setCancelable(false);
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            // The Handler is created on the UI thread, so loadAddressList starts on that thread
            // 200 ms later.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadAddressList();
                }
            }, 200);
        } else {
            String county = address.getCounty();
            // A blank county is replaced by "" so that concatenation does not insert the text
            // "null"; for example, province "A", city "B", county null and address "C" give "ABC".
            if (TextUtils.isEmpty(county)) {
                county = "";
            }
            String addressStr = address.getProvince() + address.getCity() + county + address.getAddress();
            tvAddress.setText(addressStr);
        }

    }

    /**
     * 获取地址列表
     */
    private void loadAddressList() {
        // The request is tagged with this activity so it can be canceled by tag; onError skips the
        // toast and the dismiss for canceled calls.
        OkHttpUtils.post()
                .url(ApiUrls.accountUrl)
                .tag(this)
                .addParams("method", "addrList")
                .addParams("userID", PrefsUtil.getString2(this, "userID", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((String) response);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        if (!call.isCanceled()) {
                            CardInvoiceActivity.this.showToast(R.string.error_server);
                            loadingDialog.dismiss();
                        }
                    }

                    public void handleResponse(String response) {
                        // Code 1 means success; any other code shows the server's message text
                        // instead.
                        int code = JsonParser.getCode(response);
                        if (code == 1) {
                            String dataStr = JsonParser.getData(response);
                            // The TypeToken keeps the generic List<AddressChooseBean> type so Gson
                            // can build the list elements.
                            Type type = new TypeToken<List<AddressChooseBean>>() {
                            }.getType();
                            Gson gson = new Gson();
                            List<AddressChooseBean> addressList = gson.fromJson(dataStr, type);
                            if (null == addressList || addressList.size() == 0) {

                            } else {
                                AddressChooseBean addressTemp = null;
                                // The first address with isDefault 1 wins; if none has it, neither
                                // the field nor the text changes.
                                for (AddressChooseBean address : addressList) {
                                    if (address.getIsDefault() == 1) {
                                        addressTemp = address;
                                        break;
                                    }
                                }
                                if (null != addressTemp) {
                                    String county = addressTemp.getCounty();
                                    if (TextUtils.isEmpty(county)) {
                                        county = "";
                                    }
                                    String addressStr = addressTemp.getProvince() + addressTemp.getCity() + county + addressTemp.getAddress();
                                    tvAddress.setText(addressStr);
                                    // Replaces the empty bean passed in, so the submit check on
                                    // getAddress() can pass.
                                    address = addressTemp;
                                }

                            }
                        } else {
                            CardInvoiceActivity.this.showToast(JsonParser.getContext(response));
                        }
                        // Runs for success and for error codes alike, so the non-cancelable dialog
                        // always closes after a response.
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Any OK result replaces the address; unlike initView, only the street text is shown here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            address = data.getParcelableExtra("address");
            if (!TextUtils.isEmpty(address.getAddress())) {
                tvAddress.setText(address.getAddress());
            }

        }
    }

    @OnClick({R.id.tv_invoice_food, R.id.tv_invoice_gift, R.id.btn_invoice, R.id.ll_address})
    public void onClick(View view) {
        // Runs before every branch, so any tap closes the keyboard opened by the title field.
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
            case R.id.ll_address:
                Intent intent = new Intent(this, AddressChooseActivity.class);
                intent.putExtra("data", true);
                // The chosen address comes back through onActivityResult.
                startActivityForResult(intent, 0x4);
                break;
            case R.id.btn_invoice:
                String title = etInvoiceTitle.getText().toString();
                if (TextUtils.isEmpty(title)) {
                    showToast("请填写发票抬头");
                    return;
                }
                // An absent address becomes an empty bean, so the check below shows a toast
                // instead of failing.
                if (address == null) {
                    address = new AddressChooseBean();
                }
                if (TextUtils.isEmpty(address.getAddress())) {
                    showToast("地址选择错误");
                    return;
                }
                // The caller reads these three extras by key; invoiceType is 0 for food and 1 for
                // gift.
                Intent resultIntent = new Intent();
                resultIntent.putExtra("address", address);
                resultIntent.putExtra("title", title);
                resultIntent.putExtra("param_invoice_type", invoiceType);
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
                break;
        }
    }
}
