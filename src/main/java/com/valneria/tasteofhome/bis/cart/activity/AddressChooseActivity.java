/*
 * Shows the user's saved addresses fetched from the account server and lets them add or edit one
 * in AddAddressActivity, reloading the list when that screen reports a change. If the launching
 * intent has a "data" extra, the screen is in select mode, and tapping an address returns it to
 * the caller with RESULT_OK. addressList is shared with AddressChooseAdapter: each load refills it
 * in place and then notifies the adapter. The adapter's listener callbacks open editing and keep
 * the empty tip in step with the list size.
 */
package com.valneria.tasteofhome.bis.cart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.bis.cart.adapter.AddressChooseAdapter;
import com.valneria.tasteofhome.bis.cart.adapter.OnAddressChangeListener;
import com.valneria.tasteofhome.comment.api.ApiUrls;
import com.valneria.tasteofhome.comment.bean.AddressChooseBean;
import com.valneria.tasteofhome.comment.util.JsonParser;
import com.valneria.tasteofhome.comment.util.PrefsUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AddressChooseActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.load_view)
    LinearLayout loadView;
    @BindView(R.id.lv_ac)
    ListView lv;

    /**
     * Both views live in the footer, so they stay below the list even when it has no rows.
     */
    TextView emptyTipView;
    Button newAddressButton;

    List<AddressChooseBean> addressList;
    AddressChooseAdapter addressAdapter;
    /**
     * Set once in initView from whether the "data" extra is present. Item taps return a result
     * only when this is true.
     */
    boolean selectMode = false;

    com.google.gson.Gson gson = new com.google.gson.Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_choose);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText(R.string.ac_title);
        selectMode = getIntent().hasExtra("data");
        // An empty header view takes list position 0, which is why item taps subtract one.
        View view = new View(this);
        lv.addHeaderView(view);

        View footer = getLayoutInflater().inflate(R.layout.layout_address_choose_footer, null);
        emptyTipView = (TextView) footer.findViewById(R.id.tv_address_empty);
        newAddressButton = (Button) footer.findViewById(R.id.btn_new_address);
        lv.addFooterView(footer);

        addressList = new ArrayList<>();
        addressAdapter = new AddressChooseAdapter(this, addressList);
        lv.setAdapter(addressAdapter);
        loadAddressList();
        newAddressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddressChooseActivity.this, AddAddressActivity.class);
                // Request code 0 is used for both new and edited addresses, and onActivityResult
                // reloads the list on that code.
                startActivityForResult(intent, 0);
            }
        });

        addressAdapter.setListener(new OnAddressChangeListener() {

            @Override
            public void onListChanged() {
                // Called by the adapter. The empty tip follows the current size of the shared
                // list.
                if (addressList.size() == 0) {
                    emptyTipView.setVisibility(View.VISIBLE);
                    emptyTipView.setText(R.string.ac_address_empty);
                } else {
                    emptyTipView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onEditAddress(int position) {
                Intent intent = new Intent(AddressChooseActivity.this, AddAddressActivity.class);
                // The position indexes addressList directly. The bean is passed as the "data"
                // extra, which puts AddAddressActivity in edit mode.
                intent.putExtra("data", addressList.get(position));
                startActivityForResult(intent, 0);
            }
        });
    }

    private void loadAddressList() {
        // The list is hidden behind the loading view and emptied at once. The adapter learns of
        // the change only when the response or the error arrives.
        lv.setVisibility(View.GONE);
        loadView.setVisibility(View.VISIBLE);
        addressList.clear();
        OkHttpUtils.post().url(ApiUrls.accountUrl).tag(this)
                .addParams("method", "addrList")
                .addParams("userID", PrefsUtil.getString2(this, "userID", ""))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(Object response) {
                handleListResponse((String) response);
            }

            @Override
            public void onError(Call call, Exception e) {
                if (!call.isCanceled()) {
                    addressAdapter.notifyDataSetChanged();
                    loadView.setVisibility(View.GONE);
                    lv.setVisibility(View.VISIBLE);
                    emptyTipView.setVisibility(View.VISIBLE);
                    emptyTipView.setText(R.string.error_server);
                }
            }

            public void handleListResponse(String result) {
                loadView.setVisibility(View.GONE);
                lv.setVisibility(View.VISIBLE);
                // On code 1 the data field is parsed as a JSON array of AddressChooseBean. A null
                // or empty result shows the empty tip instead of rows.
                if (JsonParser.getCode(result) == 1) {
                    String data = JsonParser.getData(result);
                    Type type = new com.google.gson.reflect.TypeToken<List<AddressChooseBean>>() {
                    }.getType();
                    List<AddressChooseBean> addresses = gson.fromJson(data, type);
                    if (addresses == null || addresses.size() == 0) {
                        emptyTipView.setVisibility(View.VISIBLE);
                        emptyTipView.setText(R.string.ac_address_empty);
                    } else {
                        emptyTipView.setVisibility(View.GONE);
                        addressList.addAll(addresses);
                    }
                } else {
                    addressAdapter.notifyDataSetChanged();
                    emptyTipView.setVisibility(View.VISIBLE);
                    emptyTipView.setText("获取失败");
                }
                // Notifies the adapter on every path, because the list was cleared before the
                // request whatever the outcome.
                addressAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnItemClick(R.id.lv_ac)
    void OnItemClick(int position) {
        if (selectMode) {
            AddressChooseBean bean = null;
            // A tap on the header (position 0 gives index -1) or on the footer (index equal to the
            // list size) throws inside get. The exception is caught and bean stays null, so
            // nothing happens.
            try {
                // the list has a header view, so positions are shifted by one
                bean = addressList.get(position - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bean != null) {
                String address;
                String county = bean.getCounty();
                county = (TextUtils.isEmpty(county)) ? "" : county;
                // The parts are joined with no separator: province "P", city "C", no county and
                // address "X" give "PCX".
                address = bean.getProvince() + bean.getCity() + county + bean.getAddress();
                Intent data = new Intent();
                data.putExtra("param_address", address);
                data.putExtra("param_address_id", bean.getAddrID());
                data.putExtra("address", bean);
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 0) {
            // Reloads only when AddAddressActivity saved successfully and set "is_change".
            if (data.getBooleanExtra("is_change", false)) {
                loadAddressList();
            }
        }
    }
}
