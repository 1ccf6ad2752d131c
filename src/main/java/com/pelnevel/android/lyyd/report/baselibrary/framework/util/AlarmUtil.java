/*
 * Wraps AlarmManager: it schedules broadcast alarms once or on a repeating cycle and cancels them.
 * Each method builds a broadcast PendingIntent from a caller-supplied request code and intent. To
 * cancel an alarm, pass the same request code and an equal intent. Repeating alarms start at a
 * wall-clock time computed in the GMT+8 zone. If that time has already passed today, the start
 * moves forward by a given number of hours.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 此类方法为设置闹钟AlarmManager的封装
 *
 */
public class AlarmUtil {
    protected static int requestCodeBase = 20000000;

    public static void cancelAlarm(Context context, Intent intent,int pRequestCode) {
        if (null == context || null == intent) {
            LogUtil.e(AlarmUtil.class, "cancelAlarmBroadcast() null==context or null==intent");
            return;
        }
        // AlarmManager.cancel removes alarms whose PendingIntent matches, so the request code and
        // intent (action, data, categories) must equal those used when scheduling.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, pRequestCode, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }


    /**
     * Computes today's hour:minute:second in GMT+8 as epoch millis and, if that is already past,
     * adds mHour hours once; for example, at 10:00 GMT+8 with hour=8 and mHour=24 the result is
     * tomorrow 08:00.
     */
    public static long getNextTriggerTime(int hour, int minute, int second, int mHour) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTime(new Date(System.currentTimeMillis()));
        // The zone is set after the current instant is loaded, so the field writes below are read
        // as GMT+8 wall-clock time whatever the device zone is.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, 0);

        long nextTriggerTime = calendar.getTimeInMillis();
        // 已过触发时间则顺延mHour小时
        if (System.currentTimeMillis() > nextTriggerTime) {
            // Only one shift is applied; with hour=8, mHour=1 and the current time 20:00, the
            // result is 09:00 today, still in the past, and AlarmManager fires a past trigger at
            // once.
            calendar.add(Calendar.HOUR_OF_DAY, mHour);
            nextTriggerTime = calendar.getTimeInMillis();
        }
        return nextTriggerTime;
    }

    public static void repeatDailyAlarm(Context context, String action,int requestCode, int hour, int minute, int second, int dayHour, int mHour) {
        if (null == context || TextUtils.isEmpty(action)) {
            LogUtil.e(AlarmUtil.class, "sendAlarmBroadcastAtTimeAndLoopEveryDay() null==context or TextUtils.isEmpty(action)");
            return;
        }
        // Requires a non-empty action; the intent carries only that action, so cancelAlarm needs
        // an intent with the same action and the same requestCode.
        LogUtil.g(25, "mHour=" + hour + ",requestCode=" + requestCode);
        Intent intent = new Intent(action);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        //参数介绍：闹钟模式、闹钟设置时间戳、定时周期
        alarmManager.setRepeating(0, AlarmUtil.getNextTriggerTime(hour, minute, second, mHour), dayHour * 60 * 60 * 1000, pendingIntent);
    }

    /**
     * miliSecond is an absolute epoch time in millis, not a delay from now.
     */
    public static void setOneTimeAlarm(Context context, Intent intent,int requestCode,long miliSecond) {
        if (null == context || null == intent) {
            LogUtil.e(AlarmUtil.class, "sendAlarmBroadcastAtTimeOnlyOne() null==context or null==intent");
            return;
        }
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        //参数介绍：闹钟模式、闹钟设置时间戳
        alarmManager.set(0, miliSecond, pendingIntent);
    }
}
