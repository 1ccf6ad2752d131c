/*
 * Reads stored timetable data and hands it straight to a TimetableCallback, with no network
 * request. loadSections queries the repository for one week and weekday and passes the term
 * schedule entries to onTermSchedule. loadWeekSections queries a whole week as day entries for
 * onSingleDaySchedule. loadSavedTimeTable builds the term parameters and the local course sections
 * for onCourseSections. Each method calls its view callback directly on the calling thread.
 */
package com.pelnevel.android.lyyd.report.baseapp.timetable.presenter;

import com.pelnevel.android.lyyd.report.baseapp.timetable.callback.TimetableCallback;
import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.data.source.repository.ScheduleQuery;
import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.data.source.repository.ScheduleQueryImpl;
import com.pelnevel.android.lyyd.report.baseapp.timetable.util.TimetableUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.CourseSectionsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.SingleDayCourseEntity;

import java.util.ArrayList;

public class TimeTableLoader {

    /**
     * Created in the constructor as ScheduleQueryImpl; both week-loading methods read through it.
     */
    private ScheduleQuery repository;
    private TimetableCallback view;

    public TimeTableLoader(TimetableCallback view) {

        this.view = view;
        this.repository = new ScheduleQueryImpl();

    }

    /**
     * 加载指定周的数据
     */
    public void loadSections(TermParamsEntity termParams, ArrayList<CourseSectionsEntity> sectionsEntities, int nowWeek, int weekday) {
        // 获取缓存的本地课表数据
        ArrayList<ScheduleOfTermEntity> scheduleOfTermEntities = repository.queryScheduleOfTerm(termParams.getXn(), termParams.getXq(), nowWeek + "", weekday);
        // The week goes to the query as a string, so week 5 becomes "5", while the callback
        // receives the int unchanged along with the caller's term parameters and sections.
        view.onTermSchedule(termParams, sectionsEntities, nowWeek, scheduleOfTermEntities);
    }

    public void loadWeekSections(TermParamsEntity termParams, ArrayList<CourseSectionsEntity> courseSectionsEntities, int nowWeek) {
        // 获取缓存的本地课表数据
        ArrayList<SingleDayCourseEntity> singleDayCourseEntities = repository.queryDayCourses(termParams.getXn(), termParams.getXq(), nowWeek + "");
        view.onSingleDaySchedule(termParams, courseSectionsEntities, nowWeek, singleDayCourseEntities);
    }

    /**
     * 加载保存的课表
     */
    public void loadSavedTimeTable(String xn, String xq) {
        // Both values come from TimetableUtil rather than the repository, so this method makes no
        // schedule query.
        TermParamsEntity termParamsEntity = TimetableUtil.getTermParams(xn, xq);
        ArrayList<CourseSectionsEntity> courseSectionsEntities = TimetableUtil.getLocalCourseSections();
        view.onCourseSections(termParamsEntity, courseSectionsEntities);
    }
}
