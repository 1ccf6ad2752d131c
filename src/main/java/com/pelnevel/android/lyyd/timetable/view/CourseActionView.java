package com.pelnevel.android.lyyd.timetable.view;

import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.view.ScheduleStateView;
import com.pelnevel.android.lyyd.timetable.entity.CourseDetailEntity;

/**
 * Callbacks for course edits: showCourseDetailInfo and showResult report saving a course detail,
 * showCustomCourseSaved and showCustomCourseError submitting a custom course.
 */
public interface CourseActionView extends ScheduleStateView {
    void showCourseDetailInfo(CourseDetailEntity result);

    void showCustomCourseError(String msg);

    void showResult(Object result);

    void showCustomCourseSaved();
}
