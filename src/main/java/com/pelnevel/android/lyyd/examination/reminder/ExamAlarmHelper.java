/*
 * Turns the stored upcoming-exam list into one-shot alarms and removes them again through
 * AlarmUtil's setOneTimeAlarm and cancelAlarm. Both methods build an intent with the given action,
 * the entry's localAlarmId as "xlh" and its KMMC as "coursename", and pass localAlarmId as the
 * request code. cancelAlarms reads the list from ExamReminderStore itself, so it has to run before
 * a new list is saved over the old one.
 */
package com.pelnevel.android.lyyd.examination.reminder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.examination.entity.ComingExamEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.AlarmUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ExamAlarmHelper extends AlarmUtil {

    /**
     * 取消闹钟
     */
    public static void cancelAlarms(Context context,String alarmActions) {
        ArrayList<ComingExamEntity> comingExamEntityList = ExamReminderStore.getComingExamList();
        // Each entry has its own try, so one failing cancel does not stop the rest.
        for (int i = 0; i < comingExamEntityList.size(); i++) {
            try {
                Intent alarmIntent = new Intent(alarmActions);
                alarmIntent.putExtra("xlh", comingExamEntityList.get(i).getLocalAlarmId());
                alarmIntent.putExtra("coursename", comingExamEntityList.get(i).getKMMC());
                cancelAlarm(context, alarmIntent, comingExamEntityList.get(i).getLocalAlarmId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 安排闹钟时间到点后，启动广播
     */
    public static void scheduleAlarms(Context context, String alarmActions, ArrayList<ComingExamEntity> comingExamEntityList) {
        if (null == context || TextUtils.isEmpty(alarmActions)) {
            return;
        }
        // Created per call, so no formatter is shared between threads; parsing uses the device's
        // default time zone.
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (int i = 0; i < comingExamEntityList.size(); i++) {
            try {
                // A null TXSJ or one not in this pattern throws here and is caught below, leaving
                // only that exam without an alarm.
                Date date = timeFormat.parse(comingExamEntityList.get(i).getTXSJ());
                Intent alarmIntent = new Intent(alarmActions);
                alarmIntent.putExtra("xlh", comingExamEntityList.get(i).getLocalAlarmId());
                alarmIntent.putExtra("coursename", comingExamEntityList.get(i).getKMMC());
                // The trigger time is the parsed moment in epoch milliseconds.
                setOneTimeAlarm(context, alarmIntent, comingExamEntityList.get(i).getLocalAlarmId(), date.getTime());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
