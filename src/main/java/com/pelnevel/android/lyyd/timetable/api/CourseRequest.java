/*
 * Declares adding, removing and querying courses; every call reports a raw string, which
 * CourseTablePresenter reads as an integer, a "1" success flag or grouped course JSON.
 */
package com.pelnevel.android.lyyd.timetable.api;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.timetable.CourseFilter;

public interface CourseRequest {
    void addCourse(String courseId, boolean selected, ObjectResponseHandler<String> callback);

    void queryCourses(String term, CourseFilter courseFilter, int tag, ObjectResponseHandler<String> callback);

    void removeCourse(String courseId, boolean selected, ObjectResponseHandler<String> callback);
}
