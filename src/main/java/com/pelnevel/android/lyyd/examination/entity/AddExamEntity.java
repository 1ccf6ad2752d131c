/*
 * Plain data holder for three strings, KMMC, KSSJ and LX, set and read through accessors;
 * extending ExamCourseInfo makes it Serializable.
 */
package com.pelnevel.android.lyyd.examination.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * Shares these three field names with ComingExamEntity but has no localAlarmId, so it cannot be
 * scheduled by ExamAlarmHelper.
 */
public class AddExamEntity extends ExamCourseInfo implements INotProguard {

    private String KMMC;
    private String KSSJ;
    private String LX;

    public AddExamEntity() {
    }

    public String getKMMC() {
        return KMMC;
    }

    public String getKSSJ() {
        return KSSJ;
    }

    public String getLX() {
        return LX;
    }


    public void setKMMC(String KMMC) {
        this.KMMC = KMMC;
    }

    public void setKSSJ(String KSSJ) {
        this.KSSJ = KSSJ;
    }

    public void setLX(String LX) {
        this.LX = LX;
    }
}
