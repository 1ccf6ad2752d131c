/*
 * Drives the calendar schedule feature under Robolectric from a fresh start. schedule resets the
 * server, accepts privacy, logs a user in and opens the grid's schedule entry, returning
 * ScheduleMainActivity to each test. Helpers act as a user would: pickDay scrolls the calendar,
 * addMenu opens the toolbar's plus popup, pickTime sets the time-wheel dialog, submit fills and
 * sends the add screen, and addCourse adds a custom course once the timetable has synced. Checks
 * read the customSchedules, oaSchedules and courses lists through AppTest.server, polling with
 * AppTest.waitUntil because replies arrive later. Two tests restore changed server data in finally
 * blocks.
 */
package com.pelnevel.android.lyyd.schedule;

import static com.pelnevel.android.testing.Running.gone;
import static com.pelnevel.android.testing.Running.see;
import static com.pelnevel.android.testing.Running.settle;
import static com.pelnevel.android.testing.Running.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baseapp.timetable.util.TimetableUtil;
import com.pelnevel.android.lyyd.schedule.entity.CourseDetail;
import android.view.View;
import android.view.ViewGroup;
import com.google.gson.JsonObject;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.WheelScrollListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.WheelView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.graphics.drawable.GradientDrawable;
import android.widget.PopupWindow;
import android.widget.TextView;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import com.pelnevel.android.lyyd.report.baselibrary.FrameworkDataTest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.calendar.CalendarHelper;
import org.robolectric.shadows.ShadowDialog;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.haibin.calendarview.CalendarView;
import com.pelnevel.android.lyyd.schedule.view.ScheduleMainActivity;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.testing.AppGrid;
import com.pelnevel.android.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/** The calendar schedule from the app grid: month and day agenda, own schedules, OA schedules, custom courses. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleJobsTest {

    /** First start on this phone (the privacy agreement sets up the database), login, then the app grid's schedule. */
    static Activity schedule(String user) {
        // Each call starts from a reset server, so records changed or added by an earlier test are
        // not carried over.
        AppTest.resetServer();
        AppTest.useSchool();
        Activity common = AppTest.start(AppTest.route("mobile_campus_launch_common"));
        // Right after the launch screen starts, the privacy dialog is the latest dialog; its right
        // button accepts it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRightBtn).performClick();
        AppTest.next(common); // the welcome screen's own move on to login, out of the way
        // Every test user logs in with the same password.
        AppTest.login(user, "123456");
        Activity launch = AppGrid.open("schedule", "日程");
        // The grid opens a launcher activity first; the schedule screen is the one that launcher
        // starts next.
        Activity main = AppTest.next(launch);
        assertEquals(ScheduleMainActivity.class, main.getClass());
        return main;
    }

    /**
     * Scrolls the month calendar to the given year, month and day; the tests then expect the
     * agenda to list that day's items.
     */
    static void pickDay(Activity main, LocalDate day) {
        ((CalendarView) main.findViewById(R.id.calendarView)).scrollToCalendar(day.getYear(), day.getMonthValue(), day.getDayOfMonth());
    }

    /** Picks an item of the add menu the toolbar's plus opens. */
    static void addMenu(Activity main, String item) {
        main.findViewById(R.id.mRightImage1).performClick();
        // The plus opens a PopupWindow, not a dialog, so it is fetched as the application shadow's
        // latest popup window.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(menu.getContentView(), item);
    }

    /** Sets the time dialog (ExamTimeDialog) the tapped field opened to a day from today at an hour, and confirms. */
    public static void pickTime(View field, int days, int hour) {
        // The field is touched rather than clicked; the time dialog it opens is then the latest
        // dialog.
        AppTest.touch(field);
        Dialog d = ShadowDialog.getLatestDialog();
        // The day wheel is kept in a variable because it is set last and then handed to the
        // scroll-finished callback.
        WheelView day = d.findViewById(R.id.choose_course_section_wheelview_day);
        ((WheelView) d.findViewById(R.id.choose_course_section_wheelview_hour)).setCurrentItem(hour);
        ((WheelView) d.findViewById(R.id.choose_course_section_wheelview_second)).setCurrentItem(0);
        // For example, pickTime(field, 3, 9) sets hour item 9, minute item 0 and day item 3. The
        // dialog, cast to WheelScrollListener, is then told scrolling finished on the day wheel,
        // so it reacts as it would after a real scroll.
        day.setCurrentItem(days);
        ((WheelScrollListener) d).onScrollingFinished(day);
        tap(d.getWindow().getDecorView(), "完成");
    }

    @Test
    public void monthCalendarWithDayAgenda() {
        Activity main = schedule("20230001");
        // The header shows today's year, month and day joined by their units, with month and day
        // unpadded because getMonthValue and getDayOfMonth are plain ints (a ninth-month day shows
        // 9, not 09).
        see(main, LocalDate.now().getYear() + "年" + LocalDate.now().getMonthValue() + "月" + LocalDate.now().getDayOfMonth() + "日");
        View grid = ((ViewGroup) main.findViewById(R.id.vp_week).getParent()).getChildAt(1);  // the month's six rows under the week bar
        int[] at = new int[2], cal = new int[2];
        grid.getLocationInWindow(at);
        View calendar = main.findViewById(R.id.calendarView);
        calendar.getLocationInWindow(cal);
        int gridBottom = at[1] + grid.getHeight();  // every row, today's among them, has room when the screen opens
        // The grid's bottom in window coordinates must lie within both the calendar view and the
        // window's decor. For example, a grid at y 300 with height 600 ends at 900, and neither
        // bottom may be above 900.
        assertTrue("the month is cut off", gridBottom <= cal[1] + calendar.getHeight() && gridBottom <= main.getWindow().getDecorView().getHeight());
        see(main, "左右滑动可切换周");  // the first visit's guide, closed by a tap
        tap(main.getWindow().getDecorView(), "我知道了");
        gone(main, "左右滑动可切换周");
        // Tomorrow's agenda has to list the seeded class meeting, and its 14:00-15:00 time must be
        // among the screen's texts.
        pickDay(main, LocalDate.now().plusDays(1));
        see(main, "班会");
        assertTrue(AppGrid.texts(main).contains("14:00-15:00"));
        pickDay(main, LocalDate.now().plusDays(2));
        see(main, "学院工作例会");
        gone(main, "班会");  // the list lays out the day's rows on its next frame (see reads the adapter's rows at once)
    }

    /** Gives the add screen a title, a start and an end three days on, submits and waits until it closes. */
    static void submit(Activity add, String title) {
        ((EditText) add.findViewById(R.id.edTitle)).setText(title);
        // Both times fall three days from now, at hour items 9 and 10, so the end is one hour
        // after the start and passes the order check tested further down.
        pickTime(add.findViewById(R.id.tvStartTime), 3, 9);
        pickTime(add.findViewById(R.id.tvEndTime), 3, 10);
        tap(add.getWindow().getDecorView(), "提交");
        // The add screen finishing is the sign that the submit went through; the server is read
        // only after that.
        AppTest.waitUntil(add::isFinishing);
    }

    @Test
    public void addScheduleFromThePlusMenu() {
        // Registers a calendar provider under the platform calendar authority and grants both
        // calendar permissions, so the add screen can write an event that CalendarHelper later
        // finds.
        Robolectric.setupContentProvider(FrameworkDataTest.CalendarProvider.class, "com.android.calendar");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        Activity main = schedule("20230002");
        addMenu(main, "添加日程");
        Activity add = AppTest.next(main);
        ((EditText) add.findViewById(R.id.edLocation)).setText("图书馆");
        // Choosing the custom reminder makes the time field inside selectNotifyView the one to
        // set, here three days on at hour item 8.
        tap(add.getWindow().getDecorView(), "自定义");
        pickTime(add.findViewById(R.id.selectNotifyView).findViewById(R.id.tvTime), 3, 8);
        submit(add, "小组讨论");
        // The record is found by TITLE; LOCATE must hold the entered place, and KSRQ must begin
        // with LocalDate's ISO text for the day three days from now, the day both times were set
        // to.
        JsonObject added = AppTest.server.find("customSchedules", "TITLE", "小组讨论");
        assertEquals("图书馆", added.get("LOCATE").getAsString());
        assertTrue(added.get("KSRQ").getAsString().startsWith(LocalDate.now().plusDays(3).toString()));
        // The event is looked up in the provider by title and by that same KSRQ string.
        assertTrue(CalendarHelper.hasEventByDateString(add, "小组讨论", added.get("KSRQ").getAsString()));
    }

    @Test
    public void addScheduleWritesNoCalendarEventWhenThePermissionIsRefused() {
        Robolectric.setupContentProvider(FrameworkDataTest.CalendarProvider.class, "com.android.calendar");
        Activity main = schedule("20230002");
        addMenu(main, "添加日程");
        Activity add = AppTest.next(main);
        // Tapping the sync option requests calendar permission; the answer is -1, the value of
        // PERMISSION_DENIED, for each of the two requested entries.
        tap(add.getWindow().getDecorView(), "同步到系统日历");
        ShadowActivity.PermissionsRequest asked = shadowOf(add).getLastRequestedPermission();
        add.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1, -1});
        submit(add, "小组讨论");
        // With permission refused, the record still reaches the server, but no calendar event may
        // carry its title and start.
        assertFalse(CalendarHelper.hasEventByDateString(add, "小组讨论", AppTest.server.find("customSchedules", "TITLE", "小组讨论").get("KSRQ").getAsString()));
    }

    @Test
    public void addScheduleSendsTheImportanceItShows() {
        Activity main = schedule("T1001");
        addMenu(main, "添加日程");
        Activity add = AppTest.next(main);
        submit(add, "答辩");  // importance left as shown: its last option, 一般, level 3
        assertEquals("3", AppTest.server.find("customSchedules", "TITLE", "答辩").get("SCHEDULE_COLOR").getAsString());
    }

    @Test
    public void addScheduleRefusesNoTitleAndAnEndBeforeItsStart() {
        Activity main = schedule("T1001");
        addMenu(main, "添加日程");
        Activity add = AppTest.next(main);
        // Submitting with no title is checked first; the toast is trimmed so only its words are
        // compared.
        add.findViewById(R.id.tvSubmit).performClick();
        assertEquals("请输入标题", AppGrid.toast().trim());
        ((EditText) add.findViewById(R.id.edTitle)).setText("答辩");
        pickTime(add.findViewById(R.id.tvStartTime), 3, 10);
        // On the same day, a start at hour item 10 and an end at hour item 9 put the end one hour
        // before the start.
        pickTime(add.findViewById(R.id.tvEndTime), 3, 9);
        add.findViewById(R.id.tvSubmit).performClick();
        assertEquals("结束时间不能早于开始时间", AppGrid.toast().trim());
        // settle lets pending work run, so a request sent despite the toast would reach the server
        // before the null check.
        settle();
        assertEquals(null, AppTest.server.find("customSchedules", "TITLE", "答辩"));
        assertFalse(add.isFinishing());
    }

    @Test
    public void aScheduleDeletedElsewhereOpensAsGone() {
        Activity main = schedule("20230001");
        pickDay(main, LocalDate.now().plusDays(1));
        see(main, "班会");
        // S1 is taken off the server only after the agenda has shown its row, so opening the row
        // finds the record gone.
        AppTest.server.list("customSchedules").remove(AppTest.server.find("customSchedules", "SCHEDULE_ID", "S1"));
        tap(main.getWindow().getDecorView(), "班会");
        Activity detail = AppTest.next(main);
        // The detail screen has to report the missing record by toast and must not show its
        // content text.
        AppTest.waitUntil(() -> AppGrid.toast().contains("日程不存在"));
        assertFalse(AppGrid.texts(detail).contains("期末复习安排"));
    }

    @Test
    public void scheduleDetailEditAndDelete() {
        Activity main = schedule("20230001");
        pickDay(main, LocalDate.now().plusDays(1));
        see(main, "班会");
        tap(main.getWindow().getDecorView(), "班会");
        Activity detail = AppTest.next(main);
        see(detail, "期末复习安排");
        // The same right-hand text view enters edit mode on its first click and saves on its
        // second click.
        TextView edit = detail.findViewById(R.id.mRightText);
        edit.performClick();
        ((EditText) detail.findViewById(R.id.edLocation)).setText("教学楼A202");
        edit.performClick();
        // Waits on the server record rather than on the screen, because only a changed LOCATE
        // proves the save arrived.
        AppTest.waitUntil(() -> "教学楼A202".equals(AppTest.server.find("customSchedules", "SCHEDULE_ID", "S1").get("LOCATE").getAsString()));
        AppTest.waitUntil(() -> AppGrid.toast().contains("保存成功")); // the save's reply is handled before the delete (both replies go to the screen's one callback)
        tap(detail.getWindow().getDecorView(), "删除");
        AppTest.waitUntil(() -> {
            synchronized (AppTest.server.state) {  // the request removes from the list while it runs
                return AppTest.server.find("customSchedules", "SCHEDULE_ID", "S1") == null;
            }
        });
    }

    @Test
    public void scheduleDetailHeldAsHtmlKeepsItsMarkupWhenSaved() {
        Activity main = schedule("20230001");
        // The HTML content is set on S1 before the detail opens; the waits below read this same
        // object to see what the save wrote back.
        JsonObject s1 = AppTest.server.find("customSchedules", "SCHEDULE_ID", "S1");
        s1.addProperty("SCHEDULE_CONTENT", "<p>期末<b>复习</b>安排</p>");
        // The finally block resets the server whether or not the checks pass.
        try {
            pickDay(main, LocalDate.now().plusDays(1));
            see(main, "班会");
            tap(main.getWindow().getDecorView(), "班会");
            Activity detail = AppTest.next(main);
            see(detail, "教学楼A101");
            TextView edit = detail.findViewById(R.id.mRightText);
            edit.performClick();
            ((EditText) detail.findViewById(R.id.edLocation)).setText("教学楼A202");
            edit.performClick();
            AppTest.waitUntil(() -> "教学楼A202".equals(s1.get("LOCATE").getAsString()));
            // The saved content must still contain the bold tag, and once stripped by
            // Html.fromHtml it must read as the plain content the other tests expect.
            String saved = s1.get("SCHEDULE_CONTENT").getAsString();
            assertTrue(saved, saved.contains("<b>"));
            assertEquals("期末复习安排", android.text.Html.fromHtml(saved).toString().trim());
        } finally {
            AppTest.resetServer();
        }
    }

    @Test
    public void oaScheduleDetail() {
        Activity main = schedule("T1001");
        pickDay(main, LocalDate.now().plusDays(2));
        // For T1001, the day after tomorrow holds the OA meeting; its detail has to show both its
        // content and its place.
        tap(main.getWindow().getDecorView(), "学院工作例会");
        Activity detail = AppTest.next(main);
        see(detail, "本周教学检查");
        assertTrue(AppGrid.texts(detail).contains("行政楼301"));
    }

    /** Adds a custom course from the plus menu, all weeks, on the weekday of the given day, sections 5-6. */
    static void addCourse(Activity main, String name, String place, LocalDate day) {
        AppGrid.open("timetable", "课表"); // the weeks and sections to choose from are those the timetable synced
        // Polls until the timetable has stored its current term parameters.
        AppTest.waitUntil(() -> TimetableUtil.getCurrentTermParams() != null);
        AppTest.waitUntil(() -> TimetableUtil.getLocalCourseSections() != null); // its sections reply may come after the terms' one
        addMenu(main, "添加课程");
        Activity add = AppTest.next(main);
        ((EditText) add.findViewById(R.id.edit_course_et_input_coursename)).setText(name);
        ((EditText) add.findViewById(R.id.edit_course_et_input_place)).setText(place);
        add.findViewById(R.id.edit_course_week_num_container).performClick();
        Dialog weeks = ShadowDialog.getLatestDialog();
        // The all-weeks box selects every week, which is why the stored week list is later
        // expected to begin with 1,2,3,.
        weeks.findViewById(R.id.choose_course_week_cb_all_week).performClick();
        weeks.findViewById(R.id.choose_course_week_tv_done_btn).performClick();
        // The section wheels this dialog opens are zero-based. The weekday index is getValue minus
        // 1 (Monday is 0, a Wednesday gives 2), and start item 4 and end item 5 are sections 5 and
        // 6.
        add.findViewById(R.id.edit_course_section_num_container).performClick();
        Dialog sections = ShadowDialog.getLatestDialog();
        ((WheelView) sections.findViewById(R.id.choose_course_section_wheelview_day_of_week)).setCurrentItem(day.getDayOfWeek().getValue() - 1);
        ((WheelView) sections.findViewById(R.id.choose_course_section_wheelview_start_section)).setCurrentItem(4);
        ((WheelView) sections.findViewById(R.id.choose_course_section_wheelview_end_section)).setCurrentItem(5);
        tap(sections.getWindow().getDecorView(), "完成");
        tap(add.getWindow().getDecorView(), "确定");
        AppTest.waitUntil(add::isFinishing);
        // The add screen was started for a result; returning RESULT_OK to the schedule screen lets
        // it react as though that screen had returned.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
    }

    @Test
    public void addCustomCourseThenItsDetailEditAndDelete() {
        // Two days from now, so the course and the meeting fall on the same agenda day.
        LocalDate day = LocalDate.now().plusDays(2);
        Activity main = schedule("T1002");
        // The meeting runs 15:00 to 16:00 on that day, with T1002 in its users, the user logged in
        // here.
        JsonObject meeting = new Gson().fromJson("{\"XLH\": \"M9\", \"TASK_TYPE\": \"oaMyMeeting\", \"TITLE\": \"教研室会议\", \"KSSJ\": \"" + day
                + " 15:00\", \"JSSJ\": \"" + day + " 16:00\", \"users\": [\"T1002\"]}", JsonObject.class);
        AppTest.server.list("oaSchedules").add(meeting);  // a meeting the same day, shown after the course is added
        try {
            addCourse(main, "书法", "艺术楼", day);
            pickDay(main, day);
            ListView list = main.findViewById(R.id.common_refresh_lv);
            // Both rows must be present before their kind marks are compared.
            AppTest.waitUntil(() -> AppGrid.position(list, "书法") >= 0 && AppGrid.position(list, "教研室会议") >= 0);
            assertNotEquals("a course's mark looks as a meeting's", mark(list, "书法"), mark(list, "教研室会议"));
        } finally {
            // Removing the meeting in finally puts the oaSchedules list back even when an
            // assertion fails.
            AppTest.server.list("oaSchedules").remove(meeting);
        }
        JsonObject added = AppTest.server.find("courses", "kcmc", "书法");
        // The stored xqj must be the chosen weekday number (1 for Monday to 7 for Sunday), and
        // ksjc the first section, 5.
        assertEquals(String.valueOf(day.getDayOfWeek().getValue()), added.get("xqj").getAsString());
        assertEquals("5", added.get("ksjc").getAsString());
        assertTrue(added.get("qsjsz").getAsString().startsWith("1,2,3,"));
        tap(main.getWindow().getDecorView(), "书法");
        Activity detail = AppTest.next(main);
        see(detail, "艺术楼");
        TextView edit = detail.findViewById(R.id.mRightText);
        edit.performClick();
        ((EditText) detail.findViewById(R.id.course_detail_place)).setText("艺术楼201");
        edit.performClick();
        // The server's course object itself is polled until its skdd carries the edited place.
        AppTest.waitUntil(() -> "艺术楼201".equals(added.get("skdd").getAsString()));
        AppTest.waitUntil(() -> AppGrid.toast().contains("保存成功")); // the save's reply is handled before the delete (both replies go to the screen's one callback)
        tap(detail.getWindow().getDecorView(), "删除");
        AppTest.waitUntil(() -> {
            synchronized (AppTest.server.state) {  // the request removes from the list while it runs
                return AppTest.server.find("courses", "kcmc", "书法") == null;
            }
        });
    }

    private static int mark(ListView list, String title) {  // the colour of the row's kind mark
        // Builds a row from the adapter at the title's position instead of reading a laid-out
        // child. The mark's drawable is taken to be a GradientDrawable, and the default colour of
        // its colour list is what gets compared.
        View row = list.getAdapter().getView(AppGrid.position(list, title), null, list);
        return ((GradientDrawable) ((ImageView) row.findViewById(R.id.iv_mark)).getDrawable()).getColor().getDefaultColor();
    }

    @Test
    public void editCourseScreen() {
        LocalDate day = LocalDate.now().plusDays(3);
        Activity main = schedule("T1002");
        addCourse(main, "围棋", "棋牌室", day);
        JsonObject added = AppTest.server.find("courses", "kcmc", "围棋");
        // The bean repeats the added course's name, place, sections 5-6, weekday and stored week
        // list, and it is passed alongside the course's classid as xlh.
        CourseDetail bean = new Gson().fromJson("{\"KCMC\":\"围棋\",\"SKDD\":\"棋牌室\",\"DJJ\":\"5-6\",\"XQJ\":\"" + day.getDayOfWeek().getValue()
                + "\",\"QSJSZ\":\"" + added.get("qsjsz").getAsString() + "\"}", CourseDetail.class);
        Bundle extras = new Bundle();
        extras.putString("xlh", added.get("classid").getAsString());
        extras.putSerializable("bean", bean);
        // The edit screen is opened by its route with those extras rather than through the detail
        // screen.
        Activity edit = AppTest.start(AppTest.route(MobileCampusStrings.scheduleEditCourse).putExtras(extras));
        ((EditText) edit.findViewById(R.id.edit_course_et_input_place)).setText("棋牌室二");
        edit.findViewById(R.id.edit_course_tv_confirm_btn).performClick();
        // Only the place is edited; the section and weekday must come back from the server
        // unchanged.
        AppTest.waitUntil(() -> "棋牌室二".equals(added.get("skdd").getAsString()));
        assertEquals("5", added.get("ksjc").getAsString());
        assertEquals(String.valueOf(day.getDayOfWeek().getValue()), added.get("xqj").getAsString());
    }
}
