/*
 * Declares the callbacks a course-detail screen implements on top of the schedule state view:
 * showing one course with its index, an added course, a list of course groups, a term change, and
 * error or notice messages.
 */
package com.pelnevel.android.lyyd.timetable.view;

import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.view.ScheduleStateView;
import com.pelnevel.android.lyyd.timetable.entity.CourseDetailEntity;
import com.pelnevel.android.lyyd.timetable.entity.CourseGroup;

import java.util.List;

/**
 * 视图接口
 */
public interface CourseDetailView extends ScheduleStateView{
    void showCourseDetail(CourseDetailEntity entity, int currentCourseIndex);
    void showAddedCourse(CourseDetailEntity entity);
    void onTermChanged(String xh,String xm);
    void showCourseList(List<CourseGroup> courseGroups);
    void showError(String message);
    void showNotice(String message);
}
