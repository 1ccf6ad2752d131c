/*
 * Robolectric tests drive the meeting module against AppTest's server, with a fresh login before
 * each test. They cover the main tabs and the grouped "my meetings" list with paging, the
 * weekly-plan tab and its week strip, and creating meetings with selected people and outside
 * guests (including the calendar event). They also cover leave, attendance, sign-in by scan and by
 * hand, announcements, and meeting reports. Helpers go from the grid to the main screen and to a
 * meeting's detail through its list row, drag wheels by item heights, and run the user selector
 * and hand its result back through receiveResult. Tests change the server's meeting objects in
 * place to seed data and to read what the app sent, and some restore data or endpoints in finally
 * blocks.
 */
package com.pelnevel.android.lyyd.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.selector.cache.ExtraUtil;
import com.pelnevel.android.lyyd.meeting.adapter.CompereAdapter;
import com.pelnevel.android.lyyd.meeting.adapter.JoinListAdapter;
import com.pelnevel.android.lyyd.meeting.adapter.PersonAdapter;
import com.pelnevel.android.lyyd.meeting.entity.Entry;
import com.pelnevel.android.lyyd.meeting.view.AddMeetingActivity;
import com.pelnevel.android.lyyd.report.baseapp.constants.AppPaths;
import com.pelnevel.android.lyyd.meeting.view.MeetingAnnouncementActivity;
import com.pelnevel.android.lyyd.meeting.view.MeetingAttendActivity;
import com.pelnevel.android.lyyd.meeting.view.MeetingDetailActivity;
import com.pelnevel.android.lyyd.meeting.view.MeetingMainActivity;
import com.pelnevel.android.lyyd.meeting.view.MeetingReportEditActivity;
import com.pelnevel.android.lyyd.meeting.view.MeetingReportShowActivity;
import com.pelnevel.android.lyyd.meeting.view.MeetingSignActivity;
import com.pelnevel.android.lyyd.meeting.view.MeetingStaffSituationActivity;
import com.pelnevel.android.lyyd.meeting.view.MeetingWeekDetailActivity;
import com.pelnevel.android.lyyd.meeting.widget.OPPNameSmsEmailImpl;
import com.pelnevel.android.lyyd.report.baselibrary.FrameworkDataTest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.WheelView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.zxing.ScanBookQRNewActivity;
import com.pelnevel.android.testing.AppGrid;
import com.pelnevel.android.testing.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Meetings from the app grid (app id "meeting"), each job from the screen that starts it, as teacher T1001. */
@RunWith(RobolectricTestRunner.class)
public class MeetingJobsTest {

    /** The screen the login opens (the welcome screen, which goes on to the main tabs and loads the startup flags). */
    private Activity welcome;

    /**
     * The server is reset before login, so each test starts from the seeded meetings.
     */
    @Before
    public void logIn() {
        AppTest.resetServer();
        // Kept so tests can take the screen it goes on to start (AppTest.next(welcome)), which is
        // where the startup flags such as the create-meeting right are loaded.
        welcome = AppTest.login("T1001", "123456");
    }

    /**
     * Returns the server's object for a meeting serial; tests both read it and change it in place.
     */
    private static JsonObject meeting(String xlh) {
        return AppTest.server.find("meetings", "XLH", xlh);
    }

    private static Activity home() {
        // The grid entry starts the meeting main screen in turn, which AppTest.next takes.
        Activity main = AppTest.next(AppGrid.open("meeting", "会议管理"));
        assertEquals(MeetingMainActivity.class, main.getClass());
        AppTest.waitUntil(() -> main.findViewById(R.id.imgAdd) != null);
        // The add button must be laid out with its icon loaded.
        assertNotNull(((ImageView) main.findViewById(R.id.imgAdd)).getDrawable());
        return main;
    }

    /** The meeting's detail screen as its row in "my meetings" opens it. */
    private static Activity detail(String title) {
        Activity main = home();
        ExpandableListView list = main.findViewById(R.id.exListView);
        AppTest.waitUntil(() -> AppTest.findText(list, "近期会议") != null);
        // A title not in the recent group is looked for by expanding the past group first.
        if (AppTest.findText(list, title) == null) AppTest.pick(list, "往期会议");
        AppTest.pick(list, title);
        Activity detail = AppTest.next(main);
        assertEquals(MeetingDetailActivity.class, detail.getClass());
        AppGrid.waitFor(detail, title);
        return detail;
    }

    /** Taps a view and starts the screen it opens. */
    private static Activity open(Activity from, View button) {
        button.performClick();
        return AppTest.next(from);
    }

