/*
 * Declares the loads behind browsing courses by grade and major. Grades and majors arrive as
 * entity lists, with majors requested per grade, while the timetable config and a major's courses
 * arrive as raw strings that CourseListPresenter forwards or parses.
 */
package com.pelnevel.android.lyyd.timetable.api;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.timetable.CourseFilter;
import com.pelnevel.android.lyyd.timetable.entity.GradeEntity;
import com.pelnevel.android.lyyd.timetable.entity.MajorEntity;

public interface MajorRequest {
    void loadMajors(String grade, ListResponseHandler<MajorEntity> callback);

    void loadTimetableConfig(ObjectResponseHandler<String> callback);

    void loadGrades(ListResponseHandler<GradeEntity> callback);

    void queryMajorCourses(String majorId, CourseFilter courseFilter, int filterId, ObjectResponseHandler<String> callback);
}
