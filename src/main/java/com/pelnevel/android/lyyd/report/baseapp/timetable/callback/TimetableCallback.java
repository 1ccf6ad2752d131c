/*
 * Callback for timetable loads, with one method per kind of result: a whole term's schedule, a
 * single day's courses, or only the section layout. Every method receives the term parameters and
 * course sections; the two schedule methods also receive the week number.
 */
package com.pelnevel.android.lyyd.report.baseapp.timetable.callback;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.CourseSectionsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.SingleDayCourseEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;

import java.util.ArrayList;

public interface TimetableCallback {

    /**
     * Delivers a whole term's schedule together with the section layout and the week it was
     * loaded for.
     */
    void onTermSchedule(TermParamsEntity termParams, ArrayList<CourseSectionsEntity> courseSections, int week, ArrayList<ScheduleOfTermEntity> scheduleOfTermList);

    /**
     * Same shape as onTermSchedule, but the list holds the courses of a single day.
     */
    void onSingleDaySchedule(TermParamsEntity termParams, ArrayList<CourseSectionsEntity> courseSections, int week, ArrayList<SingleDayCourseEntity> singleDayCourseList);

    void onCourseSections(TermParamsEntity termParams, ArrayList<CourseSectionsEntity> courseSections);
}
