/*
 * Writes events with optional alarms into the Android system calendar provider, and finds or
 * removes them by title and start time. insertEvent first gets a calendar id from
 * getOrCreateCalendarId, which reads the first calendar row and creates a local calendar only when
 * the provider returns none. It then inserts the event row and, when reminding is on, a reminder
 * row keyed by the new event id. The date-string variants parse times with DateUtil.minuteFormat
 * and call the millisecond methods. hasEvent and deleteEvent share one scan in findEventOrDelete,
 * which differs only in whether the first match is deleted.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util.calendar;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;

import java.util.TimeZone;

public class CalendarHelper {

    /**
     * Table URIs of the system calendar provider for calendars, events and reminders.
     */
    private static String calendarsUri = "content://com.android.calendar/calendars";
    private static String eventsUri = "content://com.android.calendar/events";
    private static String remindersUri = "content://com.android.calendar/reminders";

    /**
     * Name, account and display values written into the calendar that createLocalCalendar creates;
     * accountEmail is also used as the owner account.
     */
    private static String calendarName = "移动校园";
    private static String accountEmail = "user@mail.example";
    private static String accountType = "com.example.calendar";
    private static String accountDisplayName = "移动校园用户";

    /**
     * Inserts a visible calendar with owner access for the fixed account and returns its row id,
     * or -1 when the provider returns no URI.
     */
    private static long createLocalCalendar(Context context) {
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();

        //日程提醒的帐户名称
        value.put(CalendarContract.Calendars.NAME, calendarName);
        //日程提醒所属同步帐户名称
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, accountEmail);//账户的名称
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, accountType);//账户的类型
        //日程提醒所属同步帐户的显示名称
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, accountDisplayName);
        //是否可见
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        //提醒的颜色
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
                CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        //日程提醒与本地时间同步
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        //宿主帐户的邮箱
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, accountEmail);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        Uri calendarUri = Uri.parse(calendarsUri);
        // The provider accepts calendar inserts only from a sync adapter, so the URI carries
        // caller_is_syncadapter plus the account name and type, which match the row values.
        calendarUri = calendarUri.buildUpon().appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountEmail)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, accountType).build();
        Uri insertUri = context.getContentResolver().insert(calendarUri, value);

        return insertUri == null ? -1 : ContentUris.parseId(insertUri);
    }


    /**
     * @param advanceTime    提前提醒时间，仅needRemindFlag为true时生效,单位：分钟
     */
    public static void insertEvent(Context context, String title, String description, String eventLocation,
                                   boolean needRemindFlag, long startMills, long endMills, int advanceTime) {
        if (context == null) {
            return;
        }
        // A negative id means no calendar could be found or created, and nothing is written.
        int calendarId = getOrCreateCalendarId(context);
        if (calendarId < 0) {
            return;
        }
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Events.TITLE, title);                //日程事件的标题
        value.put(CalendarContract.Events.DESCRIPTION, description);   //日程事件的描述

        value.put(CalendarContract.Events.CALENDAR_ID, calendarId);     //日程事件所属的日历的ID
        value.put(CalendarContract.Events.DTSTART, startMills);         //日程事件开始的时间(从1970年1月1日开始到现在的毫秒数)
        value.put(CalendarContract.Events.DTEND, endMills);             //日程事件结束的时间(从1970年1月1日开始到现在的毫秒数)
        // Start and end are stored as absolute milliseconds; the event time zone is fixed here,
        // while the created calendar takes the device's default zone.
        value.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai"); //时区
        if (!TextUtils.isEmpty(eventLocation)) {
            value.put(CalendarContract.Events.EVENT_LOCATION, eventLocation);
        }
        if (needRemindFlag) {
            value.put(CalendarContract.Events.HAS_ALARM, 1);
        }

        // The insert returns the new event's URI, whose last segment is the event id used by the
        // reminder row; a null result ends the method silently.
        Uri newEvent = context.getContentResolver().insert(Uri.parse(eventsUri), value); //add event to calendar

        if (newEvent == null) {
            return;
        }

        // A reminder row is only inserted when needRemindFlag is set.
        if (!needRemindFlag) {
            return;
        }
        value = new ContentValues();
        value.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));
        if (needRemindFlag) {
            value.put(CalendarContract.Reminders.MINUTES, advanceTime);   //提前几分钟提醒
        }
        // METHOD_ALERT asks for an on-device alert; if the reminder insert fails, the event stays
        // and only a toast is shown.
        value.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        if (context.getContentResolver().insert(Uri.parse(remindersUri), value) == null) {
            ToastUtil.show(context, "系统日历同步失败");
        }
    }

    /**
     * Dates use DateUtil.minuteFormat. The advance time is the gap from beforeRemindTime to the
     * start, e.g. start 10:00 and remind 09:15 gives 45 minutes; with no remind time, 30 is passed
     * but reminding is off.
     */
    public static void insertEventByDateStrings(Context context, String title, String description, String eventLocation,
                                                @NonNull String startTime, String endTime, String beforeRemindTime) {
        // startTime must parse with minuteFormat; below, it is also split on a space to get its
        // date part.
        long startMillions = DateUtil.parseToMillis(DateUtil.minuteFormat, startTime);

        // Integer division truncates, and a remind time later than the start gives a negative
        // advance.
        int advanceTime = !TextUtils.isEmpty(beforeRemindTime) ?
                (int) ((startMillions - DateUtil.parseToMillis(DateUtil.minuteFormat, beforeRemindTime)) / 1000 / 60) : 30;

        long endMillions;
        if (!TextUtils.isEmpty(endTime)) {
            endMillions = DateUtil.parseToMillis(DateUtil.minuteFormat, endTime);
        } else {
            // Without an end time the event lasts one hour; if that end falls within a minute of
            // 23:58 on the start's date, it is set to exactly 23:58, so a 22:58 start ends at
            // 23:58.
            endMillions = startMillions + 60 * 60 * 1000;
            try {
                String[] splits = startTime.split(" ");
                long endDayMillions = DateUtil.parseToMillis(DateUtil.minuteFormat, splits[0] + " 23:58");
                if (Math.abs(endDayMillions - endMillions) < 60 * 1000) {
                    endMillions = endDayMillions;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reminding is on only when beforeRemindTime is non-empty, so otherwise the default of 30
        // minutes has no effect.
        insertEvent(context, title, description, eventLocation, !TextUtils.isEmpty(beforeRemindTime), startMillions, endMillions, advanceTime);
    }


    /**
     * After creating, it queries again instead of using the returned id, so the result is
     * whichever row the provider now lists first.
     */
    private static int getOrCreateCalendarId(Context context) {
        int calId = queryCalendarId(context);
        if (calId >= 0) {
            return calId;
        }

        long id = createLocalCalendar(context);
        if (id >= 0) {
            return queryCalendarId(context);
        }

        return -1;
    }

    /**
     * Queries all calendars with no selection or sort order, so the id is that of the first row
     * from any account; it is -1 when there are no rows or no cursor.
     */
    private static int queryCalendarId(Context context) {
        Cursor userCursor = context.getContentResolver().query(Uri.parse(calendarsUri), null, null, null, null);

        if (userCursor == null) {//查询返回空值
            if (userCursor != null) {
                userCursor.close();
            }
            return -1;
        }
        try {
            if (userCursor.getCount() > 0) {//存在现有账户，取第一个账户的id返回
                userCursor.moveToFirst();
                return userCursor.getInt(userCursor.getColumnIndex(CalendarContract.Calendars._ID));
            } else {
                return -1;
            }
        } finally {
            userCursor.close();
        }
    }

    public static boolean deleteEvent(Context context, String title, long dtStart) {
        return findEventOrDelete(context, title, dtStart, true);
    }

    public static void deleteEventByDateString(Context context, String title, String startTime) {
        long startMillions = DateUtil.parseToMillis(DateUtil.minuteFormat, startTime);
        deleteEvent(context, title, startMillions);
    }

    public static boolean hasEvent(Context context, String title, long dtStart) {
        return findEventOrDelete(context, title, dtStart, false);
    }

    public static boolean hasEventByDateString(Context context, String title, String startTime) {
        long startMillions = DateUtil.parseToMillis(DateUtil.minuteFormat, startTime);
        return hasEvent(context, title, startMillions);
    }


    /**
     * The LIKE filter with wildcards on both sides narrows rows to titles that contain the text.
     * Each row is then checked for an exact title and a start within one minute of dtStart, and
     * rows flagged as deleted are skipped. Only the first qualifying row is reported or deleted.
     */
    private static boolean findEventOrDelete(Context context, String title, long dtStart, boolean delete) {
        if (context == null) {
            return false;
        }
        Cursor cursor = context.getContentResolver().query(Uri.parse(eventsUri), null, "title LIKE ? ",
                new String[]{"%" + title + "%"}, "_id ASC");
        if (cursor == null) {//查询返回空值
            if (cursor != null) {
                cursor.close();
            }
            return false;
        }
        try {
            if (cursor.getCount() > 0) {//存在现有事件
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String iTitle = cursor.getString(cursor.getColumnIndex("title"));
                    long iDtStart = cursor.getLong(cursor.getColumnIndex("dtstart"));
                    // An empty or null title never matches, so the scan ends with false.
                    if (!TextUtils.isEmpty(title) && title.equals(iTitle) && Math.abs(iDtStart - dtStart) < 60 * 1000) {
                        int evenId = cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
                        int flagDeleted = cursor.getInt(cursor.getColumnIndex(CalendarContract.Events.DELETED));
                        if (flagDeleted != 1) {//未被删除
                            if (delete) {//删除操作
                                // Deletes by the event id appended to the events URI; the method
                                // returns as soon as this delete is issued.
                                Uri deleteUri = ContentUris.withAppendedId(Uri.parse(eventsUri), evenId);
                                return context.getContentResolver().delete(deleteUri, null, null) != -1 ? true : false;
                            } else {//查看操作
                                return true;
                            }
                        }
                    }
                    cursor.moveToNext();
                }

            }
            return false;
        } finally {
            cursor.close();
        }
    }
}
