/*
 * Holds the two term values that DetailActivity reads in showTermInfo, where each null value is
 * replaced by an empty string before being sent as the xn and xq request parameters.
 */
package com.pelnevel.android.lyyd.student_report.studyReport.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * <p>学期信息的实体类
 */

public class TermInfo implements INotProguard {
    private String XN;
    private String XQ;

    public String getXN() {
        return XN;
    }

    public String getXQ() {
        return XQ;
    }

    public void setXN(String XN) {
        this.XN = XN;
    }

    public void setXQ(String XQ) {
        this.XQ = XQ;
    }

}
