/*
 * Callback that receives the week a user picks, counted from 1.
 */
package com.pelnevel.android.lyyd.timetable.widget;

/**
 * 说明：选择周次的监听器
 */
public interface WeekSelectListener {

    void onWeekSelected(int selectedWeek);

}
