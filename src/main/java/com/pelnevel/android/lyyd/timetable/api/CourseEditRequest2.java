/*
 * Declares the edit calls for a course: saveCourseDetail takes a CourseDetailEntity, a WeekRange
 * and a force flag and reports an entity, while submitCourseEdit takes a WeekSelection and reports
 * a string.
 */
package com.pelnevel.android.lyyd.timetable.api;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.WeekSelection;
import com.pelnevel.android.lyyd.timetable.entity.CourseDetailEntity;
import com.pelnevel.android.lyyd.timetable.entity.WeekRange;

public interface CourseEditRequest2 {
    void saveCourseDetail(CourseDetailEntity courseDetailEntity, WeekRange weekRange, boolean force, ObjectResponseHandler<CourseDetailEntity> callback);

    void submitCourseEdit(WeekSelection weekSelection, ObjectResponseHandler<String> callback);
}
