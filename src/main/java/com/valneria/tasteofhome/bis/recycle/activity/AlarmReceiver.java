/*
 * Turns a received broadcast into a system notification that opens GoodsDetailActivity for the
 * goods ID carried in the broadcast's "goodsID" extra. onReceive builds the notification with
 * NotificationCompat and attaches a PendingIntent for the detail screen. On Android 8 and later it
 * rebuilds the finished notification onto the "presale" channel before posting it.
 */
package com.valneria.tasteofhome.bis.recycle.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.NotificationCompat;

import com.valneria.tasteofhome.R;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        //触发事件后操作，显示Notice
        Bundle bundle = intent.getExtras();
        // The sending intent must carry extras, because the bundle is used here without a check.
        String gd_id = bundle.getString("goodsID");
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        mBuilder.setContentTitle("乡味汇");
        mBuilder.setContentText("您有一个商品马上可以预定，点击查看详情");
        mBuilder.setWhen(System.currentTimeMillis());
        mBuilder.setDefaults(Notification.DEFAULT_ALL);
        mBuilder.setAutoCancel(true);
        Intent goodsDetail = new Intent(context, GoodsDetailActivity.class);
        goodsDetail.putExtra("gd_id", gd_id);
        // The detail screen gets the goods ID plus an empty goods format.
        goodsDetail.putExtra("gd_goods_format", "");
        // The request code is the current time in seconds, so alarms firing in different seconds
        // get separate PendingIntents. FLAG_CANCEL_CURRENT replaces an older one that shares the
        // code, so its stale extras are not reused.
        PendingIntent mPendingIntent = PendingIntent.getActivity(context, (int) (System.currentTimeMillis() / 1000), goodsDetail, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        mBuilder.setContentIntent(mPendingIntent);
        Notification notification = mBuilder.build();
        // From Android 8 a notification is shown only on a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel("presale", "预售提醒", NotificationManager.IMPORTANCE_DEFAULT));
            // recoverBuilder rebuilds a builder from the compat-built notification so the channel
            // id can be added to it.
            notification = Notification.Builder.recoverBuilder(context, notification).setChannelId("presale").build();
        }
        // The notification id is also the time in seconds, so alerts from different seconds stack.
        // Two posted within the same second share an id, and the later one replaces the earlier.
        nm.notify((int) (System.currentTimeMillis() / 1000), notification);
    }
}
