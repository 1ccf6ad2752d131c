package com.pelnevel.android.lyyd.timetable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.timetable.util.TimetableUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.WheelView;
import com.pelnevel.android.lyyd.timetable.view.CourseDetailActivity;
import com.pelnevel.android.lyyd.timetable.view.TimetableActivity;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.testing.AppGrid;
import com.pelnevel.android.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The timetable app from the app grid: week grid, course detail, electives, edits, class timetable, widgets, reminders, watch. */
@RunWith(RobolectricTestRunner.class)
public class TimetableJobsTest {

    /** First start on this phone (the privacy agreement sets up the database), login, then the app grid's timetable. */
    static Activity timetable(String user) {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        AppTest.useSchool();
        AppTest.start(AppTest.route("mobile_campus_launch_common"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRightBtn).performClick();
        AppTest.login(user, "123456");
        return AppGrid.open("timetable", "课表");
    }

    /** Waits, with the clock running (course boxes appear after their show animation), until the screen shows the text. */
    static void see(Activity activity, String text) {
        long end = System.currentTimeMillis() + 15000;
        while (!AppGrid.texts(activity).contains(text)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no \"" + text + "\" on " + activity.getClass().getSimpleName() + ":\n" + AppGrid.texts(activity));
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            SystemClock.sleep(10);
        }
    }

    /** Lets the replies still on their way arrive, with the clock running, for a second. */
    static void settle() {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            SystemClock.sleep(20);
        }
    }

    /** Waits (clock running) for a visible view showing exactly this text and taps it: a list row through its list, else its first clickable ancestor. */
    static void tap(View root, String text) {
        long end = System.currentTimeMillis() + 15000;
        while (AppTest.findText(root, text) == null) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no \"" + text + "\" shown:\n" + AppGrid.texts(root));
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            SystemClock.sleep(10);
        }
        View v = AppTest.findText(root, text);
        while (v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                break;
            }
            if (v.hasOnClickListeners()) {
                v.performClick();
                break;
            }
            v = (View) v.getParent();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The course box showing this text on the week grid, tapped. */
    static void tapCourse(Activity main, String text) {
        see(main, text);
        View box = AppTest.findText(main.getWindow().getDecorView(), text);
        ((View) box.getParent()).performClick();
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
    }

    @Test
    public void weekGridWithTermAndWeekChoice() {
        Activity main = timetable("20230001");
        assertEquals(TimetableActivity.class, main.getClass());
        see(main, "软件工程\n@教学楼A101");
        TextView title = main.findViewById(R.id.toolBar_title);
        assertEquals("第16周", title.getText().toString());
        title.performClick();
        ListView weeks = (ListView) ((ViewGroup) popup().getContentView()).getChildAt(0);
        assertEquals(20, weeks.getCount());
        assertEquals("第16周 (本周)", ((TextView) weeks.getAdapter().getView(15, null, weeks)).getText().toString());
        weeks.performItemClick(null, 16, 16);
        see(main, "数据结构\n@教学楼B203");
        assertFalse(AppGrid.texts(main).contains("软件工程"));

        main.findViewById(R.id.mRightImage1).performClick();
        Dialog terms = ShadowDialog.getLatestDialog();
        ((WheelView) terms.findViewById(R.id.wl_chooseterm)).setCurrentItem(2);
        terms.findViewById(R.id.tv_finish).performClick();
        AppTest.waitUntil(() -> TimetableUtil.hasLocalTimetable("2026-2027", "2"));
        settle();
        see(main, "第1周");
        title.performClick();
        ((ListView) ((ViewGroup) popup().getContentView()).getChildAt(0)).performItemClick(null, 1, 1);
        see(main, "操作系统\n@实验楼C305");
        assertEquals("03月", ((TextView) main.findViewById(R.id.timetable_tv_month)).getText().toString());
    }

    @Test
    public void courseDetailShowsPlaceTimeRatesAndLeaves() {
        Activity main = timetable("20230001");
        tapCourse(main, "软件工程\n@教学楼A101");
        Activity detail = AppTest.next(main);
        assertEquals(CourseDetailActivity.class, detail.getClass());
        see(detail, "2人");
        String shown = AppGrid.texts(detail);
        System.out.println("DETAIL " + shown);
        assertTrue(shown, shown.contains("王晓东") && shown.contains("50%") && shown.contains("75.0") && shown.contains("92") && shown.contains("陈静"));
        ListView leaves = detail.findViewById(R.id.leave_student_list_view);
        leaves.performItemClick(null, 1, 1);
        String leave = AppTest.screen(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        System.out.println("LEAVE " + leave);
        assertTrue(leave, leave.contains("发烧"));
    }

    @Test
    public void classmatesAndTopScorers() {
        Activity main = timetable("20230001");
        tapCourse(main, "软件工程\n@教学楼A101");
        Activity detail = AppTest.next(main);
        see(detail, "2人");
        detail.findViewById(R.id.ll_tongmendizi).performClick();
        Activity classmates = AppTest.next(detail);
        see(classmates, "陈静");
        assertTrue(AppGrid.texts(classmates).contains("李明"));
        assertTrue(AppGrid.texts(classmates).contains("病假"));
        detail.findViewById(R.id.ll_zgfbcz).performClick();
        Activity top = AppTest.next(detail);
        see(top, "李明");
        assertFalse(AppGrid.texts(top).contains("陈静"));
    }

    @Test
    public void electiveBrowserInThreeStepsWithConflictPrompt() {
        Activity main = timetable("20230001");
        main.findViewById(R.id.timetable_iv_audit_class_btn).performClick();
        Activity academies = AppTest.next(main);
        see(academies, "计算机学院");
        tap(academies.getWindow().getDecorView(), "计算机学院");
        Activity college = AppTest.next(academies);
        see(college, "人工智能导论");
        assertTrue(AppGrid.texts(college).contains("数据库原理"));
        college.findViewById(R.id.mRightText).performClick();
        PopupWindow filter = popup();
        GridView majors = filter.getContentView().findViewById(R.id.popup_choose_course_filter_gv_all_majors);
        AppTest.waitUntil(() -> AppGrid.position(majors, "计算机科学与技术") > 0);
        int jk = AppGrid.position(majors, "计算机科学与技术");
        majors.performItemClick(majors.getAdapter().getView(jk, null, majors), jk, jk);
        filter.dismiss();
        AppTest.waitUntil(() -> !AppGrid.texts(college).contains("人工智能导论"));
        tap(college.getWindow().getDecorView(), "数据库原理");
        Activity sections = AppTest.next(college);
        see(sections, "教学楼B101");
        ExpandableListView list = sections.findViewById(R.id.common_refresh_pinned_header_expandlv);
        list.getExpandableListAdapter().getChildView(0, 0, false, null, list).findViewById(R.id.add_course_list_child_item_tv_add_btn).performClick();
        AppTest.waitUntil(() -> ShadowDialog.getLatestDialog() != null && AppTest.screen(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("时间冲突"));
        confirm();
        AppTest.waitUntil(() -> AppTest.server.find("courses", "classid", "E2").getAsJsonArray("users").toString().contains("20230001"));
    }
}
