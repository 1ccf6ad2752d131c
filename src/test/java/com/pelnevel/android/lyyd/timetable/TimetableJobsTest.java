/*
 * Checks the timetable module through the app's own start. Most tests run the launch route, accept
 * the privacy dialog and log in before opening the timetable from the app grid. They then wait
 * until the timetable sync has sent enough data-change broadcasts, and call settle from Running
 * before reading any screen. Some tests seed the server first, for example with courses that run
 * in a single week through oneWeekCourse. Other tests start activities, services and receivers
 * directly: the widget test installs WidgetHost as the AppWidgetManager shadow, and deliver hands
 * alarms to the receivers the manifest names. An @After step clears the signed-in user and the key
 * exchange state between tests.
 */
package com.pelnevel.android.lyyd.timetable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.pm.ResolveInfo;
import android.widget.RemoteViews;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import com.pelnevel.android.lyyd.timetable.widget.desk.DeskWidgetLaunchService;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnevel.android.lyyd.report.baseapp.constants.AppActions;
import com.pelnevel.android.lyyd.report.baseapp.school.base.store.prefs.BaseSharedPrefs;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.timetable.entity.CourseDetailEntity;
import com.pelnevel.android.lyyd.timetable.util.AuditCoursePrefs;
import com.pelnevel.android.lyyd.timetable.view.AppWidgetGuideActivity;
import com.pelnevel.android.lyyd.timetable.view.AddCourseActivity;
import com.pelnevel.android.lyyd.timetable.entity.AcademyEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.PinnedHeaderExpandableListView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import com.pelnevel.android.lyyd.timetable.view.CustomTimetableActivity;
import com.pelnevel.android.lyyd.timetable.view.EditCourseActivity;
import com.pelnevel.android.lyyd.timetable.widget.TimeTableAlarmReceiver;
import com.pelnevel.android.lyyd.timetable.widget.desk.DayCourseWidgetProvider;
import com.pelnevel.android.lyyd.timetable.widget.desk.WeekCourseWidgetProvider;
import com.pelnevel.android.lyyd.timetable.widget.desk.WidgetProvider;
import org.robolectric.shadows.ShadowAppWidgetManager;
import java.time.LocalDate;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.globalinfo.cache.SwitchCache;
import com.pelnevel.android.lyyd.report.baseapp.school.base.store.keyexchange.CacheManager;
import com.pelnevel.android.lyyd.report.baseapp.timetable.util.TimetableUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.WheelView;
import com.pelnevel.android.lyyd.timetable.view.CourseDetailActivity;
import com.pelnevel.android.lyyd.timetable.view.TimetableActivity;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.testing.AppGrid;
import com.pelnevel.android.testing.AppTest;
import static com.pelnevel.android.testing.Running.gone;
import static com.pelnevel.android.testing.Running.see;
import static com.pelnevel.android.testing.Running.settle;
import static com.pelnevel.android.testing.Running.tap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The timetable app from the app grid: week grid, course detail, electives, edits, class timetable, widgets, reminders, watch. */
@RunWith(RobolectricTestRunner.class)
public class TimetableJobsTest {

    /** The next test starts as a new install: no user signed in (whose timetable sync at the app's start races the screen's own), no key exchange left running (its reply never comes). */
    @After
    public void leave() {
        // Saving an empty user leaves no account signed in for the next test's start.
        UserSession.saveCurrentUser(new UserEntity());
        CacheManager.keyState = 0;
        CacheManager.clearPending();
    }

    /** First start on this phone (the privacy agreement sets up the database), login, then the app grid's timetable. */
    static Activity timetable(String user) {
        // Routes Robolectric's log output to standard output, where the printed screen texts of
        // these tests also go.
        org.robolectric.shadows.ShadowLog.stream = System.out;
        AppTest.useSchool();
        AppTest.start(AppTest.route("mobile_campus_launch_common"));
        // tvRightBtn is the accepting button of the agreement dialog that the launch route shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRightBtn).performClick();
        AppTest.login(user, "123456");
        // Counted before opening, so the wait below counts only broadcasts caused by this opening.
        int before = synced();
        Activity main = AppGrid.open("timetable", "课表");
        // The title gets its click listener once the screen can offer the week popup; showWeek
        // waits on the same sign.
        AppTest.waitUntil(((TextView) main.findViewById(R.id.toolBar_title))::hasOnClickListeners);
        AppTest.waitUntil(() -> synced() >= before + 3); // terms, sections and the term's courses arrived and were shown (each puts the grid back on this week)
        // settle then runs what the last reload queued before the caller reads the grid.
        settle();
        return main;
    }

