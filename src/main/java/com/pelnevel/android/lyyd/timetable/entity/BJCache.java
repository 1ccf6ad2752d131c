/*
 * Cache record with public mutable fields and no methods: a string key, its list of Classes, the
 * week the query used, and the matching ScheduleOfWeekEntity list. Readers and writers share the
 * same list objects directly.
 */
package com.pelnevel.android.lyyd.timetable.entity;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.Classes;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfWeekEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

/**
 * 查询的班级课程缓存
 */

public class BJCache implements INotProguard {

    public String cacheBJMC;
    public List<Classes> classes;
    /**
     * 对当前班级进行查询的周数
     */
    public String cacheWeek;
    public List<ScheduleOfWeekEntity> scheduleOfWeekEntities;
}
