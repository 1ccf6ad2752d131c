/*
 * Callbacks for a course-query view: notice text, lists of grades, majors and course details, a
 * selection code with its message, and hint, warning and search-key-type strings, on top of
 * ScheduleStateView.
 */
package com.pelnevel.android.lyyd.timetable.view;

import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.view.ScheduleStateView;
import com.pelnevel.android.lyyd.timetable.entity.CourseDetailEntity;
import com.pelnevel.android.lyyd.timetable.entity.GradeEntity;
import com.pelnevel.android.lyyd.timetable.entity.MajorEntity;

import java.util.List;

public interface CourseQueryView extends ScheduleStateView {
    void showNotice(String xxtzResult);

    void showGrades(List<GradeEntity> result);

    void showMajors(List<MajorEntity> result);

    void showCourses(List<CourseDetailEntity> result);

    void showSelectionResult(String code, String msg);

    void showHint(String msg);

    void showWarning(String msg);

    void showSearchKeyType(String msg);
}
