package com.pelnevel.android.lyyd.report.baseapp.modules.schedule.data.source.repository;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.SingleDayCourseEntity;

import java.util.ArrayList;

/**
 * 课程表查询接口
 *
 */
public interface ScheduleQuery {
    /**
     * Reads from local storage instead of the network. weekday is the day of the week whose
     * courses are read.
     */
    ArrayList<ScheduleOfTermEntity> queryScheduleOfTerm(String year, String semester, String week,
                                                        int weekday);

    /**
     * Returns the courses of each day in the given week.
     */
    ArrayList<SingleDayCourseEntity> queryDayCourses(String year, String semester, String week);
}
