/*
 * Shows a user's saved addresses in a list, where each row offers edit, delete and set-as-default.
 * getView recycles rows through ViewHolder and stores the row position in each control's tag, so
 * one shared click listener knows which address was touched. Delete and set-default show a
 * progress dialog, then, 100 ms later, post a form request to the account endpoint with the user
 * ID and token from preferences. The response code decides whether the backing list changes, an
 * error is toasted, or a ContextHolder event is posted. An optional listener hears edit requests
 * and list changes after successful deletes.
 */
package com.valneria.tasteofhome.bis.cart.adapter;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.comment.api.ApiUrls;
import com.valneria.tasteofhome.comment.bean.AddressChooseBean;
import com.valneria.tasteofhome.comment.event.ContextHolder;
import com.valneria.tasteofhome.comment.util.DialogHelper;
import com.valneria.tasteofhome.comment.util.JsonParser;
import com.valneria.tasteofhome.comment.util.PrefsUtil;
import com.valneria.tasteofhome.comment.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import okhttp3.Call;

public class AddressChooseAdapter extends BaseAdapter {
    /**
     * The caller's list is kept by reference, not copied, so the in-place removals and default
     * changes made here are visible to the caller.
     */
    List<AddressChooseBean> addresses;
    Activity activity;
    /**
     * Optional: every use checks for null, so callers need not set it.
     */
    private OnAddressChangeListener listener;
    /**
     * One listener instance serves all rows: the view's id picks the action, and the Integer
     * position that getView stored in the view's tag picks the address.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag must be the Integer set in getView; this listener is attached only to views
            // that receive one there.
            final int position = (int) view.getTag();
            switch (view.getId()) {
                case R.id.tv_delete:
                    // Deletion needs confirmation first; if the user cancels, nothing is sent.
                    new MaterialDialog.Builder(activity)
                            .content(R.string.dialog_address_delete)
                            .positiveText(R.string.label_ok)
                            .negativeText(R.string.label_cancel)
                            .positiveColorRes(R.color.colorPrimary)
                            .negativeColorRes(R.color.colorPrimary)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    DialogHelper.showDialog(activity, R.string.dialog_deleting);
                                    // The request starts 100 ms later through a Handler on this
                                    // thread, after the progress dialog was asked to show, and it
                                    // uses the position captured at click time.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            deleteAddress(position);
                                        }
                                    }, 100);
                                }
                            }).show();

                    break;
                case R.id.tv_edit:
                    // Editing is left entirely to the listener; the adapter sends no request and
                    // changes no data.
                    if (listener != null) {
                        listener.onEditAddress(position);
                    }
                    break;
                case R.id.tb_address_choose:
                    // Setting the default has no confirmation; the toggle's own checked flip is
                    // later replaced by notifyDataSetChanged in the response or error path.
                    DialogHelper.showDialog(activity, R.string.dialog_setting);//设定为默认地址
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setDefaultAddress(position);
                        }
                    }, 100);

                    break;

            }
        }
    };

    public AddressChooseAdapter(Activity activity, List<AddressChooseBean> addresses) {
        this.activity = activity;
        this.addresses = addresses;
    }

    public void setListener(OnAddressChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // The count follows the shared list, so a removal in deleteAddress followed by
        // notifyDataSetChanged shrinks the list view.
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an address's id changes when an earlier address is deleted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // New rows are inflated, bound, given the shared click listener once and scaled by
        // AutoUtils; recycled rows only reuse the stored holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_address_choose, parent, false);
            viewHolder = new ViewHolder(convertView);
            viewHolder.tvDelete.setOnClickListener(clickListener);
            viewHolder.tvEdit.setOnClickListener(clickListener);
            viewHolder.tbAddressChoose.setOnClickListener(clickListener);
            convertView.setTag(viewHolder);

            com.zhy.autolayout.utils.AutoUtils.autoSize(convertView);
        } else {

            viewHolder = (ViewHolder) convertView.getTag();
        }
        AddressChooseBean addressBean = addresses.get(position);
        viewHolder.tvName.setText(addressBean.getName());
        viewHolder.tvPhone.setText(addressBean.getPhone());

        // A null county would print as "null" when concatenated, so empty or null becomes ""; for
        // example, province "P", city "C", county null and address "X" give "PCX".
        String county = addressBean.getCounty();
        if (TextUtils.isEmpty(county)) {
            county = "";
        }
        viewHolder.tvAddress.setText(addressBean.getProvince() + addressBean.getCity() + county + addressBean.getAddress());
        // Only isDefault 1 counts as default; the default row's toggle is shown checked and
        // disabled, so it cannot be clicked to unset itself.
        viewHolder.tbAddressChoose.setChecked(addressBean.getIsDefault() == 1);
        viewHolder.tbAddressChoose.setEnabled(!(addressBean.getIsDefault() == 1));

        // Tags are rewritten on every bind because recycled rows move to new positions.
        viewHolder.tvEdit.setTag(position);
        viewHolder.tvDelete.setTag(position);
        viewHolder.tbAddressChoose.setTag(position);
        return convertView;
    }

    /**
     * Sends delAddr for the address at position; only a response code of 1 removes it locally,
     * redraws the list and notifies the listener.
     */
    private void deleteAddress(final int position) {
        OkHttpUtils.post()
                .url(ApiUrls.accountUrl)
                .tag(activity)
                .addParams("method", "delAddr")
                .addParams("userID", PrefsUtil.getString2(activity, "userID", ""))
                .addParams("userToken", PrefsUtil.getString2(activity, "userToken", ""))
                .addParams("addrID", addresses.get(position).getAddrID() + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Calls cancelled by tag return without dismissing the dialog or showing a
                        // toast.
                        if (call.isCanceled()) {
                            return;
                        }
                        DialogHelper.dismissDialog(activity);
                        ToastUtil.showToast(activity, R.string.error_server);
                    }

                    @Override
                    public void onResponse(String response) {
                        DialogHelper.dismissDialog(activity);
                        // A code of -100 posts a ContextHolder carrying this activity on the
                        // default EventBus and leaves the list unchanged; any other code other
                        // than 1 shows a delete error.
                        int code = JsonParser.getCode(response);
                        if (code == 1) {
                            ToastUtil.showToast(activity, R.string.success_delete);//code为2或其他都为删除失败
                            // The list changes only after the server reports success; the redraw
                            // then renumbers the tags of every row.
                            addresses.remove(position);
                            notifyDataSetChanged();
                            if (listener != null) {
                                listener.onListChanged();
                            }
                        } else if (code == -100) {
                            EventBus.getDefault().post(new ContextHolder(activity));
                        } else {
                            ToastUtil.showToast(activity, R.string.error_delete);
                        }
                    }
                });
    }

    /**
     * Sends editAddr with all of the address's fields plus isDefault 1, so the server receives the
     * whole record, not just the flag.
     */
    private void setDefaultAddress(final int position) {
        AddressChooseBean addressChooseBean = addresses.get(position);
        PostFormBuilder params = OkHttpUtils.post()
                .url(ApiUrls.accountUrl)
                .tag(activity)
                .addParams("method", "editAddr")
                .addParams("userID", PrefsUtil.getString2(activity, "userID", ""))
                .addParams("userToken", PrefsUtil.getString2(activity, "userToken", ""))
                .addParams("addrID", addressChooseBean.getAddrID() + "")
                .addParams("name", addressChooseBean.getName())
                .addParams("phone", addressChooseBean.getPhone())
                .addParams("address", addressChooseBean.getAddress())
                .addParams("isDefault", "1")//default address
                .addParams("province", addressChooseBean.getProvince())
                .addParams("city", addressChooseBean.getCity());

        // county is sent only when it is non-empty, matching how getView treats a missing county.
        if (!TextUtils.isEmpty(addressChooseBean.getCounty())) {
            params.addParams("county", addressChooseBean.getCounty());
        }
        params
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (call.isCanceled()) {
                            return;
                        }
                        DialogHelper.dismissDialog(activity);
                        ToastUtil.showToast(activity, R.string.error_server);
                        // Rebinding restores the toggle to the bean's unchanged isDefault value,
                        // undoing the flip from the click.
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onResponse(String response) {
                        DialogHelper.dismissDialog(activity);

                        int code = JsonParser.getCode(response);
                        if (code == 1) {
                            ToastUtil.showToast(activity, R.string.success_setting);//设置成功
                            // Every entry is cleared before the chosen one is set, so exactly one
                            // address in the list is the default afterwards.
                            for (int i = 0; i < addresses.size(); i++) {
                                addresses.get(i).setIsDefault(0);
                            }
                            addresses.get(position).setIsDefault(1);
                        } else if (code == -100) {
                            EventBus.getDefault().post(new ContextHolder(activity));
                        } else {
                            // The failure message is taken from the response itself rather than
                            // from a string resource.
                            ToastUtil.showToast(activity, JsonParser.getContext(response));
                        }
                        // Runs for every code, so a failed change also resets the toggle.
                        notifyDataSetChanged();
                    }
                });
    }

    /**
     * Each field is filled by ButterKnife.bind using the view id in its annotation, through the
     * generated binder for this class.
     */
    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_edit)
        TextView tvEdit;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.tb_address_choose)
        ToggleButton tbAddressChoose;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
