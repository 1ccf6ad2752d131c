package com.pelnevel.android.lyyd.timetable.view;

import android.view.View;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.timetable.R;
import com.pelnevel.android.lyyd.timetable.widget.CourseFilterPopup;
import com.pelnevel.android.lyyd.timetable.widget.CourseFilterPopup2;

/**
 * Toggles the toolbar text to the confirm label and shows the time filter popup below the filter
 * button; the popup is created once and reused.
 * On ChooseCourseActivity it opens the grade and major popup. The toolbar text reads "sure" while
 * it is open, and GradeMajorSelectListener switches it back.
 */
class FilterClickListener implements View.OnClickListener {

    final AddCourseActivity activity;
    final ChooseCourseActivity chooseActivity;
    final ToolbarHolder toolbarHolder;

    FilterClickListener(AddCourseActivity activity, ToolbarHolder toolbarHolder) {
        this.activity = activity;
        this.chooseActivity = null;
        this.toolbarHolder = toolbarHolder;
    }

    FilterClickListener(ChooseCourseActivity activity, ToolbarHolder toolbarHolder) {
        this.activity = null;
        this.chooseActivity = activity;
        this.toolbarHolder = toolbarHolder;
    }

    @Override
    public void onClick(View v) {
        if (chooseActivity != null) {
            onChooseCourseClick();
            return;
        }
        toolbarHolder.showRightText(activity.getString(R.string.sure_normal));
        if (activity.filterPopup == null) {
            // The popup keeps this listener, so the period listener can reach the activity and
            // toolbar through it.
            activity.filterPopup = new CourseFilterPopup(
                    activity.getActivityContext(), new FilterTimeListener(this));
        }
        activity.filterPopup.showAsDropDown(activity.filterView);
        StatisticsUtil.countEvent(activity.getActivityContext(),
                "audit_course_add_course_click_filter");
    }

    private void onChooseCourseClick() {
        ChooseCourseActivity activity = chooseActivity;
        toolbarHolder.showRightText(activity.getString(R.string.sure_normal));
        if (activity.filterPopup == null) {
            // Built once, with the grades and majors known at that moment; lists that arrive later
            // reach it through showGrades and showMajors.
            activity.filterPopup = new CourseFilterPopup2(activity.getActivityContext(), activity.grades, activity.majors, new GradeMajorSelectListener(FilterClickListener.this));
        }
        activity.filterPopup.showAsDropDown(activity.filterButton);
        StatisticsUtil.countEvent(activity.getActivityContext(), "audit_course_choose_course_click_filter_switch");
    }

}
