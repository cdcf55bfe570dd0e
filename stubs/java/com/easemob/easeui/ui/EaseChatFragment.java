// Stand-in for the Easemob UI kit (com.easemob.easeui), which can't be had: the base of a chat
// screen with one peer, built in code: a title bar (back, title), the messages as a list of text
// rows (received ones left with the peer's avatar, sent ones right), an input box with a send
// button and a "+" button. It reads argument "userId" (the peer's id), shows that conversation,
// marks it read while shown and follows new messages through EMChatManager.
//
// Hooks for subclasses (the app's ChatFragment):
//   fields   fragmentArgs (the arguments), toChatUsername (peer id), conversation, titleView,
//            listView, inputView, sendButton, extendButton
//   protected void setUpView()               called once the views exist and the arguments are
//                                             read; the base sets the title to the peer id, wires the
//                                             buttons and shows the messages. Override, call super
//                                             first, then e.g. setTitle / setPeerAvatarUrl.
//   protected void setTitle(String title)     text of the title bar
//   protected void setPeerAvatarUrl(String u) avatar picture of the peer's rows (loaded with Glide)
//   protected void sendTextMessage(String t)  sends a text to the peer (the send button calls it)
//   protected void sendMessage(EMMessage m)   sends a prepared message, after onSetMessageAttributes
//   protected void onSetMessageAttributes(EMMessage m)  adds attributes to each outgoing message
//                                             (base: none)
//   protected void refreshList()              shows the conversation again, scrolled to the end
//   protected void onMessageLongClick(EMMessage m)  long press on a row (base: nothing)
//   protected void onExtendMenuClick()        the "+" button beside the input (base: nothing),
//                                             e.g. quick replies
//   public void onBackPressed()               base: finishes the activity
package com.easemob.easeui.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.easeui.utils.EaseSmileUtils;

import java.util.ArrayList;
import java.util.List;

public class EaseChatFragment extends Fragment implements EMEventListener {

    protected Bundle fragmentArgs;
    protected String toChatUsername;
    protected EMConversation conversation;
    protected TextView titleView;
    protected ListView listView;
    protected EditText inputView;
    protected Button sendButton;
    protected Button extendButton;

    private String peerAvatarUrl;
    private final MessageAdapter adapter = new MessageAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context ctx = inflater.getContext();
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#F0F0F0"));

