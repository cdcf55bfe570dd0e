/*
 * Feeds a ListView with system messages, one row per list entry, and recycles rows through a
 * ViewHolder stored as each row view's tag. getView fills in the title, content and formatted
 * time. It then uses the message's numeric typeA and string typeB to decide whether the detail
 * area is shown and what a tap on it opens. typeA and typeB are shared fields rewritten on every
 * getView call, so they hold only the last bound row's values. The click handlers therefore read
 * per-row data from the view tag or a captured local.
 */
package com.valneria.tasteofhome.bis.recycle.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.bis.cart.activity.EnableVoucherActivity;
import com.valneria.tasteofhome.bis.home.activity.FlashSaleActivity;
import com.valneria.tasteofhome.bis.user.activity.GiftCardListActivity;
import com.valneria.tasteofhome.bis.user.activity.RefundServiceActivity;
import com.valneria.tasteofhome.bis.user.activity.ViewLogisticsActivity;
import com.valneria.tasteofhome.comment.bean.SystemMessageBean;
import com.valneria.tasteofhome.comment.util.DateUtils2;

import java.util.List;

public class SystemAdapter extends BaseAdapter {
    Activity activity;
    /**
     * No copy is made here, so the adapter reads whatever the caller's list holds at each call.
     */
    List<SystemMessageBean> messages;
    private int typeA;
    private String typeB;


    public SystemAdapter(Activity activity, List<SystemMessageBean> messages) {
        this.activity = activity;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    public SystemMessageBean getMessage(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id does not stay with a message if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (null == convertView) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_mgs_transaction, parent, false);
            viewHolder = new ViewHolder(convertView);
            // Storing the holder as the tag lets recycled rows skip the id lookups in the else
            // branch.
            convertView.setTag(viewHolder);
            com.zhy.autolayout.utils.AutoUtils.autoSize(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvTransactionTitle.setText(getMessage(position).getTitle());
        viewHolder.tvTransactionDescribe.setText(getMessage(position).getContent());
        viewHolder.tvTransactionTime.setText(DateUtils2.formatDate(getMessage(position).getOpTime(), "yyyy-MM-dd HH:mm:ss"));
        typeA = getMessage(position).getTypeA();
        typeB = getMessage(position).getTypeB();
        // typeB is stored on the detail view itself because the click handler runs later, when the
        // shared typeB field may hold another row's value.
        viewHolder.rlTransactionDetail.setTag(typeB);
        // Recycled rows may have had the detail area hidden by an earlier item
        viewHolder.rlTransactionDetail.setVisibility(View.VISIBLE);
        String orderId = "";
        // Each case sets its own listener except case 4, which hides the area so that any leftover
        // listener cannot be tapped.
        switch (typeA) {
            case 1:
                // Type 1 with subtype A hides the detail area; its listener is still set, but the
                // A branch does nothing.
                if (typeB.equals("A")) {
                    viewHolder.rlTransactionDetail.setVisibility(View.GONE);
                }
                viewHolder.rlTransactionDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the tag of this row's detail view; a tag other than A to D falls
                        // through with no action.
                        switch ((String) viewHolder.rlTransactionDetail.getTag()) {
                            case "A":
                                break;
                            case "B":
                                EnableVoucherActivity.start(activity, false, null, null);
                                break;
                            case "C":
                                Intent intentC = new Intent(activity, GiftCardListActivity.class);
                                activity.startActivity(intentC);
                                break;
                            case "D":
                                Intent intentD = new Intent(activity, RefundServiceActivity.class);
                                activity.startActivity(intentD);
                                break;
                        }
                    }
                });
                break;
            case 2:
                viewHolder.rlTransactionDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FlashSaleActivity.start(activity);
                    }
                });

                break;
            case 3:
                try {
                    // param is expected as key:value pairs separated by semicolons. For
                    // "id:1024;x:y" the first pair "id:1024" gives "1024". Without a colon, index
                    // 1 is out of range, the exception is caught, and orderId stays empty.
                    orderId = getMessage(position).getParam().split(";")[0].split(":")[1].toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The order id is appended only when parsing produced one, turning a title into
                // "Title(1024)".
                if (!TextUtils.isEmpty(orderId)) {
                    viewHolder.tvTransactionTitle.setText(getMessage(position).getTitle() + "(" + orderId + ")");
                }
                // Copied into a final local so the listener keeps this row's id; an empty id is
                // still passed on if parsing failed.
                final String detail = orderId;
                viewHolder.rlTransactionDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewLogisticsActivity.start(activity, detail);
                    }
                });
                break;
            case 4:
                try {
                    orderId = getMessage(position).getParam().split(";")[0].split(":")[1].toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(orderId)) {
                    viewHolder.tvTransactionTitle.setText(getMessage(position).getTitle() + "(" + orderId + ")");
                }
                // Type 4 shows the order id in the title but offers no detail action.
                viewHolder.rlTransactionDetail.setVisibility(View.GONE);
                break;
            default:
                // Unknown types drop any listener left from a recycled row, while the detail area
                // stays visible.
                viewHolder.rlTransactionDetail.setOnClickListener(null);
                break;

        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_transaction_title)
        TextView tvTransactionTitle;
        @BindView(R.id.tv_transaction_describe)
        TextView tvTransactionDescribe;
        @BindView(R.id.rl_transaction_detail)
        RelativeLayout rlTransactionDetail;
        @BindView(R.id.tv_transaction_time)
        TextView tvTransactionTime;


        ViewHolder(View view) {
            // Fills the four annotated fields from the row view, which must happen before getView
            // reads them.
            ButterKnife.bind(this, view);
        }


    }
}
