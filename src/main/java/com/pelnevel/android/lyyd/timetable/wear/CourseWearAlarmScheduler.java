/*
 * Registers the alarms behind course reminders on the watch. A repeating daily alarm goes on
 * AppActions.wearAlarmAction, and each course section gets a one-shot alarm fifteen minutes before
 * it starts. Each one-shot alarm carries the section's original start time in the "StartTime"
 * extra, and the receiver matches courses against that value.
 */
package com.pelnevel.android.lyyd.timetable.wear;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;

import com.pelnevel.android.lyyd.report.baseapp.constants.AppActions;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.CourseSectionsEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.AlarmUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CourseWearAlarmScheduler extends AlarmUtil
{
    /**
     * Needs a non-null context and a non-empty action. The daily alarm is registered even when
     * courseSections is null, but per-section alarms are set only from 03:00 onward and only when
     * the current hour parses.
     */
    public static void scheduleCourseWearAlarms(Context context, String action,
                                                 SparseArray<CourseSectionsEntity> courseSections, int defualtHOurOfDay) {
        // 校验上下文、广播Action
        if (context == null || TextUtils.isEmpty(action)) {
            return;
        }

        // 每天启动的时候检测有没有课
        AlarmUtil.repeatDailyAlarm(context, AppActions.wearAlarmAction, 102, 3,
                0, 0, 24, 24);

        // 为每门课设置闹钟
        if (courseSections == null)
        {
            return;
        }

        int currentHour = 0;
        try {
            String time = new SimpleDateFormat("HH").format(Calendar.getInstance().getTime());
            currentHour = Integer.parseInt(time);
            if (currentHour < 3) {
                return;
            }
        } catch (Exception e) {
            return;
        }

        // 这里只关心，上课的前十五分钟，所以只关心课程的开始时间
        for (int i = 0; i < courseSections.size(); i++) {
            CourseSectionsEntity c = courseSections.get(courseSections.keyAt(i));
            try {
                String[] startTimeInfo = c.getSksj().split(":");
                // Start times that do not split into exactly two parts on ":" are skipped without
                // a log. Parts that are not numbers throw and are logged by the catch below.
                if (startTimeInfo.length == 2) {
                    // 准备设置闹钟
                    SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
                    Calendar calendar = Calendar.getInstance();
                    int hour = Integer.parseInt(startTimeInfo[0]);
                    int minute = Integer.parseInt(startTimeInfo[1]);
                    calendar.set(Calendar.HOUR_OF_DAY, hour);
                    calendar.set(Calendar.MINUTE, minute);
                    // Subtracting through Calendar carries across hours and days: "08:05" becomes
                    // 07:50, and "00:10" rolls back to 23:55. The HH:mm format and split below
                    // then turn that back into plain hour and minute values.
                    calendar.add(Calendar.MINUTE, -15);

                    String startTime = dateFormat.format(calendar.getTime());
                    String[] startCourseTime = startTime.split(":");
                    int hourOfDay = Integer.parseInt(startCourseTime[0]);
                    int minuteOfDay = Integer.parseInt(startCourseTime[1]);

                    Intent intent = new Intent(action);
                    intent.putExtra("StartTime", c.getSksj());
                    // 每节课都要重新挂一个闹钟
                    AlarmUtil.setOneTimeAlarm(context, intent, AlarmUtil.requestCodeBase++, AlarmUtil.getNextTriggerTime(hourOfDay, minuteOfDay, 0, defualtHOurOfDay));
                }
            } catch (Exception e) {
                String s = e.toString();
                LogUtil.e(CourseWearAlarmScheduler.class, "method sendAlarmBroadcastForCourseWear:" + s);
            }
        }
    }
}
