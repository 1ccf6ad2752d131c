package com.pelnevel.android.lyyd.schedule;

import static com.pelnevel.android.testing.Running.see;
import static com.pelnevel.android.testing.Running.settle;
import static com.pelnevel.android.testing.Running.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.schedule.entity.CourseDetail;
import android.view.View;
import com.google.gson.JsonObject;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.WheelScrollListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.WheelView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;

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
@Config(qualifiers = "w400dp-h1600dp")
public class ScheduleJobsTest {

    /** First start on this phone (the privacy agreement sets up the database), login, then the app grid's schedule. */
    static Activity schedule(String user) {
        AppTest.useSchool();
        AppTest.start(AppTest.route("mobile_campus_launch_common"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRightBtn).performClick();
        AppTest.login(user, "123456");
        Activity launch = AppGrid.open("schedule", "日程");
        Activity main = AppTest.next(launch);
        assertEquals(ScheduleMainActivity.class, main.getClass());
        return main;
    }

    static void pickDay(Activity main, LocalDate day) {
        ((CalendarView) main.findViewById(R.id.calendarView)).scrollToCalendar(day.getYear(), day.getMonthValue(), day.getDayOfMonth());
    }

    /** Picks an item of the add menu the toolbar's plus opens. */
    static void addMenu(Activity main, String item) {
        main.findViewById(R.id.mRightImage1).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(menu.getContentView(), item);
    }

    /** Sets the time dialog (ExamTimeDialog) the tapped field opened to a day from today at an hour, and confirms. */
    public static void pickTime(View field, int days, int hour) {
        field.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        WheelView day = d.findViewById(R.id.choose_course_section_wheelview_day);
        ((WheelView) d.findViewById(R.id.choose_course_section_wheelview_hour)).setCurrentItem(hour);
        ((WheelView) d.findViewById(R.id.choose_course_section_wheelview_second)).setCurrentItem(0);
        day.setCurrentItem(days);
        ((WheelScrollListener) d).onScrollingFinished(day);
        d.findViewById(R.id.choose_course_section_tv_done_btn).performClick();
    }

    @Test
    public void monthCalendarWithDayAgenda() {
        Activity main = schedule("20230001");
        see(main, LocalDate.now().getYear() + "年" + LocalDate.now().getMonthValue() + "月" + LocalDate.now().getDayOfMonth() + "日");
        pickDay(main, LocalDate.now().plusDays(1));
        see(main, "班会");
        assertTrue(AppGrid.texts(main).contains("14:00-15:00"));
        pickDay(main, LocalDate.now().plusDays(2));
        see(main, "学院工作例会");
        assertFalse(AppGrid.texts(main).contains("班会"));
    }



    @Test
    public void oaScheduleDetail() {
        Activity main = schedule("T1001");
        pickDay(main, LocalDate.now().plusDays(2));
        tap(main.getWindow().getDecorView(), "学院工作例会");
        Activity detail = AppTest.next(main);
        see(detail, "本周教学检查");
        System.out.println("OA " + AppGrid.texts(detail));
        assertTrue(AppGrid.texts(detail).contains("行政楼301"));
    }

    /** Adds a custom course from the plus menu, all weeks, on the weekday of the given day, sections 5-6. */
    static void addCourse(Activity main, String name, String place, LocalDate day) {
        addMenu(main, "添加课程");
        Activity add = AppTest.next(main);
        ((EditText) add.findViewById(R.id.edit_course_et_input_coursename)).setText(name);
        ((EditText) add.findViewById(R.id.edit_course_et_input_place)).setText(place);
        add.findViewById(R.id.edit_course_week_num_container).performClick();
        Dialog weeks = ShadowDialog.getLatestDialog();
        weeks.findViewById(R.id.choose_course_week_cb_all_week).performClick();
        weeks.findViewById(R.id.choose_course_week_tv_done_btn).performClick();
        add.findViewById(R.id.edit_course_section_num_container).performClick();
        Dialog sections = ShadowDialog.getLatestDialog();
        ((WheelView) sections.findViewById(R.id.choose_course_section_wheelview_day_of_week)).setCurrentItem(day.getDayOfWeek().getValue() - 1);
        ((WheelView) sections.findViewById(R.id.choose_course_section_wheelview_start_section)).setCurrentItem(4);
        ((WheelView) sections.findViewById(R.id.choose_course_section_wheelview_end_section)).setCurrentItem(5);
        sections.findViewById(R.id.choose_course_section_tv_done_btn).performClick();
        add.findViewById(R.id.edit_course_tv_confirm_btn).performClick();
        AppTest.waitUntil(add::isFinishing);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
    }


}
