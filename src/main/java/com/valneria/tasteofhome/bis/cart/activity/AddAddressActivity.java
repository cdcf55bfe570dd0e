/*
 * Lets the user enter a recipient, phone number, region and street address, then creates or
 * updates that address on the account server. When the launching intent carries a parcelable under
 * "data", the form is filled from that bean and saving sends an edit; otherwise saving sends an
 * add. The region comes from AreaChooseActivity, whose result fills province, city and county.
 * Saving validates the fields, shows a progress dialog and posts the form. A successful response
 * returns RESULT_OK with "is_change" set to true, which AddressChooseActivity reads to reload its
 * list.
 */
package com.valneria.tasteofhome.bis.cart.activity;

import android.annotation.SuppressLint;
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

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.bis.recycle.activity.AreaChooseActivity;
import com.valneria.tasteofhome.comment.api.ApiUrls;
import com.valneria.tasteofhome.comment.bean.AddressChooseBean;
import com.valneria.tasteofhome.comment.event.ContextHolder;
import com.valneria.tasteofhome.comment.util.DialogHelper;
import com.valneria.tasteofhome.comment.util.JsonParser;
import com.valneria.tasteofhome.comment.util.NetworkUtils;
import com.valneria.tasteofhome.comment.util.PrefsUtil;
import com.valneria.tasteofhome.comment.util.RegexUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;

