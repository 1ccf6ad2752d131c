package com.pelnevel.android.lyyd.timetable.view;

import android.view.View;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.timetable.R;
import com.pelnevel.android.lyyd.timetable.widget.CourseFilterPopup;

/**
 * Opens the grade and major popup. The toolbar text reads "sure" while it is open, and
 * GradeMajorSelectListener switches it back.
 */
class FilterClickListener implements View.OnClickListener {

    final ChooseCourseActivity activity;
    final ToolbarHolder toolbarHolder;

    FilterClickListener(ChooseCourseActivity activity, ToolbarHolder toolbarHolder) {
        this.activity = activity;
        this.toolbarHolder = toolbarHolder;
    }


    @Override
    public void onClick(View v) {
        toolbarHolder.showRightText(activity.getString(R.string.sure_normal));
        if (activity.filterPopup == null) {
            // Built once, with the grades and majors known at that moment; lists that arrive later
            // reach it through showGrades and showMajors.
            activity.filterPopup = new CourseFilterPopup(activity.context, activity.grades, activity.majors, new GradeMajorSelectListener(FilterClickListener.this));
        }
        activity.filterPopup.showAsDropDown(activity.filterButton);
        StatisticsUtil.countEvent(activity.context, "audit_course_choose_course_click_filter_switch");
    }

}
