/*
 * Lets the user view and change their home region. The stored province, city and county are read
 * from PrefsUtil and shown as the current address. A tap on the new-address view opens
 * AreaChooseActivity, and the region it returns replaces the three fields and is shown as the new
 * address. The modify button shows a progress dialog and, 200 ms later, posts the three fields to
 * the account API; on code 1 they are written to PrefsUtil and UserLocation, a CodeEvent is posted
 * and the activity closes. Loading, picking and saving all share the three fields, so saving
 * without a pick resends the stored values.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.bis.recycle.activity.AreaChooseActivity;
import com.valneria.tasteofhome.comment.api.ApiUrls;
import com.valneria.tasteofhome.comment.api.UserLocation;
import com.valneria.tasteofhome.comment.event.CodeEvent;
import com.valneria.tasteofhome.comment.event.ContextHolder;
import com.valneria.tasteofhome.comment.util.DialogHelper;
import com.valneria.tasteofhome.comment.util.JsonParser;
import com.valneria.tasteofhome.comment.util.PrefsUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;

public class NativePlaceActivity extends BaseActivity {

    @BindView(R.id.tv_title)TextView tvTitle;
    @BindView(R.id.tv_orgin_address)TextView tvOrginAddress;
    @BindView(R.id.tv_new_address)TextView tvNewAddress;

    /**
     * The current selection. These start as the stored values and are replaced only when a pick
     * returns all three extras.
     */
    String province;
    String city;
    String county;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_place);
        ButterKnife.bind(this);
        loadAddress();
    }

    private void loadAddress() {
        tvTitle.setText(R.string.settings_my_home);

        province = PrefsUtil.getString2(this,"province","");
        city = PrefsUtil.getString2(this,"city", "");
        county = PrefsUtil.getString2(this,"county","");

        // The parts are joined with single spaces, so empty stored values leave blank segments:
        // three empty values show as two spaces.
        String home = province + " " + city + " " + county;
        tvOrginAddress.setText(home);

    }

    @OnClick({R.id.tv_new_address, R.id.btn_modify})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_new_address:
                // Uses request code 0, but onActivityResult checks only the result code and the
                // extras, not the request code.
                AreaChooseActivity.startForResult(this, 0);
                break;
            case R.id.btn_modify:
                DialogHelper.showDialog(this, R.string.dialog_modifing);
                // A main-thread Handler starts the request 200 ms after the dialog is shown; only
                // the response or error callback dismisses the dialog.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        saveAddress();
                    }
                }, 200);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // All three extras must be present; if any is missing, the previous selection and
            // label stay unchanged.
            if (data.hasExtra("province") &&
                    data.hasExtra("city") &&
                     data.hasExtra("county")) {
                province = data.getStringExtra("province");
                city = data.getStringExtra("city");
                county = data.getStringExtra("county");
                // A county equal to the _empty string resource becomes an empty string, so it is
                // neither shown nor sent.
                if (TextUtils.equals(county, getString(R.string._empty)))
                    county = "";
                String newAddress = province + " " + city + " " + county;
                tvNewAddress.setText(newAddress);
            }
        }
    }

    private void saveAddress() {
        PostFormBuilder builder = OkHttpUtils.post()
                .url(ApiUrls.accountUrl)
                .tag(this)
                .addParams("method", "editHome")
                .addParams("userID", PrefsUtil.getString2(this,"userID", ""))
                .addParams("userToken", PrefsUtil.getString2(this,"userToken", ""))
                .addParams("province", province)
                .addParams("city", city);

        // County is optional in the request: an empty or null county leaves the parameter out,
        // while province and city are always sent, even when empty.
        if (!TextUtils.isEmpty(county)) {
            builder.addParams("county", county);
        }

        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((String) response);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // A cancelled call returns without dismissing the dialog or showing a
                        // toast.
                        if (call.isCanceled())
                            return;
                        DialogHelper.dismissDialog(NativePlaceActivity.this);
                        showToast(R.string.error_server);
                    }

                    public void handleResponse(String response) {
                        DialogHelper.dismissDialog(NativePlaceActivity.this);
                        int code = JsonParser.getCode(response);
                        // Code 1 copies the region into preferences and UserLocation (province as
                        // township, city as community, county as address), then posts CodeEvent(0)
                        // and finishes. Code -100 posts a ContextHolder carrying this activity.
                        // Any other code shows the server's message text.
                        if (code == 1) {
                            showToast(R.string.success_modify);
                            PrefsUtil.putString(NativePlaceActivity.this,"province", province);
                            PrefsUtil.putString(NativePlaceActivity.this,"city", city);
                            PrefsUtil.putString(NativePlaceActivity.this,"county", county);
                            UserLocation.getInstance().setTownship(province);
                            UserLocation.getInstance().setCommunity(city);
                            UserLocation.getInstance().setAddress(county);
                            EventBus.getDefault().post(new CodeEvent(0));
                            finish();
                        } else if (code == -100){
                            EventBus.getDefault().post(new ContextHolder(NativePlaceActivity.this));
                        } else {
                            showToast(JsonParser.getContext(response));
                        }
                    }
                });
    }
}
