/*
 * Wraps a ViewPager around one WeekPagerAdapter created in the constructor. It forwards term
 * loading, schedule refreshes, the selected date and the date listener to that adapter. The field
 * is assigned only in init, so a listener set through setOnDatePickListener stays in place when
 * initData reloads the term.
 */
package com.pelnevel.android.lyyd.meeting.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.pelnevel.android.lyyd.meeting.adapter.WeekPagerAdapter;
import com.pelnevel.android.lyyd.meeting.entity.ScheduleItem;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;

import java.util.List;

/**
 * 显示一周的自定义ViewPager
 */

public class MeetingWeekPager extends ViewPager {

    private WeekPagerAdapter weekPagerAdapter;

    public MeetingWeekPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MeetingWeekPager(Context context) {
        super(context);
        init();
    }

    private void init(){
        weekPagerAdapter = new WeekPagerAdapter(getContext());
        setAdapter(weekPagerAdapter);
    }

    public String getCurrentDate(){
        return weekPagerAdapter.getSelectedDate();
    }

    public void initData(TermParamsEntity termParamsEntity, String selectDate){
        weekPagerAdapter.loadTerm(termParamsEntity,selectDate);
        // Setting the same adapter again makes the ViewPager drop its current pages and rebuild
        // them from the newly loaded term.
        setAdapter(weekPagerAdapter);
    }

    public void refreshWeekView(List<ScheduleItem> scheduleList, int courseType) {
        if (weekPagerAdapter != null) {
            // The schedule list and course type go straight to the adapter, which redraws the week
            // pages with them.
            weekPagerAdapter.updatePage(scheduleList,courseType);
        }
    }

    public void setOnDatePickListener(WeekPagerAdapter.OnDateSelectListener onDateSelectListener) {
        weekPagerAdapter.setOnDateSelectListener(onDateSelectListener);
    }
}