    /** Drags a wheel by whole items (negative: towards later items). */
    private static void turn(WheelView wheel, int items) {
        long t = SystemClock.uptimeMillis();
        // One wheel item is taken as 40 dp. At density 1 with items=1, the finger moves from y=400
        // to y=360.
        float step = 40 * wheel.getResources().getDisplayMetrics().density;
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 400, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, 400 - items * step, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 400 - items * step, 0));
    }

    /** Picks a time in the date-time dialog: today plus some days. */
    private static void pickTime(TextView field, int days) {
        field.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the day column is turned, by the given number of days, so the time keeps its preset
        // hour and minute.
        turn(dialog.findViewById(R.id.choose_course_section_wheelview_day), days);
        AppTest.tap(dialog.getWindow().getDecorView(), "完成");
    }

    /** Picks people in the user selector opened by the button, and hands the choice back. */
    private static void select(Activity form, View button, String... path) {
        button.performClick();
        // The start is copied before AppTest.next takes it, because receiveResult needs the
        // original intent.
        Intent sent = new Intent(shadowOf(form).peekNextStartedActivity());
        Activity selector = AppTest.next(form);
        for (String label : path) {
            // Each label is brought into view and tapped in order, from department down to person.
            AppTest.reveal(selector.getWindow().getDecorView(), label);
            AppTest.tap(selector.getWindow().getDecorView(), label);
        }
        // Only a visible finish button is clicked, as the selector's layout may hold others with
        // the same id.
        visible(selector.getWindow().getDecorView(), R.id.tv_finish).performClick();
        // Some choices ask for confirmation first; that dialog is accepted when it shows.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        }
        AppTest.waitUntil(selector::isFinishing);
        // The selector's result code and data are handed back to the form as the answer to its
        // start.
        shadowOf(form).receiveResult(sent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
    }

    /**
     * Searches depth-first for the first view with the id, skipping any subtree whose root is not
     * VISIBLE, so a hidden ancestor hides its children too.
     */
    private static View visible(View root, int id) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root.getId() == id) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = visible(((ViewGroup) root).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void homeTabsAndMyMeetingsGrouped() {
        Activity main = home();
        TabLayout tabs = main.findViewById(R.id.tab);
        AppTest.waitUntil(() -> tabs.getTabCount() == 2);
        assertEquals("我的会议", tabs.getTabAt(0).getText());
        assertEquals("周程会议", tabs.getTabAt(1).getText());
        ExpandableListView list = main.findViewById(R.id.exListView);
        AppGrid.waitFor(main, "软件工程课程建设研讨");
        // Upcoming meetings show under the recent group, while a past one stays hidden until the
        // past group is expanded.
        assertTrue(AppTest.screen(main).contains("近期会议"));
        assertFalse(AppGrid.texts(main).contains("开学工作部署会"));
        AppTest.pick(list, "往期会议");
        AppTest.waitUntil(() -> AppGrid.texts(main).contains("开学工作部署会"));
        AppTest.pick(list, "开学工作部署会");
        Intent opened = shadowOf(main).getNextStartedActivity();
        // A past meeting's row starts the detail screen with its serial and the task type
        // "past_meeting".
        assertEquals("HY0901", opened.getStringExtra("xlh"));
        assertEquals("past_meeting", opened.getStringExtra("TASK_TYPE"));
    }

    @Test
    public void pastMeetingsLoadPageByPageUntilAShortPage() {
        // Adds 24 past copies of meeting HY0901, with serials HY0811 to HY0834, set 11 to 34 days
        // ago.
        for (int i = 1; i <= 24; i++) {
            JsonObject m = meeting("HY0901").deepCopy();
            m.addProperty("XLH", "HY08" + (10 + i));
            m.addProperty("TITLE", "往期例会" + i);
            m.addProperty("KSSJ", LocalDate.now().minusDays(10 + i) + " 09:00");
            m.addProperty("JSSJ", LocalDate.now().minusDays(10 + i) + " 10:00");
            AppTest.server.list("meetings").add(m);
        }
        Activity main = home();
        ExpandableListView list = main.findViewById(R.id.exListView);
        AppTest.waitUntil(() -> AppTest.findText(list, "近期会议") != null);
        AppTest.pick(list, "往期会议");
        JoinListAdapter groups = (JoinListAdapter) list.getExpandableListAdapter();
        // The first load of the past group holds 20 meetings.
        assertEquals(20, groups.getChildrenCount(1));
        View refresh = main.findViewById(R.id.common_refresh_layout);
        // Scrolls to the last row, then drags the refresh layout up 100 px to load the next page.
        list.setSelection(list.getAdapter().getCount() - 1);
        AppTest.waitUntil(() -> true);
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 200, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 200, 0));
        // The second page adds the remaining 5 (20 + 5 = 25). The last copy, dated 34 days ago,
        // must be among them.
        AppTest.waitUntil(() -> groups.getChildrenCount(1) == 25);
        assertTrue(AppGrid.texts(list).contains("往期例会24"));
    }

    @Test
    public void weeklyPlanByWeek() {
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        // One plan is moved into this week (Wednesday) and the other into next week.
        AppTest.server.find("weekPlans", "XLH", "ZP01").addProperty("KSSJ", monday.plusDays(2) + " 14:30");
        AppTest.server.find("weekPlans", "XLH", "ZP02").addProperty("KSSJ", monday.plusDays(9) + " 10:00");
        Activity main = home();
        TabLayout tabs = main.findViewById(R.id.tab);
        AppTest.waitUntil(() -> tabs.getTabCount() == 2);
        tabs.getTabAt(1).select();
        ListView plans = main.findViewById(R.id.common_rl_lv);
        AppTest.reveal(plans, "校务会");  // the week's plans have room under the week strip
        assertFalse(AppGrid.texts(plans).contains("教学督导工作会"));
        ViewPager weeks = main.findViewById(R.id.meeting_schedule_pager);
        View week = null;  // the page in view: this week, which this school starts on Sunday
        // The page in view is the child whose left edge equals the pager's scroll position.
        for (int i = 0; i < weeks.getChildCount(); i++) if (weeks.getChildAt(i).getLeft() == weeks.getScrollX()) week = weeks.getChildAt(i);
        // Sunday of this week: ISO weekday % 7 days back. Wednesday (3) goes back 3 days; Sunday
        // (7) goes back 7 % 7 = 0, which is today.
        LocalDate sunday = LocalDate.now().minusDays(LocalDate.now().getDayOfWeek().getValue() % 7);
        int[] labels = {R.id.tvText1, R.id.tvText2, R.id.tvText3, R.id.tvText4, R.id.tvText5, R.id.tvText6, R.id.tvText7};
        // before starts at x=-1, so the first day passes the left-to-right check.
        int[] at = new int[2], label = new int[2], before = {-1, 0};
        for (int d = 0; d < 7; d++) {
            View day = AppTest.findText(week, String.valueOf(sunday.plusDays(d).getDayOfMonth()));  // fails when it has no room
            assertNotNull("day " + sunday.plusDays(d) + " not shown:\n" + AppTest.screen(week), day);
            // The day cell is the grandparent of its day-number text.
            View cell = (View) day.getParent().getParent();
            cell.getLocationOnScreen(at);
            assertTrue(at[0] > before[0] && (d == 0 || at[1] == before[1]));  // side by side in one row
            main.findViewById(labels[d]).getLocationOnScreen(label);
            assertTrue(Math.abs(label[0] - at[0]) <= 1);  // under its weekday
            before = at.clone();
        }
        // The next page is next week, where the later plan shows and this week's is gone.
        weeks.setCurrentItem(weeks.getCurrentItem() + 1);
        AppTest.waitUntil(() -> AppGrid.texts(plans).contains("教学督导工作会") && !AppGrid.texts(plans).contains("校务会"));
        AppTest.pick(plans, "教学督导工作会");
        Activity detail = AppTest.next(main);
        assertEquals(MeetingWeekDetailActivity.class, detail.getClass());
        AppGrid.waitFor(detail, "教学楼A座302");
    }

    @Test
    public void weekPlanRowsShowNoMustAttend() {
        // Moves one plan into this week so it shows on the plan tab.
        AppTest.server.find("weekPlans", "XLH", "ZP01").addProperty("KSSJ", LocalDate.now().with(DayOfWeek.MONDAY).plusDays(2) + " 14:30");
        Activity main = home();
        AppGrid.waitFor(main, "学期教学工作例会");
        assertTrue(AppTest.screen(main.findViewById(R.id.exListView)).contains("必须参加"));  // my meeting that I must attend still says so
        TabLayout tabs = main.findViewById(R.id.tab);
        AppTest.waitUntil(() -> tabs.getTabCount() == 2);
        tabs.getTabAt(1).select();
        ListView plans = main.findViewById(R.id.common_rl_lv);
        AppTest.reveal(plans, "校务会");
        // No plan row may carry the must-attend label.
        assertFalse(AppTest.screen(plans).contains("必须参加"));
    }

    @Test
    public void weekPlansLoadWhenTheServerDayFails() throws Exception {
        AppTest.server.find("weekPlans", "XLH", "ZP01").addProperty("KSSJ", LocalDate.now().with(DayOfWeek.MONDAY).plusDays(2) + " 14:30");
        // The original handler is kept and put back in finally, so the failing one does not
        // outlast the test.
        schoolserver.SchoolServer.Endpoint day = AppTest.endpoint("schedule/getCurrentOrWeek");
        // Every request for the server's current week now fails with an error code and message.
        AppTest.server.register("schedule/getCurrentOrWeek", r -> {
            throw new schoolserver.SchoolServer.Fail("0001", "服务繁忙");
        });
        try {
            Activity main = home();
            TabLayout tabs = main.findViewById(R.id.tab);
            AppTest.waitUntil(() -> tabs.getTabCount() == 2);
            tabs.getTabAt(1).select();
            AppTest.reveal(main.findViewById(R.id.common_rl_lv), "校务会");  // this week's plans, from the phone's date
        } finally {
            AppTest.server.register("schedule/getCurrentOrWeek", day);
        }
    }

    @Test
    public void weekPlanDetailAddsToMyMeetings() {
        Activity detail = AppTest.start(AppTest.route(MobileCampusStrings.meetingWeekDetail).putExtra("xlh", "ZP01"));
        AppGrid.waitFor(detail, "行政楼第一会议室");
        AppTest.tap(detail.getWindow().getDecorView(), "添加到个人会议");
        // Adding records the user in the plan's "mine" array, after which the button offers to
        // undo it.
        AppTest.waitUntil(() -> AppTest.server.find("weekPlans", "XLH", "ZP01").getAsJsonArray("mine").size() == 1);
        AppGrid.waitFor(detail, "取消添加到个人会议");
        // The plan then appears among the user's meetings on the main screen.
        AppGrid.waitFor(home(), "校务会");
    }

    @Test
    public void createMeetingWithSelectedPeople() {
        // A calendar provider from FrameworkDataTest is registered under the calendar authority
        // and calendar permissions are granted, so the app's event insert can be read back at the
        // end.
        Robolectric.setupContentProvider(FrameworkDataTest.CalendarProvider.class, "com.android.calendar");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // The welcome screen's next screen is taken so the create-meeting flag gets loaded.
        AppTest.next(welcome);
        AppTest.waitUntil(() -> GlobalParamInfo.getInstance().isCanCreateMeeting());
        Activity main = home();
        Activity form = open(main, main.findViewById(R.id.imgAdd));
        assertEquals(AddMeetingActivity.class, form.getClass());
        ((EditText) form.findViewById(R.id.meeting_title_input)).setText("实验室安全检查");
        ((EditText) form.findViewById(R.id.meeting_local_input)).setText("实验楼C305");
        // The start is tomorrow and the end the day after.
        pickTime(form.findViewById(R.id.meeting_start_time_input), 1);
        pickTime(form.findViewById(R.id.meeting_end_time_input), 2);
        select(form, form.findViewById(R.id.iv_compere), "计算机学院", "软件工程教研室", "王晓东");
        select(form, form.findViewById(R.id.iv_attend), "校长办公室", "赵丽华");
        select(form, form.findViewById(R.id.iv_must_attend), "赵丽华");
        // The must-attend counter reflects the one person chosen.
        assertEquals("已选择1人", ((TextView) form.findViewById(R.id.tv_must_attend_count)).getText().toString());
        AppTest.waitUntil(() -> ((ViewGroup) form.findViewById(R.id.meeting_outside_container)).getChildAt(0) instanceof OPPNameSmsEmailImpl);  // the send ways have come (they replace the rows)
        form.findViewById(R.id.meeting_outside_input).performClick();
        ArrayList<EditText> fields = new ArrayList<>();
        // The guest fields are collected in layout order: name, phone, email.
        collectEditTexts(form.findViewById(R.id.meeting_outside_container), fields);
        fields.get(0).setText("周工程师");
        fields.get(1).setText("13700000009");
        fields.get(2).setText("zhou@partner.example");
        form.findViewById(R.id.meeting_notify_one).performClick();
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_submit).getVisibility());
        AppTest.tap(form.getWindow().getDecorView(), "提交");
        AppTest.waitUntil(form::isFinishing);
        JsonObject created = AppTest.server.find("meetings", "TITLE", "实验室安全检查");
        // People are stored by user id, in JSON arrays.
        assertEquals("[\"T1001\"]", created.get("compere").toString());
        assertEquals("[\"T1002\"]", created.get("mustJoin").toString());
        assertEquals("13700000009", created.getAsJsonArray("outsiders").get(0).getAsJsonObject().get("PHONE").getAsString());
        // The created meeting must also be written as a calendar event with its title.
        android.database.Cursor events = form.getContentResolver().query(android.provider.CalendarContract.Events.CONTENT_URI, null, null, null, null);
        assertTrue(events.moveToFirst());
        assertEquals("实验室安全检查", events.getString(events.getColumnIndex("title")));
    }

    private static void collectEditTexts(View v, List<EditText> out) {
        if (v instanceof EditText) out.add((EditText) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectEditTexts(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void meetingEndingBeforeItStartsIsRefused() {
        Activity main = home();
        Activity form = open(main, main.findViewById(R.id.imgAdd));
        ((EditText) form.findViewById(R.id.meeting_title_input)).setText("时间填反的会议");
        ((EditText) form.findViewById(R.id.meeting_local_input)).setText("行政楼301会议室");
        // The start, two days ahead, lies after the end, one day ahead.
        pickTime(form.findViewById(R.id.meeting_start_time_input), 2);
        pickTime(form.findViewById(R.id.meeting_end_time_input), 1);
        int before = AppTest.server.list("meetings").size();
        com.pelnevel.android.report.mobile_campus.module.app.Taps.idle(1100); // submit drops taps within a second of the last (the wall clock's)
        form.findViewById(R.id.meeting_submit).performClick();
        AppTest.waitUntil(() -> AppGrid.toast().contains("会议开始时间大于结束时间"));  // the form has refused it
        assertFalse(form.isFinishing());
        // The refusal sends nothing, so the meeting count is unchanged.
        assertEquals(before, AppTest.server.list("meetings").size());
    }

    @Test
    public void studentsMayNotCreateMeetings() {
        AppTest.next(welcome);
        // The teacher's flag is confirmed true first, so the student's false flag below shows it
        // was cleared on the user switch.
        AppTest.waitUntil(() -> GlobalParamInfo.getInstance().isCanCreateMeeting());
        AppGrid.signIn("20230002");
        AppTest.waitUntil(() -> !GlobalParamInfo.getInstance().isCanCreateMeeting());
        Activity form = AppTest.start(AppTest.route(MobileCampusStrings.meetingCreate));
        AppTest.waitUntil(() -> true);
        // Without the right, the submit area is gone.
        assertEquals(View.GONE, form.findViewById(R.id.ll_submit).getVisibility());
    }

    /** Robolectric gives each test new app folders while AppPaths and FileProvider keep earlier ones: link the cache into this test's. */
    private static void meetingCacheInThisTest() throws Exception {
        // Clears FileProvider's static cache of path roots through reflection, so the roots are
        // worked out again for this test's folders.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        File files = RuntimeEnvironment.getApplication().getFilesDir(), cache = new File(AppPaths.meetingCacheDirectory);
        // If the meeting cache folder already lies under this test's files folder, it only needs
        // to exist.
        if (cache.getAbsolutePath().startsWith(files.getAbsolutePath())) {
            cache.mkdirs();
            return;
        }
        File here = new File(files, "meeting");
        here.mkdirs();
        cache.getParentFile().mkdirs();
        // The old folder's files are deleted so the folder can be removed and replaced by a
        // symbolic link to files/meeting.
        File[] old = cache.listFiles();
        for (int i = 0; old != null && i < old.length; i++) old[i].delete();
        cache.delete();
        java.nio.file.Files.createSymbolicLink(cache.toPath(), here.toPath());
    }

    @Test
    public void meetingDetailLeaveWithReasonAndAttachment() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain");
        Activity detail = detail("学期教学工作例会");
        AppGrid.waitFor(detail, "周工程师");
        AppTest.tap(detail.getWindow().getDecorView(), "请假");
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.ed)).setText("  ");
        reason.findViewById(R.id.tvConfirm).performClick();
        assertTrue(reason.isShowing());
        ((EditText) reason.findViewById(R.id.ed)).setText("外出培训");
        reason.findViewById(R.id.tvConfirm).performClick();
        AppTest.waitUntil(() -> meeting("HY1001").getAsJsonObject("joins").has("T1001"));
        JsonObject join = meeting("HY1001").getAsJsonObject("joins").getAsJsonObject("T1001");
        // A leave is stored as zt "0" with its reason.
        assertEquals("0", join.get("zt").getAsString());
        assertEquals("外出培训", join.get("reason").getAsString());

        meetingCacheInThisTest();
        AppTest.tap(detail.getWindow().getDecorView(), "会议议程.txt");
        // the file opens after its download; meanwhile the welcome screen's timer may have started the main tabs
        AppTest.waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null && Intent.ACTION_VIEW.equals(shadowOf(detail).peekNextStartedActivity().getAction()));
        // The opened file is shown by name, and the downloaded copy in the meeting cache is not
        // empty.
        Intent view = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("会议议程.txt", view.getData().getLastPathSegment());
        assertTrue(new File(AppPaths.meetingCacheDirectory, "会议议程.txt").length() > 0);
    }

    @Test
    public void acceptedAndDeclinedMeetingsShowDifferentStates() {
        JsonObject other = meeting("HY1001").deepCopy();  // a second meeting T1001 is invited to
        other.addProperty("XLH", "HY1003");
        other.addProperty("TITLE", "教研室工作例会");
        AppTest.server.list("meetings").add(other);
        try {
            // The copy is accepted and the original declined, giving one row in each state.
            AppTest.tap(detail("教研室工作例会").getWindow().getDecorView(), "参加");
            AppTest.waitUntil(() -> meeting("HY1003").getAsJsonObject("joins").has("T1001"));
            AppTest.tap(detail("学期教学工作例会").getWindow().getDecorView(), "请假");
            Dialog reason = ShadowDialog.getLatestDialog();
            ((EditText) reason.findViewById(R.id.ed)).setText("外出培训");
            reason.findViewById(R.id.tvConfirm).performClick();
            AppTest.waitUntil(() -> meeting("HY1001").getAsJsonObject("joins").has("T1001"));
            ExpandableListView list = home().findViewById(R.id.exListView);
            AppTest.waitUntil(() -> AppTest.findText(list, "教研室工作例会") != null && AppTest.findText(list, "学期教学工作例会") != null);
            // The two rows' state icons must differ in colour.
            assertNotEquals("an accepted meeting's state looks as a declined one's", state(list, "教研室工作例会"), state(list, "学期教学工作例会"));
        } finally {
            // The copy and the join are removed, so the shared seed data stays as it was.
            AppTest.server.list("meetings").remove(other);
            meeting("HY1001").getAsJsonObject("joins").remove("T1001");
        }
    }

    private static int state(View list, String title) {  // the colour of the shown meeting row's state icon
        View row = AppTest.findText(list, title);
        while (row.findViewById(R.id.imgState) == null) row = (View) row.getParent();
        return ((GradientDrawable) ((ImageView) row.findViewById(R.id.imgState)).getDrawable()).getColor().getDefaultColor();
    }



    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void hostPickerAddsAndShowsTheHost() {
        // The adapters are driven directly, without a RecyclerView. The FrameLayout only gives the
        // inflation a parent and a context.
        CompereAdapter hosts = new CompereAdapter();
        int[] adds = {0};
        hosts.setAddListener(() -> adds[0]++);
        RecyclerView.Adapter cells = hosts;
        RecyclerView.ViewHolder cell = cells.createViewHolder(new android.widget.FrameLayout(welcome), 0);
        cells.bindViewHolder(cell, 0);
        // With no entries, position 0 is the add cell, and clicking it calls the add listener
        // once.
        cell.itemView.performClick();
        assertEquals(1, adds[0]);
        Entry host = new Entry();
        host.value = "王晓东";
        List<Entry> chosen = new ArrayList<>();
        chosen.add(host);
        hosts.setEntries(chosen);
        // After one host is set, position 0 binds that host's name.
        cells.bindViewHolder(cell, 0);
        assertEquals("王晓东", ((TextView) cell.itemView.findViewById(R.id.choose_name)).getText().toString());
        PersonAdapter people = new PersonAdapter();
        people.setEntries(chosen);
        assertEquals(2, people.getItemCount());  // the person and the add cell
    }

    @Test
    public void meetingGoneFromTheServerShowsItsAnswer() {
        Activity detail = AppTest.start(AppTest.route(MobileCampusStrings.meetingDetail).putExtra("xlh", "HY9999"));
        // The answer may come as a plain toast text or inside a toast's custom view; either
        // counts.
        AppTest.waitUntil(() -> ShadowToast.showedToast("会议不存在") || ShadowToast.getLatestToast() != null
                && ShadowToast.getLatestToast().getView() != null && AppTest.screen(ShadowToast.getLatestToast().getView()).contains("会议不存在"));
        // No attend button may be visible for a missing meeting.
        assertEquals(null, visible(detail.getWindow().getDecorView(), R.id.tvNoAttend));
    }

    @Test
    public void scannedCodeChecksIn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity detail = detail("学期教学工作例会");
        detail.findViewById(R.id.mRightImage1).performClick();
        // The scan is started for a result on the scanner activity.
        Intent scan = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(ScanBookQRNewActivity.class.getName(), scan.getComponent().getClassName());
        // The scan start also sits in the plain started queue; taking it here leaves the attend
        // screen as the next one.
        shadowOf(detail).getNextStartedActivity();
        // The scanner's result is JSON naming a meeting sign-in code and the meeting.
        shadowOf(detail).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "{\"qrcode_type\":\"meetingPlan_sign\",\"meetingId\":\"HY1001\"}"));
        Activity attend = AppTest.next(detail);
        assertEquals(MeetingAttendActivity.class, attend.getClass());
        AppTest.tap(attend.getWindow().getDecorView(), "签到");
        AppTest.waitUntil(() -> meeting("HY1001").getAsJsonArray("signed").size() == 1);
        // The signed list holds the scanning user's id.
        assertEquals("T1001", meeting("HY1001").getAsJsonArray("signed").get(0).getAsString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theHomeScreensScanChecksIn() throws Exception {
        Activity main = AppTest.next(welcome);
        AppTest.touch(main.getWindow().getDecorView(), "扫一扫");
        // The home screen's scan entry hands the same code to the attend screen.
        AppTest.scan(main, "{\"qrcode_type\":\"meetingPlan_sign\",\"meetingId\":\"HY1001\"}");
        Activity attend = AppTest.next(main);
        assertEquals(MeetingAttendActivity.class, attend.getClass());
        AppTest.tap(attend.getWindow().getDecorView(), "签到");
        AppTest.waitUntil(() -> meeting("HY1001").getAsJsonArray("signed").size() == 1);

        // The second user is not on the attendee list, so the sign-in is refused with a toast.
        Activity student = AppGrid.signIn("20230002");  // not invited: the refusal says why
        AppTest.touch(student.getWindow().getDecorView(), "扫一扫");
        AppTest.scan(student, "{\"qrcode_type\":\"meetingPlan_sign\",\"meetingId\":\"HY1001\"}");
        AppTest.tap(AppTest.next(student).getWindow().getDecorView(), "签到");
        AppTest.waitUntil(() -> AppGrid.toast().contains("您不是本次会议的参会人员"));
    }

    @Test
    public void signInManagementByCodeAndByHand() {
        // Three more attendees are added, so six people are unsigned.
        for (String id : new String[]{"20230001", "20230002", "Q1001"}) meeting("HY1002").getAsJsonArray("attendees").add(id);
        Activity detail = detail("软件工程课程建设研讨");
        Activity sign = open(detail, detail.findViewById(R.id.mRightImage1));
        assertEquals(MeetingSignActivity.class, sign.getClass());
        AppGrid.waitFor(sign, "赵丽华");
        GridView unsigned = (GridView) ((ViewGroup) sign.findViewById(R.id.unsign_grid_view)).findViewById(R.id.gridView);
        AppTest.waitUntil(() -> unsigned.getAdapter() != null && unsigned.getAdapter().getCount() == 6);
        AppTest.tap(unsigned, "周敏");  // the sixth, on the grid's second row
        AppTest.waitUntil(() -> meeting("HY1002").getAsJsonArray("signed").size() == 1);
        // The tapped person's id is the one signed.
        assertEquals("Q1001", meeting("HY1002").getAsJsonArray("signed").get(0).getAsString());
        AppTest.waitUntil(() -> unsigned.getAdapter().getCount() == 5);
        // A long click on the QR code signs in a second person.
        sign.findViewById(R.id.imgQRCode).performLongClick();
        AppTest.waitUntil(() -> meeting("HY1002").getAsJsonArray("signed").size() == 2);
    }

    @Test
    public void attendeeSituationAndLeaveRequest() {
        Activity detail = detail("软件工程课程建设研讨");
        AppTest.tap(detail.getWindow().getDecorView(), "参会情况");
        Activity situation = AppTest.next(detail);
        assertEquals(MeetingStaffSituationActivity.class, situation.getClass());
        AppGrid.waitFor(situation, "赵丽华");
        ExpandableListView groups = situation.findViewById(R.id.exListView);
        AppTest.waitUntil(() -> AppTest.findText(groups, "王晓东") != null);
        View me = AppTest.findText(groups, "王晓东");
        while (me.findViewById(R.id.imgMinus) == null) me = (View) me.getParent();
        // The walk upward stops at the first ancestor holding a minus icon, which is the user's
        // own row.
        AppTest.roomy(me.findViewById(R.id.imgMinus)).performClick();  // the user's own minus shows
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.ed)).setText("临时有课");
        reason.findViewById(R.id.tvConfirm).performClick();
        AppTest.waitUntil(situation::isFinishing);
        // The leave reason entered in the dialog is stored on the user's join.
        assertEquals("临时有课", meeting("HY1002").getAsJsonObject("joins").getAsJsonObject("T1001").get("reason").getAsString());
    }

    @Test
    public void announcementsPublishedAndListed() {
        Activity detail = detail("软件工程课程建设研讨");
        AppTest.tap(detail.getWindow().getDecorView(), "公告");
        Activity notices = AppTest.next(detail);
        assertEquals(MeetingAnnouncementActivity.class, notices.getClass());
        ((EditText) notices.findViewById(R.id.etContent)).setText("请携带课程建设方案");
        AppTest.tap(notices.getWindow().getDecorView(), "发布");
        View confirm = null;  // the confirmation: the list's loading dialog may show over it
        // The last showing dialog that has a confirm button is taken as the confirmation.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.dialog_custom_content_tv_sure_btn) != null) confirm = d.getWindow().getDecorView();
        AppTest.touch(confirm, "确定");
        AppTest.waitUntil(() -> meeting("HY1002").getAsJsonArray("notices").size() == 1);
        AppTest.waitUntil(() -> ((EditText) notices.findViewById(R.id.etContent)).length() == 0);  // the reply has come: the list reloads
        AppGrid.waitFor(notices, "请携带课程建设方案");
        notices.onBackPressed();
        // Leaving passes back 1 in "meetingNotice".
        assertEquals(1, shadowOf(notices).getResultIntent().getIntExtra("meetingNotice", 0));
    }

    @Test
    public void reportViewedSharedAndHidden() {
        // The report gets content and a picture name before a second teacher logs in to view it.
        meeting("HY0901").getAsJsonObject("report").addProperty("MEETING_CONTENT", "检查安排已发各学院。");
        meeting("HY0901").getAsJsonObject("report").addProperty("PIC", "plan.jpg");
        AppTest.login("T1002", "123456");
        Activity detail = detail("开学工作部署会");
        AppTest.tap(detail.getWindow().getDecorView(), "会议报告");
        Activity report = AppTest.next(detail);
        assertEquals(MeetingReportShowActivity.class, report.getClass());
        WebView web = report.findViewById(R.id.reportWebview);
        AppTest.waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        String page = AppGrid.page(web);
        // The page shows the content, and the image URL is built from the server URL, the common
        // image path and the picture name.
        assertTrue(page, page.contains("检查安排已发各学院。") && page.contains(AppTest.url + "/appstores/common/image/plan.jpg"));
        AppTest.waitUntil(() -> true);
        ClipboardManager clipboard = (ClipboardManager) report.getSystemService(Context.CLIPBOARD_SERVICE);
        // The share button is clicked again until the clipboard holds the link.
        AppTest.waitUntil(() -> {
            report.findViewById(R.id.mRightImage1).performClick();
            return clipboard.getText() != null;
        });
        String link = AppTest.url + "/mobileapi_ydxy/open/meeting/share/HY0901";
        assertEquals(link, clipboard.getText().toString());
        Intent chooser = shadowOf(report).getNextStartedActivity();
        // The chooser wraps the send intent, whose text is the same share link.
        assertEquals(link, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        report.findViewById(R.id.mRightImage2).performClick();
        // The second button hides the report, which the server stores as reportOpen "0".
        AppTest.waitUntil(() -> "0".equals(meeting("HY0901").get("reportOpen").getAsString()));
        AppTest.waitUntil(() -> ShadowToast.showedToast("关闭，会议报告内容均不可见"));  // the page has the reply: its switch state changes only then
        report.onBackPressed();
        // The new switch state "0" goes back to the detail screen.
        assertEquals("0", shadowOf(report).getResultIntent().getStringExtra("switchState"));
    }

    @Test
    public void reportWrittenWithPhoto() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppTest.login("T1002", "123456");
        Activity detail = detail("学期教学工作例会");
        AppTest.tap(detail.getWindow().getDecorView(), "会议报告");
        Activity report = AppTest.next(detail);
        AppTest.tap(report.getWindow().getDecorView(), "编辑报告");
        Activity edit = AppTest.next(report);
        assertEquals(MeetingReportEditActivity.class, edit.getClass());
        ((EditText) edit.findViewById(R.id.edit_content)).setText("确定了期中教学检查安排。");
        edit.findViewById(R.id.image_album).performClick();
        Intent picker = shadowOf(edit).getNextStartedActivityForResult().intent;
        // The photo is three bytes in a storage subfolder of the cache.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "storage/board.jpg");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // The same path is picked twice, which gives two cells.
        picked.add(photo.getPath());
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        RecyclerView photos = edit.findViewById(R.id.photoAdapter);
        AppTest.waitUntil(() -> !photos.isLayoutRequested());
        assertEquals(2, photos.getChildCount());  // both photos on the screen, side by side
        for (int i = 0; i < 2; i++) {
            AppTest.roomy(photos.getChildAt(i).findViewById(R.id.img));
            ImageView delete = AppTest.roomy(photos.getChildAt(i).findViewById(R.id.imgDelete));
            assertEquals(delete.getDrawable().getIntrinsicHeight(), delete.getHeight());  // the whole icon below its photo
        }
        // Deleting the second cell leaves one photo, so the report keeps one picture.
        photos.getChildAt(1).findViewById(R.id.imgDelete).performClick();
        edit.findViewById(R.id.mRightText).performClick();
        AppTest.waitUntil(edit::isFinishing);
        JsonObject saved = meeting("HY1001").getAsJsonObject("report");
        assertEquals("确定了期中教学检查安排。", saved.get("MEETING_CONTENT").getAsString());
        // The server keeps only the file name.
        assertEquals("board.jpg", saved.get("PIC").getAsString());
        java.util.regex.Matcher img = java.util.regex.Pattern.compile("<img src=\"([^\"]+)\"").matcher(AppGrid.page(report.findViewById(R.id.reportWebview)));
        assertTrue(img.find());
        // The page's image URL must serve back the exact uploaded bytes.
        try (java.io.InputStream in = new java.net.URL(img.group(1)).openStream()) {
            org.junit.Assert.assertArrayEquals(new byte[]{1, 2, 3}, in.readAllBytes());
        }
    }
}
