/*
 * Chat screen with one shop, built on EaseChatFragment. setUpView reads the shop name, logo and
 * auto-reply from the fragment arguments, sets the title and peer avatar, and saves the shop in
 * UserDbHelper under the chat user name. When the conversation is still empty, it inserts the
 * auto-reply. A long press or the extend menu opens an activity for a result. onActivityResult
 * then copies or deletes the remembered message, or sends the chosen shortcut phrase.
 */
package com.valneria.tasteofhome.bis.customer.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.easeui.ui.EaseChatFragment;
import com.valneria.tasteofhome.bis.customer.activity.ChatActivity;
import com.valneria.tasteofhome.bis.customer.activity.ContextMenuActivity;
import com.valneria.tasteofhome.bis.customer.activity.ShortCutMsgActivity;
import com.valneria.tasteofhome.comment.util.UserDbHelper;

/**
 * 与店铺聊天的界面：标题为店铺名称，店铺logo为对方头像，进入时显示店铺的自动回复
 */
public class ChatFragment extends EaseChatFragment {

    private static final int REQUEST_CODE_CONTEXT_MENU = 1;
    private static final int REQUEST_CODE_SHORTCUT = 2;
    //ContextMenuActivity的返回值
    private static final int RESULT_CODE_COPY = 1;
    private static final int RESULT_CODE_DELETE = 2;

    private EMMessage contextMenuMessage;

    @Override
    protected void setUpView() {
        super.setUpView();
        // Arguments may be missing; empty values keep the defaults for the title and avatar.
        String shopName = fragmentArgs.getString(ChatActivity.shopNameExtra);
        String shopLog = fragmentArgs.getString(ChatActivity.shopLogExtra);
        String reMess = fragmentArgs.getString(ChatActivity.reMessExtra);
        if (!TextUtils.isEmpty(shopName)) {
            setTitle(shopName);
        }
        if (!TextUtils.isEmpty(shopLog)) {
            // The regex "\\\\" matches one backslash, so a logo path such as a\b.png becomes
            // a/b.png.
            setPeerAvatarUrl(shopLog.replaceAll("\\\\", "/"));
        }
        //保存店铺信息，会话列表据此显示店铺名称和头像
        UserDbHelper userDbHelper = new UserDbHelper(getActivity());
        // The save runs even when the name or logo is empty, and the helper is closed right away.
        userDbHelper.saveUser(toChatUsername, shopName, shopLog, reMess);
        userDbHelper.close();
        //新会话先显示店铺的自动回复
        if (!TextUtils.isEmpty(reMess) && conversation.getMsgCount() == 0) {
            EMMessage reply = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
            reply.addBody(new TextMessageBody(reMess));
            reply.setFrom(toChatUsername);
            reply.setUnread(false);
            conversation.addMessage(reply);
            refreshList();
        }
    }

    /**
     * 发送文字消息，icon为发送者头像
     */
    public void sendMessage(String icon, String text) {
        EMMessage message = EMMessage.createTxtSendMessage(text, toChatUsername);
        // The sender's avatar travels as the "icon" extension attribute of the message.
        message.setAttribute("icon", icon);
        sendMessage(message);
    }

    @Override
    protected void onMessageLongClick(EMMessage message) {
        // Only the request code comes back to onActivityResult, so the pressed message is kept
        // here until then.
        contextMenuMessage = message;
        startActivityForResult(new Intent(getActivity(), ContextMenuActivity.class).putExtra("message", message),
                REQUEST_CODE_CONTEXT_MENU);
    }

    @Override
    protected void onExtendMenuClick() {
        //常用语
        startActivityForResult(new Intent(getActivity(), ShortCutMsgActivity.class), REQUEST_CODE_SHORTCUT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CONTEXT_MENU && contextMenuMessage != null) {
            // Copy applies only to text bodies; a copy result for any other message type does
            // nothing.
            if (resultCode == RESULT_CODE_COPY && contextMenuMessage.getBody() instanceof TextMessageBody) {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(null,
                        ((TextMessageBody) contextMenuMessage.getBody()).getMessage()));
            } else if (resultCode == RESULT_CODE_DELETE) {
                conversation.removeMessage(contextMenuMessage.getMsgId());
                refreshList();
            }
            // Cleared after every result, including cancel, so a stale message is never acted on
            // later.
            contextMenuMessage = null;
        } else if (requestCode == REQUEST_CODE_SHORTCUT && resultCode == Activity.RESULT_OK && data != null) {
            String content = data.getStringExtra("content");
            if (!TextUtils.isEmpty(content)) {
                // An empty or missing phrase sends nothing.
                sendTextMessage(content);
            }
        }
    }
}
