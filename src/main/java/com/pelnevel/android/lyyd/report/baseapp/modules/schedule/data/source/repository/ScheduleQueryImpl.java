/*
 * Answers schedule queries from data stored on the device through TimetableUtil and makes no
 * network request. Each method passes its arguments through unchanged and returns the list
 * TimetableUtil gives.
 */
package com.pelnevel.android.lyyd.report.baseapp.modules.schedule.data.source.repository;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.timetable.util.TimetableUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.SingleDayCourseEntity;

import java.util.ArrayList;

/**
 * 课程表查询接口实现类
 *
 */
public class ScheduleQueryImpl extends BaseNetRequest implements ScheduleQuery {
    @Override
    public ArrayList<ScheduleOfTermEntity> queryScheduleOfTerm(String year, String semester,
                                                               String week, int weekday) {
        // weekday is forwarded as it is, so its accepted range is whatever getLocalScheduleOfTerm
        // expects.
        return TimetableUtil.getLocalScheduleOfTerm(year, semester, week, weekday);
    }

    @Override
    public ArrayList<SingleDayCourseEntity> queryDayCourses(String year, String semester, String week) {
        // Reads the whole week's courses with no weekday filter, unlike queryScheduleOfTerm.
        return TimetableUtil.getLocalWeekCourses(year, semester, week);
    }

}