    /** How often the timetable sync has told the app that its data changed (it does so after the screen has reloaded them). */
    static int synced() {
        int n = 0;
        // Counts every broadcast the application has sent with dataChangeAction; callers compare
        // two counts instead of relying on the absolute value.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (AppActions.dataChangeAction.equals(sent.getAction())) n++;
        }
        return n;
    }

    /** The course box showing this text on the week grid, tapped. */
    static void tapCourse(Activity main, String text) {
        // see waits until the text is shown before the box is looked up.
        see(main, text);
        // The parent of the text view, the course box, receives the click rather than the text
        // itself.
        View box = AppTest.findText(main.getWindow().getDecorView(), text);
        ((View) box.getParent()).performClick();
    }

    static PopupWindow popup() {
        // Returns only the most recently shown popup, so callers open the popup they want just
        // before calling this.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static void confirm() {
        // Confirms through the tvConfirm button of whichever dialog was shown last.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
    }

    /** Picks a week in the week popup the title opens. */
    static ListView showWeek(Activity main, int week) {
        TextView title = main.findViewById(R.id.toolBar_title);
        AppTest.waitUntil(title::hasOnClickListeners);
        title.performClick();
        // The week list is the first child of the popup content; weeks count from 1 while rows
        // count from 0, so week 3 is row 2.
        ListView weeks = (ListView) ((ViewGroup) popup().getContentView()).getChildAt(0);
        weeks.performItemClick(null, week - 1, week - 1);
        // Waits until the screen shows the chosen week before returning the list.
        see(main, "第" + week + "周");
        return weeks;
    }

    @Test
    public void weekGridWithTermAndWeekChoice() {
        Activity main = timetable("20230001");
        assertEquals(TimetableActivity.class, main.getClass());
        ListView weeks = showWeek(main, 3);
        // The term has 20 weeks, one row each.
        assertEquals(20, weeks.getCount());
        // Counts the current week from the term start in the code: 15 days after it gives 15 / 7 =
        // 2 with integer division, plus 1, which is week 3.
        int now = (int) (java.time.temporal.ChronoUnit.DAYS.between(LocalDate.of(2026, 8, 31), LocalDate.now()) / 7) + 1;
        // The current-week label is checked only when the computed week lies within the term's 20
        // weeks.
        if (now >= 1 && now <= 20) {
            assertEquals("第" + now + "周 (本周)", ((TextView) weeks.getAdapter().getView(now - 1, null, weeks)).getText().toString());
        }
        see(main, "软件工程\n@教学楼A101");
        see(main, "数据结构\n@教学楼B203");
        // In week 17 one course is still shown and the other is gone, while in week 16 it is the
        // reverse, so the two courses' week ranges end differently.
        showWeek(main, 17);
        gone(main, "软件工程");
        see(main, "数据结构\n@教学楼B203");
        showWeek(main, 16);
        gone(main, "数据结构");
        see(main, "软件工程\n@教学楼A101");

        main.findViewById(R.id.mRightImage1).performClick();
        Dialog terms = ShadowDialog.getLatestDialog();
        // Finds the index of the 2026-2027 second term among the stored terms, so the wheel
        // position does not depend on the terms' order.
        List<TermParamsEntity> all = TimetableUtil.getLocalTermParams();
        for (int i = 0; i < all.size(); i++) {
            if ("2026-2027".equals(all.get(i).getXn()) && "2".equals(all.get(i).getXq())) ((WheelView) terms.findViewById(R.id.wl_chooseterm)).setCurrentItem(i);
        }
        // Counted before confirming, so the wait below sees the reload that this term choice
        // causes.
        int shown = synced();
        tap(terms.getWindow().getDecorView(), "完成");
        // Waits until the chosen term's timetable is stored locally before waiting for the screen
        // to reload it.
        AppTest.waitUntil(() -> TimetableUtil.hasLocalTimetable("2026-2027", "2"));
        AppTest.waitUntil(() -> synced() > shown); // the screen reloaded the stored term (and put its grid on the term's current week)
        settle();
        showWeek(main, 2);
        see(main, "操作系统\n@实验楼C305");
        // Week 2 of the second term falls in March, which the month label shows as 03月.
        assertEquals("03月", ((TextView) main.findViewById(R.id.timetable_tv_month)).getText().toString());
    }

    @Test
    public void courseDetailShowsPlaceTimeRatesAndLeaves() {
        Activity main = timetable("20230001");
        showWeek(main, 16);
        tapCourse(main, "软件工程\n@教学楼A101");
        Activity detail = AppTest.next(main);
        assertEquals(CourseDetailActivity.class, detail.getClass());
        // Waiting for the head count makes sure the detail figures have loaded before all texts
        // are gathered.
        see(detail, "2人");
        String shown = AppGrid.texts(detail);
        System.out.println("DETAIL " + shown);
        assertTrue(shown, shown.contains("王晓东") && shown.contains("50%") && shown.contains("75.0") && shown.contains("92") && shown.contains("陈静"));
        View row = AppTest.reveal(detail.getWindow().getDecorView(), "20230002 /");
        // Requires the revealed row to have a visible area on screen.
        assertTrue(row.getGlobalVisibleRect(new android.graphics.Rect()));  // the leave row is on the screen, below the course's figures
        // pick selects the leave row in the leave list, which opens a dialog showing that
        // student's leave reason.
        AppTest.pick(detail.findViewById(R.id.leave_student_list_view), "20230002 /");
        String leave = AppTest.screen(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        System.out.println("LEAVE " + leave);
        assertTrue(leave, leave.contains("发烧"));
    }

    @Test
    public void classmatesAndTopScorers() {
        Activity main = timetable("20230001");
        showWeek(main, 16);
        tapCourse(main, "软件工程\n@教学楼A101");
        Activity detail = AppTest.next(main);
        see(detail, "2人");
        tap(detail.getWindow().getDecorView(), "同门弟子");
        Activity classmates = AppTest.next(detail);
        see(classmates, "陈静");
        assertTrue(AppGrid.texts(classmates).contains("李明"));
        assertTrue(AppGrid.texts(classmates).contains("病假"));
        // The second link is tapped on the detail page again, so the detail page still serves it
        // after the classmates page was started.
        tap(detail.getWindow().getDecorView(), "历史最高分获得者");
        Activity top = AppTest.next(detail);
        see(top, "李明");
        // The top-scorer list holds only the one highest scorer, not every classmate.
        assertFalse(AppGrid.texts(top).contains("陈静"));
    }

    @Test
    public void electiveBrowserInThreeStepsWithConflictPrompt() {
        timetable("20230002");
        AppTest.waitUntil(() -> SwitchCache.load() != null); // the screen shows its buttons as the system switches loaded before it say
        Activity main = AppGrid.open("timetable", "课表");
        assertNotNull(((ImageView) main.findViewById(R.id.timetable_iv_audit_class_btn)).getDrawable()); // the button shows its icon
        main.findViewById(R.id.timetable_iv_audit_class_btn).performClick();
        Activity academies = AppTest.next(main);
        see(academies, "计算机学院");
        AppTest.waitUntil(() -> AuditCoursePrefs.getAuditCourseParams().isSupportSearchFilter()); // the course page shows its filter as the parameters loaded here say
        tap(academies.getWindow().getDecorView(), "计算机学院");
        Activity college = AppTest.next(academies);
        see(college, "人工智能导论");
        assertTrue(AppGrid.texts(college).contains("数据库原理"));
        college.findViewById(R.id.mRightText).performClick();
        PopupWindow filter = popup();
        GridView majors = filter.getContentView().findViewById(R.id.popup_choose_course_filter_gv_all_majors);
        // Waits for a position above 0, so the major must have loaded and sit after the grid's
        // first cell.
        AppTest.waitUntil(() -> AppGrid.position(majors, "计算机科学与技术") > 0);
        int jk = AppGrid.position(majors, "计算机科学与技术");
        // Passes the cell view, position and id as a real tap on that cell would.
        majors.performItemClick(majors.getAdapter().getView(jk, null, majors), jk, jk);
        // Dismissing the popup applies the chosen major, after which the course outside that major
        // leaves the list.
        filter.dismiss();
        AppTest.waitUntil(() -> !AppGrid.texts(college).contains("人工智能导论"));
        tap(college.getWindow().getDecorView(), "数据库原理");
        Activity sections = AppTest.next(college);
        see(sections, "教学楼B101");
        ExpandableListView list = sections.findViewById(R.id.common_refresh_pinned_header_expandlv);
        // Clicks the add button of the first child in group 0, a section that clashes with the
        // student's own timetable.
        list.getExpandableListAdapter().getChildView(0, 0, false, null, list).findViewById(R.id.add_course_list_child_item_tv_add_btn).performClick();
        AppTest.waitUntil(() -> ShadowDialog.getLatestDialog() != null && AppTest.screen(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("时间冲突"));
        // Accepting the conflict prompt still adds the course.
        confirm();
        AppTest.waitUntil(() -> {
            synchronized (AppTest.server.state) {  // the request adds to the list while it runs
                // Adding puts the student's number into the users array of section E2 on the
                // server.
                return AppTest.server.find("courses", "classid", "E2").getAsJsonArray("users").toString().contains("20230002");
            }
        });
    }

    /** The elective sections of one course, as the academy screen's search opens them, for a signed-in student. */
    static AddCourseActivity electiveSections(String course) {
        Activity main = timetable("20230002");
        CourseFilter filter = new CourseFilter();
        filter.setSearchKey(course);
        AddCourseActivity sections = (AddCourseActivity) AppTest.start(new Intent(main, AddCourseActivity.class).putExtra("academy", new AcademyEntity()).putExtra("courseFilter", filter));
        // A teacher's name in the loaded sections marks the list as filled.
        see(sections, "周敏老师");
        settle();
        return sections;
    }

    @Test
    public void pinnedHeaderInflatedWithoutAParent() {
        AddCourseActivity sections = electiveSections("数据库原理");
        PinnedHeaderExpandableListView list = sections.findViewById(R.id.common_refresh_pinned_header_expandlv);
        // Inflating with a null root leaves the header without layout params, which is the case
        // the list must still measure.
        View header = LayoutInflater.from(sections).inflate(R.layout.add_course_list_group_item, null);
        list.setOnHeaderUpdateListener(new PinnedHeaderExpandableListView.OnHeaderUpdateListener() {
            public View getPinnedHeaderView() { return header; }
            public void updatePinnedHeader(View headerView, int group) { sections.updatePinnedHeader(headerView, group); }
        });
        settle();
        // The header must measure to a positive height that is smaller than the list itself.
        assertTrue(header.getMeasuredHeight() > 0 && header.getMeasuredHeight() < list.getHeight());
    }

    @Test
    public void tapOnThePinnedHeaderClicksItsGroupOnce() {
        PinnedHeaderExpandableListView list = electiveSections("数据库原理").findViewById(R.id.common_refresh_pinned_header_expandlv);
        int[] clicks = {0};
        // Counts each call; ++clicks[0] > 0 is always true after counting, so the listener reports
        // every group click as consumed.
        list.setOnGroupClickListener((parent, v, group, id) -> ++clicks[0] > 0, true);
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms later at x 10, y 5, near the top of the list where the pinned
        // header is drawn.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 5, 0));
        settle();
        assertEquals(1, clicks[0]);  // the header's group, and not the row beneath as well
        // No pressed state may be left on the list or its first row after the tap.
        assertFalse(list.isPressed() || list.getChildAt(0).isPressed());
    }

    @Test
    public void customCourseThenEditItsPlace() {
        Activity main = timetable("20230002");
        // reuseflag 2 opens the editor for a new custom course, while 1 below opens it for an
        // existing course.
        Activity custom = AppTest.start(new Intent(main, EditCourseActivity.class).putExtra("reuseflag", 2));
        ((EditText) custom.findViewById(R.id.edit_course_et_input_coursename)).setText("羽毛球");
        ((EditText) custom.findViewById(R.id.edit_course_et_input_place)).setText("体育馆");
        tap(custom.getWindow().getDecorView(), "点击修改上课周数");
        Dialog weeks = ShadowDialog.getLatestDialog();
        // Checks every week before closing the week dialog.
        weeks.findViewById(R.id.choose_course_week_cb_all_week).performClick();
        weeks.findViewById(R.id.choose_course_week_tv_done_btn).performClick();
        tap(custom.getWindow().getDecorView(), "点击修改上课节次");
        Dialog sections = ShadowDialog.getLatestDialog();
        ((WheelView) sections.findViewById(R.id.choose_course_section_wheelview_day_of_week)).setCurrentItem(4);
        ((WheelView) sections.findViewById(R.id.choose_course_section_wheelview_start_section)).setCurrentItem(4);
        ((WheelView) sections.findViewById(R.id.choose_course_section_wheelview_end_section)).setCurrentItem(5);
        // Wheel indexes count from 0: day index 4 is Friday, start index 4 is section 5 and end
        // index 5 is section 6, which the field shows as 周五 5-6.
        tap(sections.getWindow().getDecorView(), "完成");
        assertEquals("周五 5-6", ((TextView) custom.findViewById(R.id.edit_course_tv_section_num)).getText().toString());
        tap(custom.getWindow().getDecorView(), "确定");
        AppTest.waitUntil(custom::isFinishing);
        JsonObject added = AppTest.server.find("courses", "kcmc", "羽毛球");
        // The server stores weekday 5 and sections 5 to 6, the same values the field showed.
        assertEquals("5", added.get("xqj").getAsString());
        assertEquals("5", added.get("ksjc").getAsString());
        assertEquals("6", added.get("jsjc").getAsString());

        // Rebuilds the course from the stored JSON, then sets xlh from the server's classid and
        // djj as start-end by hand.
        CourseDetailEntity course = new Gson().fromJson(added, CourseDetailEntity.class);
        course.setXlh(added.get("classid").getAsString());
        course.setDjj("5-6");
        Activity edit = AppTest.start(new Intent(main, EditCourseActivity.class).putExtra("reuseflag", 1).putExtra("course", course));
        ((EditText) edit.findViewById(R.id.edit_course_et_input_place)).setText("体育馆二楼");
        // Only the place changes; the confirm button saves the edit and closes the editor.
        edit.findViewById(R.id.edit_course_tv_confirm_btn).performClick();
        AppTest.waitUntil(edit::isFinishing);
        assertEquals("体育馆二楼", added.get("skdd").getAsString());
        // The week grid shows the new place, so the saved edit reaches the timetable screen.
        see(main, "羽毛球\n@体育馆二楼");
    }

    @Test
    public void sectionPickerNamesPeriodsTenAndEleven() {
        AppTest.startServer();
        // Raising every term's scheduleMaxClassNum to 11 before login gives the section wheels
        // eleven sections.
        for (JsonElement t : AppTest.server.list("terms")) t.getAsJsonObject().addProperty("scheduleMaxClassNum", "11");
        Activity main = timetable("20230002");
        Activity custom = AppTest.start(new Intent(main, EditCourseActivity.class).putExtra("reuseflag", 2));
        tap(custom.getWindow().getDecorView(), "点击修改上课节次");
        Dialog sections = ShadowDialog.getLatestDialog();
        ((WheelView) sections.findViewById(R.id.choose_course_section_wheelview_start_section)).setCurrentItem(10);
        // Index 10 is the eleventh section; idling the main looper runs the queued work so the
        // wheel's labels are drawn.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(AppTest.findText(sections.getWindow().getDecorView(), "第十节"));
        assertNotNull(AppTest.findText(sections.getWindow().getDecorView(), "第十一节"));
        // Sets the terms back to 6 sections once the labels are checked.
        for (JsonElement t : AppTest.server.list("terms")) t.getAsJsonObject().addProperty("scheduleMaxClassNum", "6");
    }

    @Test
    public void classTimetableForTeachersWithItsPickers() {
        Activity main = timetable("T1001");
        // Opens the class timetable directly, as teacher T1001.
        Activity classes = AppTest.start(new Intent(main, CustomTimetableActivity.class));
        see(classes, "软件工程\n@教学楼A101");
        String shown = AppGrid.texts(classes);
        assertTrue(shown, shown.contains("2026-2027学年第1学期") && shown.contains("计科2301班"));
        classes.findViewById(R.id.layoutWeek).performClick();
        ((ListView) ((ViewGroup) popup().getContentView()).getChildAt(0)).performItemClick(null, 2, 2);
        // Row 2 of the week popup is week 3.
        see(classes, "第3周");
        see(classes, "数据结构\n@教学楼B203");
        classes.findViewById(R.id.layoutWeek).performClick();
        ((ListView) ((ViewGroup) popup().getContentView()).getChildAt(0)).performItemClick(null, 16, 16);
        // Row 16 is week 17, where only one of the two courses still runs.
        gone(classes, "软件工程");
        see(classes, "数据结构\n@教学楼B203");
        classes.findViewById(R.id.layoutClass).performClick();
        // find takes the first AdapterView found depth-first in the popup's content.
        AdapterView<?> picker = (AdapterView<?>) find(popup().getContentView(), AdapterView.class);
        // This teacher is offered exactly one class.
        assertEquals(1, picker.getCount());
    }

    @Test
    public void classPickerTappedWhileTheClassesLoad() {
        Activity main = timetable("T1001");
        Activity classes = AppTest.start(new Intent(main, CustomTimetableActivity.class));
        classes.findViewById(R.id.layoutClass).performClick();  // before the class list has arrived
        see(classes, "软件工程\n@教学楼A101");
        // A second tap, once the courses are shown, opens the picker with the loaded class list.
        classes.findViewById(R.id.layoutClass).performClick();
        AdapterView<?> picker = (AdapterView<?>) find(popup().getContentView(), AdapterView.class);
        assertEquals(1, picker.getCount());
    }

    /** The launcher's widget host: an update for a provider reaches each of its widgets, as on a device. */
    @Implements(AppWidgetManager.class)
    public static class WidgetHost extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // Turns a provider-wide update into an update of each widget id of that provider, so
            // getViewFor on any one widget sees it.
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    /** Delivers a broadcast to the receivers the manifest names for it, as the system does. */
    static void deliver(Context context, Intent intent) {
        // Asks the package manager for manifest receivers matching the intent; an empty result
        // fails the test.
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        assertFalse("no receiver for " + intent, receivers.isEmpty());
        for (ResolveInfo r : receivers) {
            // Each receiver is created by reflection through its no-argument constructor and its
            // onReceive is called directly on the calling thread.
            try {
                ((BroadcastReceiver) Class.forName(r.activityInfo.name).newInstance()).onReceive(context, intent);
            } catch (ReflectiveOperationException e) {
                // Reflection failures become test failures.
                throw new AssertionError(e);
            }
        }
    }

    @Test
    @Config(shadows = WidgetHost.class)
    public void threeHomeScreenWidgetsAndTheirClickService() {
        AppTest.startServer();
        // Two one-week courses today, in sections 3-4 and 5-6, give every widget two known entries
        // to show.
        oneWeekCourse("T1001", "答疑", LocalDate.now(), "3-4");
        oneWeekCourse("T1001", "班会", LocalDate.now(), "5-6");
        Activity main = timetable("T1001");
        see(main, "答疑\n@操场");
        Application app = RuntimeEnvironment.getApplication();
        // With WidgetHost installed, updates by provider reach the widgets created below.
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

        int sectionsId = widgets.createWidget(WidgetProvider.class, R.layout.mobile_campus_timetable_timetable_desk);
        String sections = AppGrid.texts(widgets.getViewFor(sectionsId));
        assertTrue(sections, sections.contains("答疑") && sections.contains("班会"));

        int dayId = widgets.createWidget(DayCourseWidgetProvider.class, R.layout.mobile_campus_timetable_layout_day_course_appwidget);
        TextView course = widgets.getViewFor(dayId).findViewById(R.id.day_course_appwidget_course);
        String first = course.getText().toString();
        // The tap starts a service; the loop takes intents off the started-service queue until the
        // DeskWidgetLaunchService one turns up, skipping any others.
        tap(widgets.getViewFor(dayId), "下一节");
        Intent command = shadowOf(app).getNextStartedService();
        while (command != null && !command.getComponent().getClassName().equals(DeskWidgetLaunchService.class.getName())) {
            command = shadowOf(app).getNextStartedService();
        }
        // The service is built and run by hand with start id 1, because Robolectric records
        // started services without running them.
        Robolectric.buildService(DeskWidgetLaunchService.class, command).create().startCommand(0, 1);
        // The last broadcast sent is the service's next-course request.
        Intent sent = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(AppActions.nextCourseAction, sent.getAction());
        // Delivered to its manifest receivers, the request must change the day widget's course
        // text.
        deliver(app, sent);
        String second = ((TextView) widgets.getViewFor(dayId).findViewById(R.id.day_course_appwidget_course)).getText().toString();
        System.out.println("DAY " + first + " -> " + second);
        assertFalse(first.equals(second));

        int weekId = widgets.createWidget(WeekCourseWidgetProvider.class, R.layout.mobile_campus_timetable_desk_week);
        String week = AppGrid.texts(widgets.getViewFor(weekId));
        System.out.println("WEEK " + week);
        assertTrue(week, week.contains("答疑") && week.contains("班会"));
    }

    @Test
    public void widgetGuidePage() {
        Activity guide = AppTest.start(new Intent(RuntimeEnvironment.getApplication(), AppWidgetGuideActivity.class));
        WebView web = (WebView) find(guide.getWindow().getDecorView(), WebView.class);
        String url = shadowOf(web).getLastLoadedUrl();
        // The asset path is cut from the URL and opened, so the guide page must exist among the
        // packaged assets.
        assertTrue(url, url.startsWith("file:///android_asset/mobile_campus_timetable_guide_"));
        try {
            guide.getAssets().open(url.substring("file:///android_asset/".length())).close();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    static View find(View v, Class<?> type) {
        // Depth-first search that returns the first view of the type, the root itself included, or
        // null when none is found.
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** A course of this user in this week only, on the given weekday and sections (as the server holds it). */
    static void oneWeekCourse(String user, String name, LocalDate day, String sections) {
        // Week number from the term start, as in weekGridWithTermAndWeekChoice; qsjsz then holds
        // w-w, so the course runs in that week only.
        int week = (int) (java.time.temporal.ChronoUnit.DAYS.between(LocalDate.of(2026, 8, 31), day) / 7) + 1;
        JsonObject c = new JsonObject();
        // classid and kcdm are R plus the name, which eachWatchReminderOpensItsOwnCourse compares
        // with each reminder's xlh.
        c.addProperty("classid", "R" + name);
        c.addProperty("xn", "2026-2027");
        c.addProperty("xq", "1");
        c.addProperty("kcmc", name);
        c.addProperty("kcdm", "R" + name);
        c.addProperty("skdd", "操场");
        // getDayOfWeek().getValue() runs from 1 for Monday to 7 for Sunday.
        c.addProperty("xqj", String.valueOf(day.getDayOfWeek().getValue()));
        // A range such as 3-4 splits into start 3 and end 4, and a single section is written as
        // 6-6.
        c.addProperty("ksjc", sections.split("-")[0]);
        c.addProperty("jsjc", sections.split("-")[1]);
        c.addProperty("qsjsz", week + "-" + week);
        c.addProperty("dsz", "0");
        c.addProperty("bjmc", "");
        JsonArray users = new JsonArray();
        users.add(user);
        c.add("users", users);
        AppTest.server.list("courses").add(c);
    }

    @Test
    public void dailyCourseReminder() {
        AppTest.resetServer(); // without the courses other tests added today: the morning reminder counts today's
        oneWeekCourse("T1002", "晨读", LocalDate.now(), "3-4");
        oneWeekCourse("T1002", "早课", LocalDate.now().plusDays(1), "1-2");
        Activity main = timetable("T1002");
        see(main, "@操场");
        // Turns on the have-class reminder under the signed-in user's key suffix.
        BaseSharedPrefs.getPrefsEditor("cur_user_info").putBoolean(BaseSharedPrefs.withUserSuffix("warnHaveClassFlag"), true).commit();
        // Delivers the reminder alarm as the system would at its scheduled time.
        deliver(main, new Intent(main, TimeTableAlarmReceiver.class));
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        AppTest.waitUntil(() -> !shadowOf(nm).getAllNotifications().isEmpty());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        String text = String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
        System.out.println("REMIND " + n.extras);
        // DateUtil.isMorning decides whether today's or tomorrow's course is announced, so the
        // expected text and title follow the same check.
        assertTrue(text, text.contains(DateUtil.isMorning() ? "【3-4】  【晨读】  【操场】" : "【1-2】  【早课】  【操场】"));
        assertEquals(DateUtil.isMorning() ? "今天有1节课" : "明天有1节课", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
    }

    @Test
    public void watchCompanionAlarmsAndNotification() {
        AppTest.startServer();
        oneWeekCourse("T1002", "手表课", LocalDate.now(), "6-6");
        Activity main = timetable("T1002");
        see(main, "@操场");
        // Turns on the watch reminder under the signed-in user's key suffix.
        BaseSharedPrefs.getPrefsEditor("cur_user_info").putBoolean(BaseSharedPrefs.withUserSuffix("warnWatchHaveClassFlag"), true).commit();
        // A wear alarm without StartTime must lead to at least one scheduled alarm.
        deliver(main, new Intent(AppActions.wearAlarmAction));
        AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        AppTest.waitUntil(() -> shadowOf(alarms).getScheduledAlarms().size() > 0);
        System.out.println("ALARMS " + shadowOf(alarms).getScheduledAlarms().size());
        // With StartTime set, the delivery must post a notification titled with the seeded course.
        deliver(main, new Intent(AppActions.wearAlarmAction).putExtra("StartTime", "14:55"));
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        AppTest.waitUntil(() -> !shadowOf(nm).getAllNotifications().isEmpty());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("手表课", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        System.out.println("WEAR " + n.extras);
    }

    @Test
    public void eachWatchReminderOpensItsOwnCourse() {
        AppTest.startServer();
        oneWeekCourse("T1002", "体育课", LocalDate.now(), "1-1");
        oneWeekCourse("T1002", "音乐课", LocalDate.now(), "2-2");
        try {
            Activity main = timetable("T1002");
            see(main, "@操场");
            BaseSharedPrefs.getPrefsEditor("cur_user_info").putBoolean(BaseSharedPrefs.withUserSuffix("warnWatchHaveClassFlag"), true).commit();
            NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
            deliver(main, new Intent(AppActions.wearAlarmAction).putExtra("StartTime", "08:00"));
            AppTest.waitUntil(() -> shadowOf(nm).getAllNotifications().size() == 1);
            // Advances the main looper by one second between the two reminders.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));  // a while later
            deliver(main, new Intent(AppActions.wearAlarmAction).putExtra("StartTime", "08:55"));
            AppTest.waitUntil(() -> shadowOf(nm).getAllNotifications().size() == 2);
            for (Notification n : shadowOf(nm).getAllNotifications()) {  // both still shown: each opens the course it tells of
                // Each content intent's xlh must equal R plus that notification's title, the
                // classid that oneWeekCourse gave the course.
                assertEquals("R" + n.extras.getCharSequence(Notification.EXTRA_TITLE), shadowOf(n.contentIntent).getSavedIntent().getStringExtra("xlh"));
            }
        } finally {
            // Removes the two seeded courses even when the test fails, so they do not stay in the
            // server's course list.
            AppTest.server.list("courses").remove(AppTest.server.find("courses", "kcmc", "体育课"));
            AppTest.server.list("courses").remove(AppTest.server.find("courses", "kcmc", "音乐课"));
        }
    }
}
