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
    /**
     * The implementation's parameters are (year, semester, classId, count), while the interface
     * names them (week, year, semester, count). Callers get positional binding by the
     * implementation's order.
     */
    @Override
    public ArrayList<ScheduleOfTermEntity> queryScheduleOfTerm(String year, String semester,
                                                               String classId, int classNumberOfPerDay) {
        return TimetableUtil.getLocalScheduleOfTerm2(year, semester, classId, classNumberOfPerDay);
    }

    @Override
    public ArrayList<SingleDayCourseEntity> queryDayCourses(String week, String year, String semester) {
        return TimetableUtil.getLocalWeekCourses(week, year, semester);
    }

}
