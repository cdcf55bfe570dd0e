/*
 * Lists message categories, each with an icon, a name and an unread badge. Icon and name come from
 * the Message2 items, but the badge is chosen by position. Rows 0 to 2 read stored counts under
 * the keys "system", "deliver" and "bussiness" through PrefsUtil. Row 3 shows the unread chat
 * total that getUnreadCount sums over the EMChatManager conversations. The adapter therefore
 * relies on the message list keeping that category order.
 */
package com.valneria.tasteofhome.bis.home.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.bis.home.model.Message2;
import com.valneria.tasteofhome.comment.util.PrefsUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class MessageAdapter extends BaseAdapter {

    Context context;
    List<Message2> messages;

    public MessageAdapter(Context context, List<Message2> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_msg_lv, parent, false);

            holder = new ViewHolder(convertView);
            com.zhy.autolayout.utils.AutoUtils.autoSize(convertView);

            convertView.setTag(holder);
        } else holder = (ViewHolder) convertView.getTag();

        // getId is used as a drawable resource id, so each Message2 must carry a valid drawable
        // id.
        holder.ivShowImg.setImageDrawable(android.support.v4.content.ContextCompat.getDrawable(context, messages.get(position).getId()));
        holder.tvTitle.setText(messages.get(position).getName());
        // All three stored counts are read on every bind whatever the position, and each defaults
        // to "0" when nothing is stored.
        String system = PrefsUtil.getString2(context, "system", "0");
        String deliver = PrefsUtil.getString2(context, "deliver", "0");
        String bussiness = PrefsUtil.getString2(context, "bussiness", "0");
        switch (position) {
            case 0:
                // Any stored text other than "0" is shown as the badge as is; INVISIBLE rather
                // than GONE keeps the badge's space in the layout so the row does not shift.
                if (!system.equals("0")) {
                    holder.tvMsgNum.setVisibility(View.VISIBLE);
                    holder.tvMsgNum.setText(system);
                } else {
                    holder.tvMsgNum.setVisibility(View.INVISIBLE);
                }
                break;
            case 1:
                if (!deliver.equals("0")) {
                    holder.tvMsgNum.setVisibility(View.VISIBLE);
                    holder.tvMsgNum.setText(deliver);
                } else {
                    holder.tvMsgNum.setVisibility(View.INVISIBLE);
                }
                break;
            case 2:
                if (!bussiness.equals("0")) {
                    holder.tvMsgNum.setVisibility(View.VISIBLE);
                    holder.tvMsgNum.setText(bussiness);
                } else {
                    holder.tvMsgNum.setVisibility(View.INVISIBLE);
                }
                break;
            case 3:
                // When the total is non-zero, getUnreadCount runs twice, and each call walks all
                // conversations again.
                if (getUnreadCount() != 0) {
                    holder.tvMsgNum.setVisibility(View.VISIBLE);
                    holder.tvMsgNum.setText("" + getUnreadCount());
                } else {
                    holder.tvMsgNum.setVisibility(View.INVISIBLE);
                }
                break;
        }

        return convertView;
    }

    /**
     * Sums unread messages over chat conversations that hold at least one message, leaving out the
     * first one whose user name is "1000000".
     */
    private int getUnreadCount() {
        int count = 0;
        //获取所有会话
        Hashtable<String, EMConversation> emChatManagers = EMChatManager.getInstance().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        // Holding the Hashtable's own lock blocks its synchronized methods from changing it while
        // its values are iterated.
        synchronized (emChatManagers) {
            //只取有消息的会话
            for (EMConversation conversation : emChatManagers.values()) {
                if (conversation.getAllMessages().size() != 0)
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
            }
        }
        List<EMConversation> emConversations = new ArrayList<>();
        //将所有的会话遍历出来
        for (Pair<Long, EMConversation> sortItem : sortList) {
            emConversations.add(sortItem.second);
        }
        //不统计用户名为1000000的会话
        for (EMConversation emConversation : emConversations) {
            if (emConversation.getUserName().equals("1000000")) {
                emConversations.remove(emConversation);
                // The break is required: removing from the list inside a for-each and then
                // continuing would throw ConcurrentModificationException. It also means at most
                // one matching conversation is dropped.
                break;
            }
        }
        //累加未读消息数
        for (EMConversation emConversation : emConversations) {
            // Example: remaining conversations with 2, 0 and 5 unread messages give a count of 7.
            count = count + emConversation.getUnreadMsgCount();
        }

        return count;
    }

    static class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_msg_num)
        TextView tvMsgNum;
        @BindView(R.id.iv_show_img)
        ImageView ivShowImg;
        @BindView(R.id.rl_container)
        RelativeLayout rlContainer;

        ViewHolder(View view) {
            // ButterKnife.bind fills all four annotated fields from the row view.
            ButterKnife.bind(this, view);
        }
    }
}