@SuppressLint("SetTextI18n")
public class AddAddressActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_aac)
    LinearLayout llAac;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_address)
    EditText etAddress;

    /**
     * Form values read on save. Province, city and county are set only from the edited bean or
     * from the area chooser result, never from the area label's text.
     */
    String receiverName, phone, province, city, county, areaText, detailAddress;
    /**
     * Non-null only in edit mode. The save path checks it to choose between submitEdit and
     * submitAdd.
     */
    AddressChooseBean addressBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        // In edit mode the bean's fields fill the form, and its region parts are what will be
        // submitted unless a new area is chosen.
        if (intent.hasExtra("data")) {
            tvTitle.setText(R.string.aac_title_edit);
            addressBean = intent.getParcelableExtra("data");
            etName.setText(addressBean.getName());
            etPhone.setText(addressBean.getPhone());
            province = addressBean.getProvince();
            city = addressBean.getCity();
            county = addressBean.getCounty();
            // A null or empty county becomes "" so the label does not show null. For province "P",
            // city "C" and no county, the label reads "P C " with a trailing space.
            county = (TextUtils.isEmpty(county)) ? "" : county;
            tvArea.setText(province + " " + city + " " + county);
            etAddress.setText(addressBean.getAddress());
        } else {
            tvTitle.setText(R.string.aac_title);
        }
    }

    @OnClick({R.id.ll_area, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_area:
                // Request code 1 is the code onActivityResult checks before it reads the chosen
                // region.
                AreaChooseActivity.startForResult(this, 1);
                break;
            case R.id.btn_save:
                receiverName = etName.getText().toString();
                phone = etPhone.getText().toString();
                areaText = tvArea.getText().toString();
                detailAddress = etAddress.getText().toString();
                // The checks run in order and stop at the first failure, which shows one toast and
                // sends nothing.
                if (TextUtils.isEmpty(receiverName)) {
                    showToast("请填写收货人");
                    break;
                }
                if (TextUtils.isEmpty(phone)) {
                    showToast("请填写手机号码");
                    break;
                }
                // The pattern accepts 11-character numbers that begin 13, 14, 15, 17 or 18
                // followed by eight digits, and after 15 the third digit may not be 4. So
                // "13812345678" passes, "15412345678" fails, and a ten-digit number fails.
                if (!RegexUtil.matches2("^((13[0-9])|(14[0-9])|(17[0-9])|(15[^4,\\D])|(18[0,0-9]))\\d{8}$", phone)) {
                    showToast("手机号码格式错误");
                    break;
                }
                // Only the label text is checked here, so any non-empty label counts as a chosen
                // region.
                if (TextUtils.isEmpty(areaText)) {
                    showToast("点击选择您所在的地区");
                    break;
                }
                if (TextUtils.isEmpty(detailAddress)) {
                    showToast("请填写详细地址");
                    break;
                }
                // With no network reported, no dialog is shown and no request is made.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    showToast(R.string.network_isnot_available);
                    break;
                }

                hideKeyboard();
                // The dialog text depends on the mode. Each response and each non-cancelled error
                // dismisses the dialog.
                if (addressBean == null) {
                    DialogHelper.showDialog(this, R.string.dialog_adding);
                } else {
                    DialogHelper.showDialog(this, R.string.dialog_modifing);
                }
                // The request starts 100 ms later on the main thread. The Runnable reads
                // addressBean at that moment to choose between add and edit.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (addressBean == null) {
                            submitAdd();
                        } else {
                            submitEdit();
                        }
                    }
                }, 100);
                break;
        }
    }

    private void submitAdd() {
        // Builds the add form. The userID comes from preferences with "" as the default, and
        // tag(this) groups the call under this activity.
        PostFormBuilder builder = OkHttpUtils.post().url(ApiUrls.accountUrl).tag(this)
                .addParams("method", "addAddr")
                .addParams("userID", PrefsUtil.getString2(this, "userID", ""))
                .addParams("name", receiverName)
                .addParams("phone", phone)
                .addParams("address", detailAddress)
                .addParams("province", province)
                .addParams("city", city);
        // County is sent only when it is non-empty; the edit form always includes it.
        if (!TextUtils.isEmpty(county)) {
            builder.addParams("county", county);
        }
        builder.build().execute(new StringCallback() {

            @Override
            public void onResponse(Object response) {
                handleAddResponse((String) response);
            }

            @Override
            public void onError(Call call, Exception e) {
                // A cancelled call leaves the dialog open and shows no toast. Any other failure
                // closes the dialog and reports a server error.
                if (!call.isCanceled()) {
                    DialogHelper.dismissDialog(AddAddressActivity.this);
                    showToast(R.string.error_server);
                }
            }

            public void handleAddResponse(String result) {
                DialogHelper.dismissDialog(AddAddressActivity.this);
                int code = JsonParser.getCode(result);
                // Code 1 means success: the result tells the caller to reload, and the activity
                // closes. Code -100 posts this activity to EventBus inside a ContextHolder and
                // shows no toast. Any other code shows a generic add-failed message.
                if (code == 1) {
                    showToast(R.string.success_add);
                    Intent data = new Intent();
                    data.putExtra("is_change", true);
                    setResult(RESULT_OK, data);
                    finish();
                    return;
                }
                if (code == -100) {
                    EventBus.getDefault().post(new ContextHolder(AddAddressActivity.this));
                } else {
                    showToast(R.string.error_add);
                }
            }
        });
    }

    private void submitEdit() {
        // The edit form also carries the user token, plus the bean's address id and isDefault flag
        // unchanged, so editing keeps the default setting as it was.
        PostFormBuilder builder = OkHttpUtils.post().url(ApiUrls.accountUrl).tag(this)
                .addParams("method", "editAddr")
                .addParams("userID", PrefsUtil.getString2(this, "userID", ""))
                .addParams("userToken", PrefsUtil.getString2(this, "userToken", ""))
                .addParams("addrID", addressBean.getAddrID() + "")
                .addParams("name", receiverName)
                .addParams("phone", phone)
                .addParams("address", detailAddress)
                .addParams("isDefault", addressBean.getIsDefault() + "")
                .addParams("province", province)
                .addParams("city", city);
        // County is always sent here, as "" when none was chosen.
        builder.addParams("county", county).build().execute(new StringCallback() {

            @Override
            public void onResponse(Object response) {
                handleEditResponse((String) response);
            }

            @Override
            public void onError(Call call, Exception e) {
                if (!call.isCanceled()) {
                    DialogHelper.dismissDialog(AddAddressActivity.this);
                    showToast(R.string.error_server);
                }
            }

            public void handleEditResponse(String result) {
                DialogHelper.dismissDialog(AddAddressActivity.this);
                int code = JsonParser.getCode(result);
                if (code == 1) {
                    showToast(R.string.success_modify);
                    Intent data = new Intent();
                    data.putExtra("is_change", true);
                    setResult(RESULT_OK, data);
                    finish();
                    return;
                }
                if (code == -100) {
                    EventBus.getDefault().post(new ContextHolder(AddAddressActivity.this));
                } else {
                    // When an edit fails, the toast shows the message text the server returned,
                    // read with JsonParser.getContext.
                    showToast(JsonParser.getContext(result));
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the area chooser started with request code 1, and only when all three
        // region extras are present.
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (data != null && data.hasExtra("province") && data.hasExtra("city") && data.hasExtra("county")) {
                province = data.getStringExtra("province");
                city = data.getStringExtra("city");
                county = data.getStringExtra("county");
                // A county equal to the _empty string resource is treated as no county and stored
                // as "".
                if (TextUtils.equals(county, getString(R.string._empty))) {
                    county = "";
                }
                tvArea.setText(province + " " + city + " " + county);
            }
        }
    }
}
