/*
 * An alarm receiver that decides whether to post a class reminder and, if so, asks a
 * TimeTableLoader for a week of timetable data and posts the notification from the
 * onSingleDaySchedule callback. onReceive first checks the reminder flags, that the term is valid
 * and that today falls in one of its weeks; those checks also fill the termParams and currentWeek
 * fields that later steps read. In the morning, the callback sends a summary of today's courses,
 * or an alert that this week has none; at other times it lists tomorrow's courses. The date of the
 * last notification is saved in AlarmReceiverPrefs, and a notification is skipped when its date
 * key equals the saved one.
 */
package com.pelnevel.android.lyyd.timetable.widget;

import android.content.Context;
import android.content.Intent;

import com.pelnevel.android.lyyd.report.baseapp.constants.RequestIdGenerator;
import com.pelnevel.android.lyyd.report.baseapp.cache.warning.WarnFlagCache;
import com.pelnevel.android.lyyd.report.baseapp.timetable.presenter.TimeTableLoader;
import com.pelnevel.android.lyyd.report.baseapp.timetable.util.TimetableUtil;
import com.pelnevel.android.lyyd.report.baseapp.timetable.callback.TimetableCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.broadcastreceiver.CommomAlarmReceiver;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.CourseSectionsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.SingleDayCourseEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.timetable.R;
import com.pelnevel.android.lyyd.timetable.util.AlarmReceiverPrefs;
import com.pelnevel.android.lyyd.timetable.util.CourseUtil;
import com.pelnevel.android.lyyd.timetable.view.TimetableActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimeTableAlarmReceiver extends CommomAlarmReceiver implements TimetableCallback {
    private Context context; // 缓存context对象，在回调方法中需要

    /**
     * Created fresh on each broadcast in initRequester, with this receiver as its callback.
     */
    private TimeTableLoader timetableRequester;

    private int currentWeek; // 当前周次

    private TermParamsEntity termParams; // 学期信息

    @Override
    public void onReceive(final Context context, final Intent intent) {
        LogUtil.print(25, "onReceive");
        // shouldRemind also sets termParams and currentWeek, so it must run before
        // requestTimetable, which reads both.
        if (!shouldRemind()) {
            return;
        }
        initRequester(context);
        // 请求课表
        requestTimetable();
    }

    private boolean shouldRemind() {
        LogUtil.print(25,
                "WarnHaveClassSharePreferencesUtil" +
                        ".getWarnHaveClassFlag()=" + WarnFlagCache.isWarnHaveClass());
        // Both flags must be on; otherwise nothing is loaded and no notification is posted.
        if (!isLifeManagerActive() || !WarnFlagCache.isWarnHaveClass()) {
            return false;
        }
        // 判断是否要请求课表
        termParams = TimetableUtil.getTermParams("", "");
        // 判断学期是否有效
        if (!TimetableUtil.isTermValid(termParams)) {
            return false;
        }
        currentWeek = TimetableUtil.calcCurrentWeek(termParams, new Date(System.currentTimeMillis()));
        // -1 from calcCurrentWeek means today is outside the term's weeks, so no reminder.
        if (currentWeek == -1) {
            return false;
        }
        return true;
    }

    /**
     * Returns the same moment one day ahead, i.e. tomorrow; adding to DAY_OF_WEEK moves the date
     * forward by one day.
     */
    private Date getNextWeekDate() {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.setTime(new Date());
        cal.add(Calendar.DAY_OF_WEEK, 1);
        return cal.getTime();
    }

    // 请求课表
    private void requestTimetable() {
        // In the morning today's summary is needed, so the current week is loaded; otherwise the
        // week that holds tomorrow is loaded.
        if (DateUtil.isMorning()) {
            timetableRequester.loadWeekSections(
                    termParams,
                    null,
                    currentWeek);
        } else {
            Integer week = TimetableUtil.calcCurrentWeek(termParams, getNextWeekDate());
            // When tomorrow is outside the term (-1), nothing is loaded and no notification
            // follows.
            if (-1 != week) {
                // Tomorrow has a higher week number when today is the last day of a week, so that
                // next week is loaded to find tomorrow's courses.
                if (week > currentWeek) {// 周次下一个周
                    timetableRequester.loadWeekSections(
                            termParams,
                            null,
                            week);
                } else {
                    timetableRequester.loadWeekSections(
                            termParams,
                            null,
                            currentWeek);
                }
            }
        }
    }

    // 初始化
    private void initRequester(Context context) {
        this.context = context;
        timetableRequester = new TimeTableLoader(this);
    }

    /**
     * The tap target is the launch intent when the app is not in the foreground, and
     * TimetableActivity otherwise; afterwards currentTime is stored as the last notified date so
     * isAlreadyNotified blocks a repeat for that key.
     */
    private void showNotification(String title, String content, String ticker, String currentTime,
                                  int reqId) {
        Context context = this.context;
        if (!isAppForeground(context)) {
            super.showNotification(context, getLaunchIntent(context), title, content,
                    ticker, reqId);
        } else {
            super.showNotification(context, createIntent(context,
                    TimetableActivity.class), title, content,
                    ticker, reqId);
        }
        AlarmReceiverPrefs.updateLastAlarmReceiverDate(currentTime);
    }

    @Override
    public void onTermSchedule(TermParamsEntity params, ArrayList<CourseSectionsEntity> sections,
                               int week, ArrayList<ScheduleOfTermEntity> termCourses) {

    }

    @Override
    public void onSingleDaySchedule(TermParamsEntity params, ArrayList<CourseSectionsEntity> sections,
                                    int week, ArrayList<SingleDayCourseEntity> singleDayCaches) {
        // isMorning is checked again here to pick today's summary or tomorrow's list, the same
        // split requestTimetable used when choosing the week.
        if (DateUtil.isMorning()) {
            if (TimetableUtil.hasAnyCourse(singleDayCaches)) {
                notifyCourseSummary(singleDayCaches);
            } else {
                // Morning case where the loaded week has no course at all.
                alertNoDataThisWeek();
            }
        } else {
            // 获取明天的课程信息
            if (TimetableUtil.hasAnyCourse(singleDayCaches)) {
                notifyNextDayCourses(singleDayCaches);
            }
        }
    }

    @Override
    public void onCourseSections(TermParamsEntity termParamsEntity, ArrayList<CourseSectionsEntity> data) {

    }

    /**
     * 本周无课时发起一个通知，并保存一个“是否已发送通知”的flag
     */
    private void alertNoDataThisWeek() {
        // 利用“是否已发送通知”的flag
        // 避免一天之内同样的内容发送多条通知
        // 获取当前周的星期一
        Calendar mondayCal = TimetableUtil.getWeekStartDate(termParams, currentWeek);
        // 如果找不到今日所在的周，结束
        if (mondayCal != null && TimetableUtil.hasLocalTimetable(
                termParams.getXn(),
                termParams.getXq())) {
            int index = TimetableUtil.getDayIndexInWeek(
                    mondayCal,
                    new Date(System.currentTimeMillis()));
            // The alert goes out only on day index 0 or 1, the first two days from the week start;
            // -1 means today was not placed in that week.
            if (index != -1 && index < 2) {
                String currentTime = DateUtil.formatCurrentTime(DateUtil.dayFormat);
                // Keyed on today's date, so the alert is sent at most once per day.
                if (!isAlreadyNotified(currentTime)) {
                    // 发送提示通知
                    String title = context.getResources().getString(R.string.alarmreceiver_title);
                    String content = context.getResources().getString(
                            R.string.alarmreceiver_thisweek_nodata_content);
                    String ticker = context.getResources().getString(
                            R.string.alarmreceiver_thisweek_nodata_ticker);
                    showNotification(title, content, ticker, DateUtil.formatCurrentTime(DateUtil.dayFormat),
                            RequestIdGenerator.next());
                }
            }
        }
    }

    /**
     * 提示当天课程概要信息（仅当第一节课无课时）
     */
    private void notifyCourseSummary(List<SingleDayCourseEntity> singleDayCaches) {
        // 必须在上下文不为空并且term参数不为空的情况下请求
        if (context == null || termParams == null) {
            return;
        }
        // 过滤出当天的数据
        SingleDayCourseEntity curCourse = null;
        // Finds the entry whose day of week is today; if none matches, nothing is sent.
        for (SingleDayCourseEntity cache : singleDayCaches) {
            if (cache.getCurDayOfWeek() == TimetableUtil.getTodayOfWeek()) {
                curCourse = cache;
                break;
            }
        }

        if (curCourse != null) {
            // 拼接课程信息，然后发通知
            if (curCourse.getCourseList().size() > 0) {
                // Each valid course becomes one line such as "【3-4】  【name】  【place】" for a course
                // running from section 3 to 4.
                StringBuilder coursesInfo = new StringBuilder();
                int count = 0;
                boolean isFirstClassExist = false;
                for (ScheduleOfTermEntity course : curCourse.getCourseList()) {
                    if (CourseUtil.isCourseValid(course)) {
                        // ksjc is compared as a string, so only an exact "1" marks a course that
                        // starts at the first section.
                        if ("1".equals(course.getKsjc())) {
                            isFirstClassExist = true;
                        }
                        count++;
                        coursesInfo.append("【");
                        coursesInfo.append(course.getKsjc());
                        coursesInfo.append("-");
                        coursesInfo.append(course.getJsjc());
                        coursesInfo.append("】  ");
                        coursesInfo.append("【");
                        coursesInfo.append(course.getKcmc());
                        coursesInfo.append("】  ");
                        coursesInfo.append("【");
                        coursesInfo.append(course.getSkdd());
                        coursesInfo.append("】");
                        coursesInfo.append("\n");
                    }
                }
                // The morning summary goes out only when today has at least one valid course and
                // none starts at section 1.
                if (count > 0 && !isFirstClassExist) {
                    String currentTime = DateUtil.formatCurrentTime(DateUtil.dayFormat);
                    // 如果今天没有通知过
                    if (!isAlreadyNotified(currentTime)) {
                        // The title puts the course count between two string resources, e.g. count
                        // 3 sits between title1 and title2.
                        String title = context.getResources().getString(
                                R.string.alarmreceiver_thisweek_hasdata_title1)
                                + count
                                + context.getResources().getString(
                                R.string.alarmreceiver_thisweek_hasdata_title2);
                        showNotification(title, coursesInfo.toString(), title,
                                DateUtil.formatCurrentTime(DateUtil.dayFormat),
                                RequestIdGenerator.next());
                    }
                }
            }
        }
    }

    /**
     * 通知第二天的课程，（仅当第二天的第一节课有课时）
     *
     * @param singleDayCaches SingleDayCache
     */
    private void notifyNextDayCourses(List<SingleDayCourseEntity> singleDayCaches) {
        // 过滤出明天的数据
        SingleDayCourseEntity nextDayCourse = null;
        for (SingleDayCourseEntity cache : singleDayCaches) {
            // In the evening path the loaded week may be next week, which is where tomorrow's
            // entry is looked up.
            if (cache.getCurDayOfWeek() == TimetableUtil.getTomorrowOfWeek()) {
                nextDayCourse = cache;
                break;
            }
        }
        if (nextDayCourse != null) {
            // 拼接课程信息，然后发通知
            if (nextDayCourse.getCourseList().size() > 0) {
                StringBuilder coursesInfo = new StringBuilder();
                int count = 0;
                // 第二天第一节是否有课
                boolean isFirstClassExist = false;
                for (ScheduleOfTermEntity course : nextDayCourse.getCourseList()) {
                    if (CourseUtil.isCourseValid(course)) {
                        if ("1".equals(course.getKsjc())) {
                            isFirstClassExist = true;
                        }
                        count++;
                        coursesInfo.append("【");
                        coursesInfo.append(course.getKsjc());
                        coursesInfo.append("-");
                        coursesInfo.append(course.getJsjc());
                        coursesInfo.append("】  ");
                        coursesInfo.append("【");
                        coursesInfo.append(course.getKcmc());
                        coursesInfo.append("】  ");
                        coursesInfo.append("【");
                        coursesInfo.append(course.getSkdd());
                        coursesInfo.append("】");
                        coursesInfo.append("\n");
                    }
                }
                // The key is tomorrow's date in dayFormat; once it is stored, the next morning's
                // summary finds today's date already saved and is skipped.
                String currentTime = DateUtil.getDateAfterDays(
                        DateUtil.dayFormat, DateUtil.dayFormat,
                        DateUtil.formatCurrentTime(DateUtil.dayFormat), 1);

                // 如果明天有课，且第一节有课，发通知
                if (count > 0 && isFirstClassExist && !isAlreadyNotified(currentTime)) {
                    String title = context.getResources().getString(
                            R.string.alarmreceiver_thisweek_hasdata_title11)
                            + count
                            + context.getResources().getString(
                            R.string.alarmreceiver_thisweek_hasdata_title2);
                    showNotification(title, coursesInfo.toString(), title, currentTime,
                            RequestIdGenerator.next());
                }
            }
        }
    }

    /**
     * Only one last date is kept, compared by exact string match, so keys must all use dayFormat.
     */
    private boolean isAlreadyNotified(String currentTime) {
        String lastTime = AlarmReceiverPrefs.getLastAlarmReceiverDate();
        return currentTime.equals(lastTime);
    }
}
