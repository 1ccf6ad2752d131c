/*
 * Carries two lower-case strings, kmmc and kslx, through plain accessors; it does not extend
 * ExamCourseInfo, so unlike the reminder entities it is not Serializable.
 */
package com.pelnevel.android.lyyd.examination.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * 考试管理删除考试的封装类
 */

public class DeleteExamEntity implements INotProguard {
    private String kmmc;
    private String kslx;

    public String getKmmc() {
        return kmmc;
    }

    public String getKslx() {
        return kslx;
    }

    public void setKmmc(String kmmc) {
        this.kmmc = kmmc;
    }

    public void setKslx(String kslx) {
        this.kslx = kslx;
    }
}
