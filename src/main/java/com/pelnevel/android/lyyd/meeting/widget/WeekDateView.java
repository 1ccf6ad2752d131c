/*
 * Header for the meeting week view: inflates its layout into the parent, labels seven weekday
 * columns, and lets the host set the date line, weekday label, week number and the pager of weeks.
 * The column order depends on the cached school id: Monday first for one id, Sunday first
 * otherwise. The setters dereference fields filled in bindViews, so that binding must have
 * happened before they are called. The pager methods only forward to MeetingWeekPager.
 */
package com.pelnevel.android.lyyd.meeting.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pelnevel.android.lyyd.meeting.R;
import com.pelnevel.android.lyyd.meeting.util.CalendarBuilder;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.BaseItemView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 会议周日期视图
 */

public class WeekDateView extends BaseItemView {
    private TextView dateText;
    private TextView todayText;
    private TextView weekText;
    private LinearLayout guideLayout;
    private MeetingWeekPager schedulePager;
    private TextView dayText1;
    private TextView dayText2;
    private TextView dayText3;
    private TextView dayText4;
    private TextView dayText5;
    private TextView dayText6;
    private TextView dayText7;

    /**
     * All setup is left to BaseItemView, which receives the context and parent.
     */
    public WeekDateView(Context ctx, ViewGroup parent) {
        super(ctx, parent);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is true, so the layout is added to parent and inflate returns parent itself
        // rather than the layout's own root.
        return inflater.inflate(R.layout.mobile_campus_meeting_weekdate_layout, parent, true);
    }

    @Override
    protected void bindViews(View rootView) {
        super.bindViews(rootView);
        dateText = (TextView) rootView.findViewById(R.id.schedule_date_tv);
        todayText = (TextView) rootView.findViewById(R.id.schedule_today_tv);
        weekText = (TextView) rootView.findViewById(R.id.schedule_week_tv);
        guideLayout = (LinearLayout) rootView.findViewById(R.id.schedule_guide);
        schedulePager = (MeetingWeekPager) rootView.findViewById(R.id.meeting_schedule_pager);

        dayText1 = rootView.findViewById(R.id.tvText1);
        dayText2 = rootView.findViewById(R.id.tvText2);
        dayText3 = rootView.findViewById(R.id.tvText3);
        dayText4 = rootView.findViewById(R.id.tvText4);
        dayText5 = rootView.findViewById(R.id.tvText5);
        dayText6 = rootView.findViewById(R.id.tvText6);
        dayText7 = rootView.findViewById(R.id.tvText7);

        // Only the school id "SDGY" gets Monday-first columns (一 to 日); every other id gets Sunday
        // first (日 to 六).
        if ("SDGY".equals(SchoolInfoCache.getSchoolInfo().getSchoolId())) {
            dayText1.setText("一");
            dayText2.setText("二");
            dayText3.setText("三");
            dayText4.setText("四");
            dayText5.setText("五");
            dayText6.setText("六");
            dayText7.setText("日");
        } else {
            dayText1.setText("日");
            dayText2.setText("一");
            dayText3.setText("二");
            dayText4.setText("三");
            dayText5.setText("四");
            dayText6.setText("五");
            dayText7.setText("六");
        }
    }

    /**
     * Expects the yyyy-MM-dd pattern; text that fails to parse prints the stack trace and shows
     * the current date instead.
     */
    public void setDateString(String dateString) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        try {
            date = dateFormat.parse(dateString);
            setDate(date);
        } catch (ParseException e) {
            e.printStackTrace();
            setDate(new Date());
        }
    }

    /**
     * A null date shows the current date; CalendarBuilder formats the long date text and the
     * weekday label with the prefix 星期.
     */
    public void setDate(Date date) {
        if (null == date) {
            date = new Date();
        }
        dateText.setText(CalendarBuilder.formatChineseDate(date));
        todayText.setText(CalendarBuilder.weekdayLabel(date, "星期"));
    }

    public void setTermData(TermParamsEntity termParamsEntity, String studentId) {
        schedulePager.initData(termParamsEntity, studentId);
    }

    /**
     * Forwards the page index to the pager unchanged, with no range check here.
     */
    public void setCurrentPage(int currentPage) {
        schedulePager.setCurrentItem(currentPage);
    }

    public void setPageChangeListener(ViewPager.OnPageChangeListener listener) {
        schedulePager.setOnPageChangeListener(listener);
    }

    /**
     * %s applied to an int gives its decimal text, so 3 shows as 第3周.
     */
    public void setWeekNumber(int selectedWeek) {
        weekText.setText(String.format("第%s周", selectedWeek));
    }
}
