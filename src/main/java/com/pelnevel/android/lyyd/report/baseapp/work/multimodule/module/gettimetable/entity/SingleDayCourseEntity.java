/*
 * Groups one day's ScheduleOfTermEntity entries with the weekday they belong to. The list is
 * stored and returned by reference with no copy, so changes made through getCourseList affect this
 * object. It is null until setCourseList is called.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Title: SingleDayCourseEntity.java
 */

public class SingleDayCourseEntity implements INotProguard, Serializable {
    // 某天的课程，每天的课程为一个List，同时该天对应周周几
    private ArrayList<ScheduleOfTermEntity> courseList;
    private int curDayOfWeek; //星期几

    public ArrayList<ScheduleOfTermEntity> getCourseList() {
        return courseList;
    }

    public int getCurDayOfWeek() {
        return curDayOfWeek;
    }

    public void setCourseList(ArrayList<ScheduleOfTermEntity> courseList) {
        this.courseList = courseList;
    }

    public void setCurDayOfWeek(int curDayOfWeek) {
        this.curDayOfWeek = curDayOfWeek;
    }
}
