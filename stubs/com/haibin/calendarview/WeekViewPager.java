// Stand-in for haibin CalendarView: the pager of weeks shown while the calendar is collapsed.
package com.haibin.calendarview;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

public class WeekViewPager extends ViewPager {
    public WeekViewPager(Context context) {
        super(context);
    }
}
