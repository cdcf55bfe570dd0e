/*
 * Schedules and cancels one wake-up broadcast per goods item so that AlarmReceiver fires shortly
 * before the item starts. scheduleAlarm packs the item's details into the intent and registers it
 * with AlarmManager. cancelAlarm rebuilds a matching PendingIntent from the same action, receiver
 * and numeric goods ID, which lets the system find the alarm and drop it.
 */
package com.valneria.tasteofhome.comment.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.valneria.tasteofhome.app.AppCtx;
import com.valneria.tasteofhome.bis.recycle.activity.AlarmReceiver;
import com.valneria.tasteofhome.comment.bean.GoodsBean;

public class AlarmUtil {

    /**
     * 设定提醒 时间设为 比开始时间早3分钟（若已来不及则用开始时间）
     */
    public static void scheduleAlarm(GoodsBean goods) {
        long firstTime = DateUtils2.parseDate(goods.getStartTime(),"yyyy-MM-dd HH:mm");
        long systemTime = System.currentTimeMillis();
        // 180000 ms is three minutes. With a 10:00 start and the clock at 9:50, the alarm is set
        // for 9:57. At 9:58 the early time has passed, so it stays at 10:00.
        if(firstTime-180000>systemTime){
            firstTime=firstTime-180000;
        }
        Intent intentAlarm = new Intent(AppCtx.getAppContext(), AlarmReceiver.class);
        intentAlarm.setAction("com.valneria.tasteofhome.action.AlarmReceiver");
        intentAlarm.putExtra("goodsID", goods.getGoodsID());
        intentAlarm.putExtra("goodsTitle",goods.getGoodsTitle());
        intentAlarm.putExtra("startTime",goods.getStartTime());
        intentAlarm.putExtra("endTime",goods.getEndTime());

        // The goods ID, parsed as an integer, is the request code that keeps each item's alarm
        // separate. A non-numeric ID throws NumberFormatException here.
        PendingIntent sender = PendingIntent.getBroadcast(AppCtx.getAppContext(), Integer.valueOf(goods.getGoodsID()), intentAlarm, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) AppCtx.getAppContext().getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, firstTime, sender);
    }

    /**
     * 取消提醒
     */
    public static void cancelAlarm(String goodsID) {
        Intent intent = new Intent(AppCtx.getAppContext(), AlarmReceiver.class);
        intent.setAction("com.valneria.tasteofhome.action.AlarmReceiver");
        PendingIntent sender = PendingIntent.getBroadcast(AppCtx.getAppContext(), Integer.valueOf(goodsID), intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) AppCtx.getAppContext().getSystemService(Context.ALARM_SERVICE);
        am.cancel(sender);
    }
}
