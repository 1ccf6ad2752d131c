package com.pelnevel.android.lyyd.timetable.view;

import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.view.ScheduleStateView;
import com.pelnevel.android.lyyd.timetable.entity.CourseDetailEntity;

/**
 * Callbacks for course detail actions, with separate paths for detail, error, generic result and
 * an empty state.
 */
public interface CourseActionView extends ScheduleStateView {
    void showCourseDetailInfo(CourseDetailEntity result);

    void showDetailError(String msg);

    void showResult(Object result);

    void showEmptyState();
}
