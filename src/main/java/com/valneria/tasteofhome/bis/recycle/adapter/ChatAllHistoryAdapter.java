package com.valneria.tasteofhome.bis.recycle.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.easeui.utils.EaseSmileUtils;
import com.easemob.easeui.widget.EaseImageView;
import com.easemob.util.DateUtils;
import com.easemob.util.EMLog;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.bis.customer.CustomerManager;
import com.valneria.tasteofhome.bis.customer.activity.ChatActivity;
import com.valneria.tasteofhome.comment.glide.AvatarTransformation;
import com.valneria.tasteofhome.comment.util.UserDbHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @desc 全部聊天记录
 */
public class ChatAllHistoryAdapter extends ArrayAdapter<EMConversation> {

    private LayoutInflater inflater;
    private Context context;//上下文
    /**
     * The same list object is handed to the ArrayAdapter, so getItem(position) and
     * conversations.get(position) read the same entry.
     */
    List<EMConversation> conversations;//会话集合
    UserDbHelper userInfoHelper;//用户信息查询
    /**
     * Shared by all rows and overwritten on each non-group getView; index 0 is the avatar path, 1
     * the name and 2 the remark, in the order queryUser returns them.
     */
    private String[] userInfo;//用户信息
    List<String> shopNames = new ArrayList<>();//存储所有用户名

    //构造方法
    public ChatAllHistoryAdapter(Context context, int textViewResourceId, List<EMConversation> objects) {
        super(context, textViewResourceId, objects);
        inflater = LayoutInflater.from(context);
        this.context = context;
        conversations = objects;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // New rows are inflated once and their holder kept in the tag; a reused view keeps every
        // state set below until that state is set again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_chat_history, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            com.zhy.autolayout.utils.AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //获取当前会话item
        final EMConversation conversation = getItem(position);
        // 获取用户信息
        userInfoHelper = new UserDbHelper(context);
        String shopName = null;
        // Group conversations skip the user lookup, so shopName stays null for them.
        if (conversation.getType() != EMConversation.EMConversationType.GroupChat) {
            //根据会话用户名查找用户信息（名称、头像、备注）
            userInfo = userInfoHelper.queryUser(conversations.get(position).getUserName());
            // 用户名不为空，则设置名称、图像
            if (!TextUtils.isEmpty(userInfo[1])) {
                holder.name.setText(userInfo[1]);
                shopName = userInfo[1];
                shopNames.add(userInfo[1]);
                // The regex "\\\\" matches one backslash, so a stored path like "a\b.jpg" is
                // loaded as "a/b.jpg".
                String url = userInfo[0].replaceAll("\\\\", "/");
                Glide.with(context).load(url)
                        .placeholder(R.drawable.ease_default_avatar)
                        .bitmapTransform(new Transformation[]{new AvatarTransformation(context)})
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.avatar);
            } else {
                // An empty name falls back to the fixed assistant label, and no avatar is loaded
                // for it.
                shopName = "店铺助手";
                shopNames.add("店铺助手");
            }
        }
        // 点击时使用本条目的信息，而不是最后绘制的条目的信息
        final String[] itemInfo = userInfo;
        final String itemShopName = shopName;
        if (conversation.getUnreadMsgCount() > 0) {// 显示与此用户的消息未读数
            holder.unreadMsgNumber.setText(String.valueOf(conversation.getUnreadMsgCount()));
            holder.unreadMsgNumber.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space in the layout, so the row does
            // not shift when the count drops to zero.
            holder.unreadMsgNumber.setVisibility(View.INVISIBLE);
        }

        if (conversation.getMsgCount() != 0) {// 显示会话最后一条消息

            EMMessage lastMessage = conversation.getLastMessage();//获取会话列表中最新的一条消息
            // The summary goes through the smiley conversion and is set as spannable so emoji
            // images can show.
            holder.message.setText(EaseSmileUtils.getSmiledText(getContext(), getMessageSummary(lastMessage, context)),
                    TextView.BufferType.SPANNABLE);

            holder.time.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
            // The failure marker shows only for outgoing messages whose send failed.
            if (lastMessage.direct == EMMessage.Direct.SEND && lastMessage.status == EMMessage.Status.FAIL) {
                holder.msgState.setVisibility(View.VISIBLE);
            } else {
                holder.msgState.setVisibility(View.GONE);
            }
        }
        //点击列表后进入聊天页面
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(context, ChatActivity.class);
                // The extras reach ChatActivity under these exact key strings, spelling included.
                mIntent.putExtra("bussID", conversation.getUserName());
                mIntent.putExtra("reMess", itemInfo[2]);//备注
                mIntent.putExtra("shopLog", itemInfo[0]);//头像
                mIntent.putExtra("shopName", itemShopName);//名称
                context.startActivity(mIntent);
            }
        });
        return convertView;
    }

    /**
     * 根据消息内容和消息类型获取消息内容提示
     */
    private String getMessageSummary(EMMessage message, Context context) {
        // Turns a message into one line of list text: a fixed label per type, with the file name
        // after the image label and the body text for text messages.
        String digest = "";
        switch (message.getType()) {
            case LOCATION: // 位置消息
                if (message.direct == EMMessage.Direct.RECEIVE) {
                    digest = getResString(context, R.string.location_recv);
                } else {
                    digest = getResString(context, R.string.location_prefix);
                }
                break;
            case IMAGE: // 图片消息
                // The cast expects every IMAGE message to carry an ImageMessageBody.
                ImageMessageBody imageBody = (ImageMessageBody) message.getBody();
                digest = getResString(context, R.string.picture) + imageBody.getFileName();
                break;
            case VOICE:// 语音消息
                digest = getResString(context, R.string.voice);
                break;
            case VIDEO: // 视频消息
                digest = getResString(context, R.string.video);
                break;
            case TXT: // 文本消息
                // Custom messages are checked before the voice-call flag, so a custom message that
                // also has "is_voice_call" still shows its custom text.
                if (CustomerManager.getInstance().isCustomMessage(message)) {
                    digest = CustomerManager.getInstance().getCustomMessageText(message);
                } else if (message.getBooleanAttribute("is_voice_call", false)) {
                    TextMessageBody txtBody = (TextMessageBody) message.getBody();
                    digest = getResString(context, R.string.voice_call) + txtBody.getMessage();
                } else {
                    TextMessageBody txtBody = (TextMessageBody) message.getBody();
                    digest = txtBody.getMessage();
                }
                break;
            case FILE: // 普通文件消息
                digest = getResString(context, R.string.file);
                break;
            default:
                EMLog.e("ChatAllHistoryAdapter", "unknow type");
                // Unknown types are logged and shown as an empty summary.
                return "";
        }

        return digest;
    }

    //根据ID获取资源
    String getResString(Context context, int resId) {
        // Resolved through the given context, so the label follows that context's resources.
        return context.getResources().getString(resId);
    }

    /**
     * Fields are assigned by ButterKnife through ChatAllHistoryViewHolder_ViewBinding, so they
     * cannot be private.
     */
    static class ViewHolder {
        @BindView(R.id.avatar)
        EaseImageView avatar;
        @BindView(R.id.unread_msg_number)
        TextView unreadMsgNumber;
        @BindView(R.id.avatar_container)
        RelativeLayout avatarContainer;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.msg_state)
        ImageView msgState;
        @BindView(R.id.message)
        TextView message;
        @BindView(R.id.list_item_layout)
        RelativeLayout listItemLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
