/*
 * Keeps one app-wide helper around the EaseMob chat SDK. init must run first: it stores the
 * application context, a UserPreferences store and the Notifier, and setUserId, setUserPassword
 * and the notifier all use them. The helper keeps a newest-first list of activities with no
 * duplicates. A message counts as custom when its "msgtype" JSON attribute has a "track" or
 * "order" key. The notifier uses the same custom-message summary, so a chat alert shows the same
 * text as the summary.
 */
package com.valneria.tasteofhome.bis.customer;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.bis.customer.data.OrderInfo;
import com.valneria.tasteofhome.bis.customer.data.TrackInfo;
import com.valneria.tasteofhome.bis.customer.data.UserPreferences;
import com.valneria.tasteofhome.bis.recycle.activity.MessageActivity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 环信聊天帮助类：聊天账号、退出、活动页面列表、新消息通知和自定义消息
 */
public class CustomerManager {

    /**
     * Created lazily; getInstance is synchronized, so two threads cannot each build one.
     */
    private static CustomerManager instance;

    private Context appContext;
    private UserPreferences userPreferences;
    private Notifier notifier;
    private final List<Activity> activityList = new ArrayList<>();

    private CustomerManager() {
    }

    public static synchronized CustomerManager getInstance() {
        if (instance == null) {
            instance = new CustomerManager();
        }
        return instance;
    }

    /**
     * 在Application中初始化
     */
    public void init(Context context) {
        // The application context is kept because the singleton lives as long as the process.
        appContext = context.getApplicationContext();
        userPreferences = new UserPreferences(appContext);
        notifier = new Notifier();
    }

    /**
     * 设置当前聊天账号
     */
    public void setUserId(String userId) {
        userPreferences.setUserId(userId);
    }

    /**
     * 设置当前聊天账号的密码
     */
    public void setUserPassword(String userPassword) {
        userPreferences.setUserPassword(userPassword);
    }

    /**
     * 退出聊天服务器，callback可以为空
     */
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        EMChatManager.getInstance().logout(unbindDeviceToken, callback);
    }

    public void addActivity(Activity activity) {
        // A repeated add is ignored, and a new activity goes to index 0, so the list runs from
        // newest to oldest.
        if (!activityList.contains(activity)) {
            activityList.add(0, activity);
        }
    }

    public void removeActivity(Activity activity) {
        // Removing an activity that is not in the list changes nothing.
        activityList.remove(activity);
    }

    /**
     * 与聊天服务器连接后重新载入本地会话
     */
    public void onConnected() {
        EMChatManager.getInstance().loadAllConversations();
    }

    public Notifier getNotifier() {
        return notifier;
    }

    /**
     * 带有商品轨迹或订单信息（扩展属性msgtype）的消息
     */
    public boolean isCustomMessage(EMMessage message) {
        JSONObject msgType = getMsgType(message);
        // A null result here means the attribute is missing or could not be read, and such a
        // message is treated as plain.
        return msgType != null && (msgType.has("track") || msgType.has("order"));
    }

    /**
     * 自定义消息的摘要文字
     */
    public String getCustomMessageText(EMMessage message) {
        JSONObject msgType = getMsgType(message);
        // Order is checked before track, so a msgtype holding both keys is summarized as an order,
        // e.g. "[订单]" + title + " ¥" + price. An empty string comes back when parsing gives null
        // or neither key is present.
        if (msgType != null && msgType.has("order")) {
            OrderInfo order = OrderInfo.parse(msgType);
            if (order != null) {
                return "[订单]" + order.getOrderTitle() + " ¥" + order.getPrice();
            }
        } else if (msgType != null && msgType.has("track")) {
            TrackInfo track = TrackInfo.parse(msgType);
            if (track != null) {
                return "[商品]" + track.getDesc() + " ¥" + track.getPrice();
            }
        }
        return "";
    }

    private JSONObject getMsgType(EMMessage message) {
        try {
            // An SDK exception becomes null, so every caller handles missing and unreadable
            // attributes the same way.
            return message.getJSONObjectAttribute("msgtype");
        } catch (EaseMobException e) {
            return null;
        }
    }

    /**
     * 新消息通知，点击进入消息中心
     */
    public class Notifier {
        private static final String CHANNEL_ID = "chat_message";
        /**
         * Used as both the notification id and the PendingIntent request code. Each new message
         * therefore replaces the previous alert and reuses the same pending intent.
         */
        private static final int NOTIFY_ID = 0x155;

        public synchronized void onNewMsg(EMMessage message) {
            NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder builder;
            // From API 26 a notification needs a channel; creating one with an id that already
            // exists does nothing.
            if (Build.VERSION.SDK_INT >= 26) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息通知",
                        NotificationManager.IMPORTANCE_DEFAULT));
                builder = new Notification.Builder(appContext, CHANNEL_ID);
            } else {
                builder = new Notification.Builder(appContext);
            }
            String text = "您有一条新消息";
            // Text precedence: custom summary first, then the text body, then the generic default.
            // Image and voice messages keep the default text.
            if (isCustomMessage(message)) {
                text = getCustomMessageText(message);
            } else if (message.getBody() instanceof TextMessageBody) {
                text = ((TextMessageBody) message.getBody()).getMessage();
            }
            Intent intent = new Intent(appContext, MessageActivity.class);
            // NEW_TASK is required because the activity starts from the application context, not
            // from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(appContext, NOTIFY_ID, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder.setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(appContext.getString(R.string.app_name))
                    .setContentText(text)
                    .setTicker(text)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
            // With auto-cancel set, a tap opens the messages screen and clears this notification.
            manager.notify(NOTIFY_ID, builder.build());
        }
    }
}
