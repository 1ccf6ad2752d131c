package com.pelnevel.android.lyyd.timetable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.WheelView;
import com.pelnevel.android.lyyd.timetable.view.TimetableActivity;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.testing.AppGrid;
import com.pelnevel.android.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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

    @Test
    public void weekGridWithTermAndWeekChoice() {
        Activity main = timetable("20230001");
        assertEquals(TimetableActivity.class, main.getClass());
        try { AppTest.waitUntil(() -> false); } catch (AssertionError e) { }
        android.view.ViewGroup box = main.findViewById(com.pelnevel.android.lyyd.timetable.R.id.timetable_week_view_course_box);
        System.out.println("BOX " + box.getWidth() + " " + box.getChildCount() + " " + box.getViewTreeObserver().isAlive());
        AppGrid.waitFor(main, "软件工程\n@教学楼A101");
        assertTrue(AppTest.screen(main).contains("第16周"));
        AppTest.tap(main.getWindow().getDecorView(), "第16周");
        PopupWindow weeks = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) ((ViewGroup) weeks.getContentView()).getChildAt(0);
        assertEquals("第16周 (本周)", ((TextView) list.getAdapter().getView(15, null, list)).getText().toString());
        list.performItemClick(null, 16, 16);
        AppGrid.waitFor(main, "数据结构\n@教学楼B203");
        assertFalse(AppGrid.texts(main).contains("软件工程"));

        main.findViewById(R.id.mRightImage1).performClick();
        Dialog terms = ShadowDialog.getLatestDialog();
        WheelView wheel = terms.findViewById(com.pelnevel.android.lyyd.timetable.R.id.wl_chooseterm);
        wheel.setCurrentItem(2);
        terms.findViewById(com.pelnevel.android.lyyd.timetable.R.id.tv_finish).performClick();
        AppGrid.waitFor(main, "第1周");
        System.out.println("TERM2 " + AppGrid.texts(main));
    }
}
