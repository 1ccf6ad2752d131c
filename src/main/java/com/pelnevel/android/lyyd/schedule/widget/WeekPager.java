/*
 * Wraps a ViewPager around a WeekPagerAdapter it creates itself. It forwards term loading, reads
 * of the selected date, page refreshes and listener setup to that one adapter.
 */
package com.pelnevel.android.lyyd.schedule.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.meeting.adapter.WeekPagerAdapter;
import com.pelnevel.android.lyyd.meeting.entity.ScheduleItem;

import java.util.List;

public class WeekPager extends ViewPager {
    private WeekPagerAdapter weekPagerAdapter;

    public WeekPager(Context context) {
        super(context);
        init();
    }

    public WeekPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        weekPagerAdapter = new WeekPagerAdapter(getContext());
        setAdapter(weekPagerAdapter);
    }

    public String getCurrentDate(){
        return weekPagerAdapter.getSelectedDate();
    }

    public void initData(TermParamsEntity termParamsEntity,String currentDate){
        weekPagerAdapter.loadTerm(termParamsEntity,currentDate);
        // The adapter is set again after loadTerm so the pager rebuilds its pages from the newly
        // loaded term.
        setAdapter(weekPagerAdapter);
    }

    public void refreshWeekView(List<ScheduleItem> data,int currentWeek){
        if(weekPagerAdapter != null){
            weekPagerAdapter.updatePage(data,currentWeek);
        }
    }

    public void setOnDatePickListener(WeekPagerAdapter.OnDateSelectListener listener){
        weekPagerAdapter.setOnDateSelectListener(listener);
    }
}
