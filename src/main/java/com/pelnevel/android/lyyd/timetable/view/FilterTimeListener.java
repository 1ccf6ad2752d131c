/*
 * Handles a period picked in the add-course time filter popup. It always restores the toolbar
 * label and logs the event. A changed period is stored in the activity's CourseFilter and triggers
 * a reload from page 1. It works through the AddCourseActivity held by the FilterClickListener
 * that created it.
 */
package com.pelnevel.android.lyyd.timetable.view;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.timetable.R;
import com.pelnevel.android.lyyd.timetable.widget.CourseFilterPopup;

class FilterTimeListener implements CourseFilterPopup
        .OnFilterSelectedListener {
    final FilterClickListener clickListener;

    FilterTimeListener(FilterClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onPeriodSelected(int period) {
        // The toolbar returns from the confirm label to the filter label on every pick, even when
        // the period is unchanged.
        clickListener.toolbarHolder.showRightText(clickListener.activity.getString(R.string.filter));
        StatisticsUtil.countEvent(clickListener.activity.getActivityContext(),
                "audit_course_add_course_click_filter2");
        // Picking the current period stops here, so no reload is made. This relies on the intent
        // having supplied a non-null courseFilter.
        if (clickListener.activity.courseFilter.getTime() != period) {
            clickListener.activity.courseFilter.setTime(period);
            // Paging resets to 1 so showCourseList replaces the list instead of appending.
            clickListener.activity.pageIndex = 1;
            clickListener.activity.presenter.loadCourses(
                    clickListener.activity.academy.getXydm(), clickListener.activity.courseFilter,
                    clickListener.activity.pageIndex);
            clickListener.activity.refreshLayout.setRefreshing(true);
            // Clears any earlier no-more-data state so load-more works again for the new filter,
            // then scrolls back to the top.
            clickListener.activity.refreshLayout.setHasNoMoreData(false);
            clickListener.activity.listView.smoothScrollToPosition
                    (0);
        }
    }
}
