package com.pelnevel.android.lyyd.timetable.view;

import android.view.View;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.timetable.R;
import com.pelnevel.android.lyyd.timetable.widget.CourseFilterPopup;

/**
 * Toggles the toolbar text to the confirm label and shows the time filter popup below the filter
 * button; the popup is created once and reused.
 */
class FilterClickListener implements View.OnClickListener {

    final AddCourseActivity activity;
    final ToolbarHolder toolbarHolder;

    FilterClickListener(AddCourseActivity activity, ToolbarHolder toolbarHolder) {
        this.activity = activity;
        this.toolbarHolder = toolbarHolder;
    }

    @Override
    public void onClick(View v) {
        toolbarHolder.showRightText(activity.getString(R.string.sure_normal));
        if (activity.filterPopup == null) {
            // The popup keeps this listener, so the period listener can reach the activity and
            // toolbar through it.
            activity.filterPopup = new CourseFilterPopup(
                    activity.activityContext, new FilterTimeListener(this));
        }
        activity.filterPopup.showAsDropDown(activity.filterView);
        StatisticsUtil.countEvent(activity.activityContext,
                "audit_course_add_course_click_filter");
    }
}
