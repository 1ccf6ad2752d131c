/*
 * A single callback that passes one CourseDetailEntity to the implementing view, alongside
 * ScheduleStateView's members.
 */
package com.pelnevel.android.lyyd.timetable.view;

import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.view.ScheduleStateView;
import com.pelnevel.android.lyyd.timetable.entity.CourseDetailEntity;

public interface CourseDetailView2 extends ScheduleStateView {
    void showCourseDetail(CourseDetailEntity result);
}
