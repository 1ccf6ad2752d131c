/*
 * Handles the alarm broadcasts set by CourseWearAlarmScheduler, but only while isLifeManagerActive
 * and the watch-class warn flag are on. A broadcast with no "StartTime" extra reschedules the
 * per-course alarms. One with a start time loads the current week's courses and posts them to the
 * handler. The handler picks today's entry and shows a wearable-extended notification for each
 * course whose first section starts at that time. onReceive stores the context, term, sections and
 * start time in fields, and the handler's code reads them from there.
 */
package com.pelnevel.android.lyyd.timetable.wear;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.pelnevel.android.lyyd.report.baseapp.constants.AppActions;
import com.pelnevel.android.lyyd.report.baseapp.cache.warning.WarnFlagCache;
import com.pelnevel.android.lyyd.report.baseapp.timetable.util.TimetableUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.broadcastreceiver.CommomAlarmReceiver;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.CourseSectionsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.SingleDayCourseEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.timetable.R;
import com.pelnevel.android.lyyd.timetable.view.CourseDetailActivity;

import java.util.Date;
import java.util.List;

public class TimeTableWearAlarmReceiver extends CommomAlarmReceiver
{
    /**
     * Kept from onReceive so the handler's notification code can reach resources and the
     * notification manager.
     */
    private Context context;
    private TermParamsEntity termParams;
    /**
     * Start time taken from the alarm's "StartTime" extra. A course notifies only when its first
     * section's start string equals this exactly.
     */
    private String startTime = "";
    private SparseArray<CourseSectionsEntity> courseSections;

    /**
     * Posts one inbox-style notification per call with the user's nickname, time range, place and
     * teacher, titled with the course name; it needs a current user for the nickname line. The id
     * is the current time in milliseconds cut to an int. It may be negative, but calls made in
     * different milliseconds get different ids.
     */
    private void showCourseNotification(ScheduleOfTermEntity course, String courseStartTime, String courseEndTime)
    {
        int notificationId = (int) System.currentTimeMillis();

        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra("xlh", course.getXlh());

        // The notification id as request code gives each notification its own
        // PendingIntent. Tapping one opens the course whose "xlh" it was posted with.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, notificationId, intent,  PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        inboxStyle.addLine(context.getString(R.string.wear_student, UserSession.getCurrentUser().getNickname()));
        inboxStyle.addLine(context.getString(R.string.wear_have_class, courseStartTime, courseEndTime));
        inboxStyle.addLine(context.getString(R.string.wear_class_place) + course.getSkdd());
        inboxStyle.addLine(context.getString(R.string.wear_class_teacher) + course.getSkdx());
        inboxStyle.setBigContentTitle(course.getKcmc());
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.waer_background))
                .setStyle(inboxStyle)
                .setSmallIcon(R.mipmap.wear_icon)
                .setContentTitle(course.getKcmc())
                .setGroupSummary(true)
                .setContentIntent(resultPendingIntent);
        notificationBuilder.setAutoCancel(true);
        // The extender adds wearable options to the builder before the notification is built.
        Notification wearableNotification = new NotificationCompat.WearableExtender()
                .extend(notificationBuilder)
                .build();

        NotificationManagerCompat nm = NotificationManagerCompat.from(context);

        nm.notify(notificationId, wearableNotification);
    }

    private boolean hasTermParams()
    {
        return termParams != null;
    }

    /**
     * Checks only the first entry for today's ISO weekday and notifies each course in it whose
     * first section starts at startTime. For example, an alarm carrying "08:00" and a course over
     * sections 1–2, where section 1 starts at 08:00 and section 2 ends at 09:35, gives a
     * notification for 08:00 to 09:35.
     */
    private void notifyTodayCourses(
            List<SingleDayCourseEntity> list)
    {
        if (context == null || !hasTermParams()) {
            return;
        }
        if (!WarnFlagCache.isWarnWatchHaveClass())
        {
            return;
        }
        int dayOfWeek = WeekDayUtils.getIsoDayOfWeek();
        for (final SingleDayCourseEntity singleCourseEntity : list)
        {
            if (singleCourseEntity.getCurDayOfWeek() == dayOfWeek)
            {
                for (ScheduleOfTermEntity course : singleCourseEntity.getCourseList())
                {
                    String ksjc = course.getKsjc();
                    String jsjc = course.getJsjc();
                    // A bad index or a missing section throws and is printed; the remaining
                    // courses are still checked.
                    try
                    {
                        int startCourseIndex = Integer.parseInt(ksjc);
                        int endCourseIndex = Integer.parseInt(jsjc);
                        if (startTime.equals(courseSections.get(startCourseIndex).getSksj()))
                        {
                            String courseStartTime = startTime;
                            String courseEndTime = courseSections.get(endCourseIndex).getXksj();
                            showCourseNotification(course, courseStartTime, courseEndTime);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
    }

    private Handler handler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 5648681:
                    try
                    {
                        List list =
                                (List<SingleDayCourseEntity>) msg.obj;
                        // A week without any course produces no notification.
                        if (TimetableUtil.hasAnyCourse(list))
                        {
                            notifyTodayCourses(list);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }

    };

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Both gates cover both kinds of broadcast, so turning off the watch-class flag also stops
        // the rescheduling.
        if (!isLifeManagerActive()) {
            return;
        }
        if (!WarnFlagCache.isWarnWatchHaveClass())
        {
            return;
        }
        this.context = context;
        termParams = TimetableUtil.getTermParams("", "");
        courseSections = TimetableUtil.getLocalCourseSectionMap();

        startTime = intent.getStringExtra("StartTime");
        // Without a start time the broadcast is handled as the daily check. Per-course alarms are
        // set again from the stored sections, and nothing is notified.
        if (TextUtils.isEmpty(startTime))
        {
            if (hasTermParams()) {
                CourseWearAlarmScheduler.scheduleCourseWearAlarms(
                        context,
                        AppActions.wearAlarmAction,
                        courseSections,
                        24
                );
            }

            return;
        }

        // A term without getKsrq, or a week of -1 from calcCurrentWeek, ends the broadcast without
        // notifying.
        if (!hasTermParams() || TextUtils
                .isEmpty(termParams.getKsrq()))
        {
            return;
        }
        int currentWeek = TimetableUtil
                .calcCurrentWeek(termParams, new Date(System
                        .currentTimeMillis()));
        if (currentWeek == -1)
        {
            return;
        }
        if (handler != null)
        {
            // The week's courses are loaded here on the receiving thread and handed to the
            // handler, which runs notifyTodayCourses on its own looper.
            handler.obtainMessage(
                    5648681,
                    TimetableUtil.getLocalWeekCourses(termParams.getXn(),
                            termParams.getXq(), currentWeek + "")).sendToTarget();
        }
    }
}
