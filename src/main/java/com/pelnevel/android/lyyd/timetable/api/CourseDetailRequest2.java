/*
 * Declares two course-detail loads: one keyed by term, xkkh and course id that reports a single
 * CourseDetailEntity, and one keyed by course id alone that reports a list.
 */
package com.pelnevel.android.lyyd.timetable.api;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.timetable.entity.CourseDetailEntity;

public interface CourseDetailRequest2 {
    void loadCourseDetail(String term, String xkkh, String courseId, ObjectResponseHandler<CourseDetailEntity> callback);

    void loadCourseDetails(String courseId, ListResponseHandler<CourseDetailEntity> callback);
}
