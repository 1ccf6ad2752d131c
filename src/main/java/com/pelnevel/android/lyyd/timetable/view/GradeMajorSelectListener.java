/*
 * Receives the grade and major picked in the course filter popup and applies them to the
 * ChooseCourseActivity reached through the FilterClickListener it was built with. It sets the
 * toolbar's right-hand text back to the filter label, counts the event, and when the pick differs
 * from the current filter writes it into the activity's CourseFilter and reloads the courses from
 * page 1.
 */
package com.pelnevel.android.lyyd.timetable.view;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.timetable.R;
import com.pelnevel.android.lyyd.timetable.entity.GradeEntity;
import com.pelnevel.android.lyyd.timetable.entity.MajorEntity;
import com.pelnevel.android.lyyd.timetable.widget.CourseFilterPopup2;

class GradeMajorSelectListener implements CourseFilterPopup2.FilterListener {

    final FilterClickListener filterListener;

    GradeMajorSelectListener(FilterClickListener filterListener) {
        this.filterListener = filterListener;
    }

    @Override
    public void onFilterChosen(GradeEntity grade, MajorEntity major) {
        filterListener.toolbarHolder.showRightText(filterListener.chooseActivity.getString(R.string.filter));
        StatisticsUtil.countEvent(filterListener.chooseActivity.getActivityContext(), "audit_course_choose_course_click_filter2");
        ChooseCourseActivity chooseCourseActivity = filterListener.chooseActivity;
        // Compared by reference, so a different object with equal content still counts as a
        // change; a change resets the page to 1, starts the spinner, clears the no-more-data flag
        // so pull-up works again, and scrolls to the top.
        if (grade != chooseCourseActivity.courseFilter.getGrade() ||
                major != chooseCourseActivity.courseFilter.getMajor()) {//新老Grade和Major不相同的话重新加载
            chooseCourseActivity.courseFilter.setMajor(major);
            chooseCourseActivity.courseFilter.setGrade(grade);
            chooseCourseActivity.pageIndex = 1;
            chooseCourseActivity.presenter.loadMajorCourses(chooseCourseActivity.academy.getXydm(), chooseCourseActivity.courseFilter, chooseCourseActivity.pageIndex);
            chooseCourseActivity.refreshLayout.setRefreshing(true);
            chooseCourseActivity.refreshLayout.setHasNoMoreData(false);
            chooseCourseActivity.courseList.smoothScrollToPosition(0);
        }
    }

}
