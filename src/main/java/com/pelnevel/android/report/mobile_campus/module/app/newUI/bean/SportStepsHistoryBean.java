/*
 * Holds one step-history record: a step count, a school rank, a department rank and a timestamp.
 * The constructor sets all four fields, and each can later be changed through its setter or by
 * direct access.
 */
package com.pelnevel.android.report.mobile_campus.module.app.newUI.bean;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * The fields are public and the accessors add no checks, so any value, including negative steps or
 * ranks, is stored and returned as given.
 */
public class SportStepsHistoryBean implements INotProguard {
    public int step; // 步数
    public int schoolRanking; // 学校排名
    public int departmentRanking; // 学院排名
    public long time; // 时间戳

    public SportStepsHistoryBean(int step, int schoolRanking, int departmentRanking, long time) {
        this.step = step;
        this.schoolRanking = schoolRanking;
        this.departmentRanking = departmentRanking;
        this.time = time;
    }

    public int getStep() {
        return step;
    }

    public int getSchoolRanking() {
        return schoolRanking;
    }

    public int getDepartmentRanking() {
        return departmentRanking;
    }

    public long getTime() {
        return time;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setSchoolRanking(int schoolRanking) {
        this.schoolRanking = schoolRanking;
    }

    public void setDepartmentRanking(int departmentRanking) {
        this.departmentRanking = departmentRanking;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