        LinearLayout titleBar = new LinearLayout(ctx);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(Color.parseColor("#E65100"));
        TextView back = new TextView(ctx);
        back.setText("返回");
        back.setTextColor(Color.WHITE);
        back.setPadding(dp(12), 0, dp(12), 0);
        back.setGravity(Gravity.CENTER);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleBar.addView(back, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        titleView = new TextView(ctx);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        View balance = new View(ctx);
        titleBar.addView(balance, new LinearLayout.LayoutParams(dp(56), 1));
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        listView = new ListView(ctx);
        listView.setDivider(null);
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(ctx);
        inputBar.setGravity(Gravity.CENTER_VERTICAL);
        inputBar.setBackgroundColor(Color.WHITE);
        inputBar.setPadding(dp(4), dp(4), dp(4), dp(4));
        extendButton = new Button(ctx);
        extendButton.setText("+");
        inputBar.addView(extendButton, new LinearLayout.LayoutParams(dp(48), ViewGroup.LayoutParams.WRAP_CONTENT));
        inputView = new EditText(ctx);
        inputView.setHint("请输入消息");
        inputView.setMaxLines(4);
        inputBar.addView(inputView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        sendButton = new Button(ctx);
        sendButton.setText("发送");
        inputBar.addView(sendButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(inputBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fragmentArgs = getArguments();
        // Only "userId" is read, and every chat is treated as a one-to-one chat with that peer.
        // The EaseUI fragment also reads a "chatType" argument for group and chat-room
        // conversations.
        toChatUsername = fragmentArgs.getString("userId");
        conversation = EMChatManager.getInstance().getConversation(toChatUsername);
        setUpView();
    }

    protected void setUpView() {
        setTitle(toChatUsername);
        listView.setAdapter(adapter);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = inputView.getText().toString();
                if (!TextUtils.isEmpty(text.trim())) {
                    inputView.setText("");
                    sendTextMessage(text);
                }
            }
        });
        extendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onExtendMenuClick();
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                onMessageLongClick(adapter.getItem(position));
                return true;
            }
        });
        conversation.markAllMessagesAsRead();
        refreshList();
    }

    protected void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Here the peer's avatar is supplied through this method. EaseUI's chat rows look the avatar
     * up through its user profile provider instead.
     */
    protected void setPeerAvatarUrl(String url) {
        peerAvatarUrl = url;
        adapter.notifyDataSetChanged();
    }

    protected void sendTextMessage(String content) {
        sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
    }

    protected void sendMessage(EMMessage message) {
        // The hook for outgoing attributes is this overridable method. In EaseUI it is
        // onSetMessageAttributes of an EaseChatFragmentListener registered with
        // setChatFragmentListener, and this stub has no such listener.
        onSetMessageAttributes(message);
        EMChatManager.getInstance().sendMessage(message, null);
        refreshList();
    }

    protected void onSetMessageAttributes(EMMessage message) {
    }

    protected void refreshList() {
        if (listView == null) {
            return;
        }
        adapter.messages = conversation.getAllMessages();
        adapter.notifyDataSetChanged();
        if (adapter.getCount() > 0) {
            listView.setSelection(adapter.getCount() - 1);
        }
    }

    protected void onMessageLongClick(EMMessage message) {
    }

    protected void onExtendMenuClick() {
    }

    public void onBackPressed() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The EaseUI fragment subscribes to EventDeliveryAck and EventReadAck instead of
        // EventConversationListChanged. Here the change event is what lets a message sent through
        // EMChatManager from elsewhere redraw this list.
        EMChatManager.getInstance().registerEventListener(this, new EMNotifierEvent.Event[]{
                EMNotifierEvent.Event.EventNewMessage, EMNotifierEvent.Event.EventOfflineMessage,
                EMNotifierEvent.Event.EventConversationListChanged});
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
            refreshList();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EMChatManager.getInstance().unregisterEventListener(this);
    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        if (!(event.getData() instanceof EMMessage) || conversation == null) {
            return;
        }
        EMMessage message = (EMMessage) event.getData();
        String peer = message.direct == EMMessage.Direct.SEND ? message.getTo() : message.getFrom();
        if (TextUtils.equals(peer, toChatUsername)) {
            conversation.markAllMessagesAsRead();
            refreshList();
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * Non-text messages appear only as a bracketed label, plus the file name for an image, and CMD
     * messages appear as empty text. EaseUI draws its own row kinds for pictures, voice, video,
     * location and files.
     */
    private static String textOf(EMMessage message) {
        switch (message.getType()) {
            case TXT:
                return message.getBody() instanceof TextMessageBody
                        ? ((TextMessageBody) message.getBody()).getMessage() : "";
            case IMAGE:
                return "[图片] " + (message.getBody() instanceof ImageMessageBody
                        ? ((ImageMessageBody) message.getBody()).getFileName() : "");
            case VOICE:
                return "[语音]";
            case VIDEO:
                return "[视频]";
            case LOCATION:
                return "[位置]";
            case FILE:
                return "[文件]";
            default:
                return "";
        }
    }

    private class MessageAdapter extends BaseAdapter {

        List<EMMessage> messages = new ArrayList<>();

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RowHolder holder;
            if (convertView == null) {
                Context ctx = parent.getContext();
                LinearLayout row = new LinearLayout(ctx);
                row.setPadding(dp(10), dp(6), dp(10), dp(6));
                holder = new RowHolder();
                holder.avatar = new ImageView(ctx);
                holder.avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(dp(40), dp(40));
                avatarParams.rightMargin = dp(8);
                row.addView(holder.avatar, avatarParams);
                holder.text = new TextView(ctx);
                holder.text.setTextColor(Color.parseColor("#333333"));
                holder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                holder.text.setPadding(dp(10), dp(8), dp(10), dp(8));
                holder.text.setMaxWidth(dp(240));
                row.addView(holder.text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                row.setTag(holder);
                convertView = row;
            } else {
                holder = (RowHolder) convertView.getTag();
            }
            EMMessage message = getItem(position);
            boolean sent = message.direct == EMMessage.Direct.SEND;
            LinearLayout row = (LinearLayout) convertView;
            row.setGravity(sent ? Gravity.END : Gravity.START);
            GradientDrawable bubble = new GradientDrawable();
            bubble.setCornerRadius(dp(6));
            bubble.setColor(Color.parseColor(sent ? "#A5E27C" : "#FFFFFF"));
            holder.text.setBackgroundDrawable(bubble);
            holder.text.setText(EaseSmileUtils.getSmiledText(row.getContext(), textOf(message)),
                    TextView.BufferType.SPANNABLE);
            // Sent rows hide the avatar entirely. In EaseUI a sent row shows the user's own avatar
            // on the right.
            if (sent) {
                holder.avatar.setVisibility(View.GONE);
            } else {
                holder.avatar.setVisibility(View.VISIBLE);
                ColorDrawable placeholder = new ColorDrawable(Color.parseColor("#BDBDBD"));
                if (TextUtils.isEmpty(peerAvatarUrl)) {
                    Glide.clear(holder.avatar);
                    holder.avatar.setImageDrawable(placeholder);
                } else {
                    Glide.with(EaseChatFragment.this).load(peerAvatarUrl).placeholder(placeholder)
                            .into(holder.avatar);
                }
            }
            return convertView;
        }
    }

    private static class RowHolder {
        ImageView avatar;
        TextView text;
    }
}
