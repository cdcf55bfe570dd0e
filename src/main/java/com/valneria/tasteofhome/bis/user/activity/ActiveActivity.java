/*
 * Lists the gift cards passed in the launching intent's "card" extra and lets the user activate
 * one. Tapping a row opens a dialog with a text field. Confirming posts the typed code, the card's
 * ID and the stored userID to the wallet endpoint, and the reply's code chooses a toast. The cards
 * list is shared by the adapter and activateCard. A row's position is used as the index into it in
 * both.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.comment.api.ApiUrls;
import com.valneria.tasteofhome.comment.bean.WalletDetailBean;
import com.valneria.tasteofhome.comment.util.PrefsUtil;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:激活卡界面
 */
public class ActiveActivity extends BaseActivity {
    @BindView(R.id.lv_mem)
    ListView lvMem;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Set once in initView from the intent. CardAdapter reads its size and items, and activateCard
     * takes the card ID at the tapped position.
     */
    private List<WalletDetailBean> cards;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active);
        ButterKnife.bind(this);
        initView();
    }

/**
 * Description:初始化控件
 */
    private void initView() {
        tvTitle.setText("礼品卡充值");
        // Must be assigned before the adapter is attached on the next line, because getCount and
        // getView read it.
        cards = getIntent().getParcelableArrayListExtra("card");
        lvMem.setAdapter(new CardAdapter());

        lvMem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Built in code as the dialog's only custom view, with opaque black text; each tap
                // makes a new field and a new dialog.
                final EditText etSet = new EditText(ActiveActivity.this.getApplicationContext());
                etSet.setTextColor(0xff000000);
                new MaterialDialog.Builder(ActiveActivity.this)
                        .title("激活礼品卡")
                        .customView(etSet, false)
                        .positiveText(R.string.label_ok)
                        .negativeText(R.string.label_cancel)
                        .positiveColorRes(R.color.colorPrimary)
                        .negativeColorRes(R.color.colorPrimary)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // The activation runs 100 ms after the OK press on a Handler
                                // created here on the UI thread. The field's text and the captured
                                // position are read when it runs, not when the button is pressed.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        activateCard(etSet.getText().toString(), position);
                                    }

                                }, 100);

                            }
                        })
                        .show();
            }
        });
    }

/**
 * Description:激活礼品卡并提交服务端
 */
    private void activateCard(String string, int position) {
        // Sends the stored userID (empty if absent), the chosen card's ID and the typed code as
        // "code". The code is not checked here, so an empty one is sent as is.
        OkHttpUtils
                .post()
                .url(ApiUrls.walletUrl)
                .addParams("method", "cardActivation")
                .addParams("userID", PrefsUtil.getString2(this, "userID", ""))
                .addParams("cardID", cards.get(position).getCardID() + "")
                .addParams("code", string)
                .build()
                .execute(new StringCallback() {
                    // Any failed request shows only the server error toast. The dialog is already
                    // closed, and the list is not changed.
                    @Override
                    public void onError(Call call, Exception e) {
                        showToast(R.string.error_server);
                    }

                    @Override
                    public void onResponse(String response) {
                        handleResponse(response);
                    }


                    // Called for every delivered body. It shows exactly one toast and does not
                    // refresh the list, whether the activation succeeded or not.
                    void handleResponse(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // Only code 1 counts as success; any other code shows the modify-error
                            // toast. A body that is not JSON or lacks "code" is logged and shows
                            // the generic server error.
                            if (jsonObject.getInt("code") == 1) {
                                showToast(R.string.success_add);

                            } else {
                                showToast(R.string.error_modify);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast(R.string.error_server);
                        }
                    }
                });
    }

    /**
     * Holds the bound views of one list row, so getView finds them through the row's tag instead
     * of looking them up again on each scroll.
     */
    static class ViewHolder {
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_card_id)
        TextView tvCardId;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Adapts cards directly: the count is its size, each item is the bean at that index, and the
     * item ID is just the position.
     */
    class CardAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return cards.size();
        }

        @Override
        public Object getItem(int i) {
            return cards.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // New rows are inflated, given a holder as their tag and passed to AutoUtils.auto once.
            // Recycled rows reuse the tag.
            if (view == null) {
                view = LayoutInflater.from(ActiveActivity.this).inflate(R.layout.item_card_lv, viewGroup, false);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
                AutoUtils.auto(view);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // For example, a card with money 100 and card ID 8 shows "100元礼品卡" and "卡号:8".
            viewHolder.tvName.setText(cards.get(i).getMoney() + "元礼品卡");
            viewHolder.tvCardId.setText("卡号:" + cards.get(i).getCardID());
            return view;
        }
    }

}
