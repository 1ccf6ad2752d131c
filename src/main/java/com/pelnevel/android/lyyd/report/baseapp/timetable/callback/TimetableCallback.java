package com.pelnevel.android.lyyd.report.baseapp.timetable.callback;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.CourseSectionsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.SingleDayCourseEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;

import java.util.ArrayList;

public interface TimetableCallback {

    /**
     * Delivers a whole term's schedule together with the section layout and the highest week
     * number, so callers can build every week view.
     */
    void onTermSchedule(TermParamsEntity termParams, ArrayList<CourseSectionsEntity> courseSections, int maxWeek, ArrayList<ScheduleOfTermEntity> scheduleOfTermList);

    /**
     * Same term context as the term callback, but carries only one day's courses.
     */
    void onSingleDaySchedule(TermParamsEntity termParams, ArrayList<CourseSectionsEntity> courseSections, int maxWeek, ArrayList<SingleDayCourseEntity> singleDayCourseList);

    void onCourseSections(TermParamsEntity termParams, ArrayList<CourseSectionsEntity> courseSections);
}
