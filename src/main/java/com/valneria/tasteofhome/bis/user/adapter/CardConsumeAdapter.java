/*
 * Lists wallet card rows, each showing card id, activation code, money and a claim button. getView
 * recycles row views through a cached ViewHolder and picks the button look from the row's
 * activation flag and from the server code last stored for that row. A button tap sends a
 * cardActivation POST. When the reply's code is 1, the row's bean flag is set to 1 and the list
 * redraws, which greys that button. Every reply code is also saved per row, and getView reads it
 * on later draws.
 */
package com.valneria.tasteofhome.bis.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.comment.api.ApiUrls;
import com.valneria.tasteofhome.comment.bean.WalletDetailBean;
import com.valneria.tasteofhome.comment.util.JsonParser;
import com.valneria.tasteofhome.comment.util.LogUtils;
import com.valneria.tasteofhome.comment.util.PrefsUtil;
import com.valneria.tasteofhome.comment.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class CardConsumeAdapter extends BaseAdapter {
    Context context;
    /**
     * Stored by reference, so setActivation in the response handler changes the caller's own bean
     * objects.
     */
    List<WalletDetailBean> details;
    /**
     * Holds one slot per row with the code the server last returned for that row, indexed by
     * position. The list loads page by page after the constructor, so the slots are kept sparse.
     */
    private final SparseIntArray activationStates = new SparseIntArray();

    public CardConsumeAdapter(Context context, List<WalletDetailBean> giftDetails) {
        this.context = context;
        this.details = giftDetails;

    }

    @Override
    public int getCount() {
        return details.size();
    }

    @Override
    public Object getItem(int position) {
        return getDetail(position);
    }

    public WalletDetailBean getDetail(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row view is inflated only when none is offered for reuse; a recycled view brings its
        // holder back through the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gift_consume, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            // AutoUtils scaling runs once per inflated view, not on each reuse.
            com.zhy.autolayout.utils.AutoUtils.auto(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The activation flag is checked first. The stored server code only matters when the flag
        // is not 0, and a stored 1 greys the button the same way flag 1 does. A claim sets the
        // flag to 1.
        if (details.get(position).getActivation() == 0) {
            holder.btnGiftConsume.setBackgroundResource(R.color.colorPrimary);
            holder.btnGiftConsume.setText("未领用");
        } else if (details.get(position).getActivation() == 1 || activationStates.get(position) == 1) {
            holder.btnGiftConsume.setBackgroundColor(Color.GRAY);
            holder.btnGiftConsume.setTextColor(Color.WHITE);
            holder.btnGiftConsume.setText("已领用");
        }
        holder.tvGiftCardId.setText(details.get(position).getCardID());
        holder.tvGiftCardCode.setText(details.get(position).getActivationCode());
        holder.tvGiftCardMoney.setText(details.get(position).getMoney() + "");
        // A new listener is set on every bind, so the captured position always matches the row
        // this recycled view now shows.
        holder.btnGiftConsume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only flags 0 and 1 send a request, and a tap on any other flag value does
                // nothing.
                if (details.get(position).getActivation() == 1 || details.get(position).getActivation() == 0) {
                    activateCard(details.get(position).getCardID(), details.get(position).getActivationCode(), position);
                }
            }
        });

        return convertView;
    }

    /**
     * Posts method cardActivation with the userID read from prefs (defaulting to the empty
     * string), the card id and the activation code. Tagging the request with this adapter lets
     * OkHttpUtils cancel it by that tag.
     */
    private void activateCard(String cardID, String activationCode, final int index) {
        OkHttpUtils.post()
                .url(ApiUrls.walletUrl)
                .tag(this)
                .addParams("method", "cardActivation")
                .addParams("userID", PrefsUtil.getString2(context, "userID", ""))
                .addParams("cardID", cardID)
                .addParams("code", activationCode)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response) {
                        int code = JsonParser.getCode(response);
                        LogUtils.logDebug("giftactive" + response);
                        // On code 1 a success toast is shown and the bean flag becomes 1.
                        // notifyDataSetChanged then redraws the row through the flag-1 branch of
                        // getView.
                        if (code == 1) {
                            ToastUtil.showToast(context, "激活成功");
                            details.get(index).setActivation(1);
                            notifyDataSetChanged();
                        } else if (TextUtils.isEmpty(JsonParser.getData(response))) {
                            ToastUtil.showToast(context, "已激活");
                        } else {
                            ToastUtil.showToast(context, JsonParser.getData(response));
                        }
                        // Saved for every reply, success or not, under the index captured at tap
                        // time.
                        activationStates.put(index, code);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // A call cancelled through its tag ends here too, and it shows no error
                        // toast.
                        if (!call.isCanceled()) {
                            ToastUtil.showToast(context, R.string.error_server);
                        }
                    }
                });
    }

    static class ViewHolder {
        @BindView(R.id.tv_gift_card_id)
        TextView tvGiftCardId;
        @BindView(R.id.tv_gift_card_code)
        TextView tvGiftCardCode;
        @BindView(R.id.tv_gift_card_money)
        TextView tvGiftCardMoney;
        @BindView(R.id.btn_gift_consume)
        Button btnGiftConsume;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
