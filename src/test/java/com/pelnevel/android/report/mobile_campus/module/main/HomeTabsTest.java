/*
 * Drives the home tab's inner pager to the i-Campus, i-Office and credit-cloud pages and checks
 * what each section opens. Most tests change the test server's campus data before logging in, and
 * resetServer puts it back after each test. The main schedule test dates one server day today,
 * copies it to a neighbouring day of the same week with its own title, then checks the seven-cell
 * week row's layout, labels, picked and dotted days, and switching between days. onHomeTab logs
 * in, waits for all four inner pages, then jumps to the requested one.
 */
package com.pelnevel.android.report.mobile_campus.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.view.CenterDetailActivity;
import com.pelnevel.android.report.mobile_campus.module.main.view.ICampusFragment;
import com.pelnevel.android.report.mobile_campus.module.main.view.NewsActivity;
import com.pelnevel.android.testing.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.function.IntUnaryOperator;

/** The home tab's own tabs after the micro-portal: i-Campus, i-Office and the credit cloud with its center pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    /**
     * Waits for four pages because the inner tabs load after the screen opens, and setCurrentItem
     * on a shorter adapter would not select the intended page; index 1 is i-Campus, 2 i-Office, 3
     * the credit cloud.
     */
    static Activity onHomeTab(int index) {
        Activity main = Screens.loginToMain("T1001");
        ViewPager pager = Screens.home(main).getView().findViewById(R.id.vp_pager);
        AppTest.waitUntil(() -> pager.getAdapter().getCount() == 4);
        pager.setCurrentItem(index, false);
        return main;
    }

    /**
     * Needed because tests replace or extend campus, course, duty and schedule data in the server
     * state.
     */
    @After
    public void resetServer() {
        AppTest.resetServer();
    }

    /**
     * Horizontal centre on screen, used to line labels up with day cells; a view at x 100 with
     * width 60 gives 130.
     */
    private static float centre(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return at[0] + v.getWidth() / 2f;
    }

    @Test
    public void campusSectionsOpenCourseAndTodaysSchedule() {
        AppTest.startServer();
        // The first schedule day is dated today, so its items are the ones shown on opening.
        JsonObject day = AppTest.server.state.getAsJsonObject("campus").getAsJsonObject("SCHEDULE")
                .getAsJsonArray("SCHEDULEDATA").get(0).getAsJsonObject();
        day.addProperty("rq", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        Calendar other = Calendar.getInstance();  // another day of this week, with an item of its own
        // Today is the week's first day: step forward, else step back, so the other day always
        // stays in this week; e.g. a Sunday-first week on Sunday gives Monday, and on Wednesday
        // gives Tuesday.
        other.add(Calendar.DAY_OF_MONTH, other.get(Calendar.DAY_OF_WEEK) == other.getFirstDayOfWeek() ? 1 : -1);
        JsonObject otherDay = day.deepCopy();
        otherDay.addProperty("rq", new SimpleDateFormat("yyyy-MM-dd").format(other.getTime()));
        // A distinct title lets the test tell which day's items are on screen.
        otherDay.getAsJsonArray("detail").get(0).getAsJsonObject().addProperty("TITLE", "周例会");
        AppTest.server.state.getAsJsonObject("campus").getAsJsonObject("SCHEDULE").getAsJsonArray("SCHEDULEDATA").add(otherDay);
        Activity main = onHomeTab(1);
        AppTest.reveal(main.getWindow().getDecorView(), "教研会");
        assertNotNull(AppTest.reveal(main.getWindow().getDecorView(), "高等数学"));
        assertNotNull(AppTest.reveal(main.getWindow().getDecorView(), "行政值班"));

        // Looking for the more link inside the duty title's parent picks the duty card's link and
        // not another section's.
        AppTest.tap((View) AppTest.reveal(main.getWindow().getDecorView(), "值班/").getParent(), "更多");  // the duty card's
        assertEquals(AppTest.url + "/h5/duty", ((AppInfo) Screens.started(main).getSerializableExtra("appInfo")).getURL());
        // Granted beforehand so the confirmed call can start without the test answering a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Screens.tap(main, "王晓东  13800000001");  // the person on duty: a call, once confirmed
        AppTest.touch(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("tel:13800000001", Screens.started(main).getData().toString());

        Screens.tap(main, "数据结构");
        Intent course = Screens.started(main);
        assertEquals(MobileCampusStrings.scheduleCourseDetail, course.getAction());
        assertEquals("c1", course.getStringExtra("xlh"));

        Screens.tap(main, "教研会");
        Intent schedule = Screens.started(main);
        assertEquals(MobileCampusStrings.scheduleDetail, schedule.getAction());
        assertEquals("s1", schedule.getStringExtra("xlh"));

        Screens.tap(main, "小组件使用说明");
        assertEquals(com.pelnevel.android.lyyd.timetable.view.AppWidgetGuideActivity.class.getName(), Screens.started(main).getComponent().getClassName());

        // the week row: seven equal cells across the width under 日 一 … 六, today picked, a day with items dotted
        AppTest.reveal(main.getWindow().getDecorView(), "教研会");
        View row = main.findViewById(R.id.schedule_week_day);
        ViewGroup cells = row.findViewById(com.pelnevel.android.lyyd.schedule.R.id.date_container);
        int[] labels = {R.id.tvText1, R.id.tvText2, R.id.tvText3, R.id.tvText4, R.id.tvText5, R.id.tvText6, R.id.tvText7};
        assertEquals(((View) row.getParent()).getWidth(), row.getWidth());
        assertEquals(7, cells.getChildCount());
        Calendar c = Calendar.getInstance();
        // Cell index of today counted from the locale's first weekday; e.g. Wednesday (4) with
        // Sunday first (1) gives 3, and Sunday (1) with Monday first (2) gives 6. otherAt is the
        // neighbouring cell on the side the other day was moved to.
        int today = (c.get(Calendar.DAY_OF_WEEK) - c.getFirstDayOfWeek() + 7) % 7, otherAt = today + (other.after(c) ? 1 : -1);
        // Rewinding to the week's first day lets the loop walk the cells in order, one day per
        // step.
        c.add(Calendar.DAY_OF_MONTH, -today);
        StringBuilder week = new StringBuilder();
        for (int i = 0; i < 7; i++, c.add(Calendar.DAY_OF_MONTH, 1)) {
            week.append(c.get(Calendar.DAY_OF_MONTH)).append('\n');
            View cell = AppTest.roomy(cells.getChildAt(i));
            // Each cell must take a seventh of the row width, within one pixel.
            assertEquals(row.getWidth() / 7f, cell.getWidth(), 1);
            TextView label = ((View) row.getParent()).findViewById(labels[i]);
            assertEquals("日一二三四五六".substring(i, i + 1), label.getText().toString());
            assertEquals(centre(label), centre(cell), 1);
        }
        // The cells read as each day number followed by a newline, e.g. "28\n29\n30\n1\n2\n3\n4\n"
        // across a month end.
        assertEquals(week.toString(), AppTest.screen(cells));
        // Reads the text colour of the day number in cell i, which shows which day is picked.
        IntUnaryOperator number = i -> ((TextView) cells.getChildAt(i).findViewById(com.pelnevel.android.lyyd.schedule.R.id.dateview_content)).getCurrentTextColor();
        assertEquals(Color.WHITE, number.applyAsInt(today));  // picked: white on the red circle
        assertNotNull(((ImageView) cells.getChildAt(otherAt).findViewById(com.pelnevel.android.lyyd.schedule.R.id.dateview_dot)).getDrawable());
        AppTest.touch(cells, String.valueOf(other.get(Calendar.DAY_OF_MONTH)));  // that day's items in place of today's
        AppTest.waitUntil(() -> Screens.find(main, "周例会") != null && Screens.find(main, "教研会") == null);
        assertEquals(Color.WHITE, number.applyAsInt(otherAt));
        assertNotEquals(Color.WHITE, number.applyAsInt(today));
        // The cell after the later of the two touched days, wrapping to the start; e.g. today 6
        // and otherAt 5 give 0, and today 2 and otherAt 1 give 3.
        AppTest.touch(cells.getChildAt((Math.max(today, otherAt) + 1) % 7));  // a day with no items: a line saying so
        AppTest.waitUntil(() -> Screens.find(main, "周例会") == null && Screens.find(main, "暂无数据") != null);
        TextView empty = Screens.find(main, "暂无数据");
        // Checks the empty text is really laid out with a size, not just present in the view tree.
        assertTrue(empty.isShown() && !empty.isLayoutRequested() && empty.getWidth() > 0 && empty.getHeight() > 0);
    }

    @Test
    public void campusScheduleWithoutDaysSaysEmpty() {
        AppTest.startServer();
        // Removing the key entirely, rather than emptying it, checks the missing-list case.
        AppTest.server.state.getAsJsonObject("campus").getAsJsonObject("SCHEDULE").remove("SCHEDULEDATA");
        Activity main = onHomeTab(1);
        RecyclerView list = Screens.fragment(main, ICampusFragment.class).getView().findViewById(R.id.common_refresh_lv);
        View row = AppTest.reveal(list, "日程");
        while (row.getParent() != list) row = (View) row.getParent();
        // Climbing to the list's direct child gives the title row's adapter position; two on skips
        // the week row to the row of items.
        int under = list.getChildAdapterPosition(row) + 2;  // past the week row
        // The condition keeps scrolling until that position has a bound view.
        AppTest.reveal(list, () -> list.getLayoutManager().findViewByPosition(under) != null);
        assertNotNull(AppTest.findText(list.getLayoutManager().findViewByPosition(under), "暂无数据"));
    }

    @Test
    public void officeSectionsOpenTodoAndMessage() {
        Activity main = onHomeTab(2);
        // Waiting for the repair item makes sure the office sections have loaded before any tap.
        AppTest.waitUntil(() -> Screens.find(main, "空调不制冷") != null);

        Screens.tap(main, "请假申请");
        Intent todo = Screens.started(main);
        assertEquals(MobileCampusStrings.oaTodoDetail, todo.getAction());
        assertEquals("db", todo.getStringExtra("type"));

        Screens.tap(main, "系统维护通知");
        Intent message = Screens.started(main);
        assertEquals(MobileCampusStrings.mainNotificationDetailRoute, message.getAction());
        assertEquals("m1", message.getStringExtra("xlh"));

        Screens.tap(main, "空调不制冷");
        assertEquals(AppTest.url + "/h5/repair/1", ((AppInfo) Screens.started(main).getSerializableExtra("appInfo")).getURL());
    }

    @Test
    public void creditCloudCenterDetailAndNews() {
        Activity main = onHomeTab(3);
        Screens.tap(main, "图书馆");  // the card's quick app
        Intent quick = Screens.started(main);
        assertEquals(MobileCampusStrings.lightRoute, quick.getAction());
        assertEquals("library", ((AppInfo) quick.getSerializableExtra("appInfo")).getYYID());

        Screens.tap(main, "学生中心");
        // The started intent is only recorded, so it is launched here to get the center page
        // itself.
        Activity center = AppTest.start(Screens.started(main));
        assertTrue(center instanceof CenterDetailActivity);
        AppTest.waitUntil(() -> Screens.find(center, "运动会报名") != null);

        Screens.tap(center, "一卡通");
        Intent hall = Screens.started(center);
        assertEquals(MobileCampusStrings.lightRoute, hall.getAction());
        assertEquals("card", ((AppInfo) hall.getSerializableExtra("appInfo")).getYYID());

        Screens.tap(center, "更多");
        // The news list is launched from the recorded intent in the same way.
        Activity news = AppTest.start(Screens.started(center));
        assertTrue(news instanceof NewsActivity);
        Screens.tap(news, "运动会报名");
        Intent page = Screens.started(news);
        assertEquals(MobileCampusStrings.lightRoute, page.getAction());
        assertEquals(AppTest.url + "/h5/news/12", ((AppInfo) page.getSerializableExtra("appInfo")).getURL());
    }

    @Test
    public void campusSectionsWithNoCourseOrDutySayEmpty() {
        AppTest.startServer();
        JsonObject campus = AppTest.server.state.getAsJsonObject("campus");
        // Empty arrays are used here, unlike the schedule test, so the keys stay but hold nothing.
        campus.getAsJsonObject("COURSE").add("COURSEDATA", new JsonArray());
        campus.getAsJsonObject("dutyPlan").add("dutyPlanList", new JsonArray());
        Activity main = onHomeTab(1);
        RecyclerView list = Screens.fragment(main, ICampusFragment.class).getView().findViewById(R.id.common_refresh_lv);
        for (String title : new String[] {"值班/", "课表"}) {  // the row under each section's title
            View row = AppTest.reveal(list, title);
            while (row.getParent() != list) row = (View) row.getParent();
            // One on, not two, since these sections have no week row between title and items.
            int under = list.getChildAdapterPosition(row) + 1;
            AppTest.reveal(list, () -> list.getLayoutManager().findViewByPosition(under) != null);
            assertNotNull(AppTest.findText(list.getLayoutManager().findViewByPosition(under), "暂无数据"));
        }
    }
}
