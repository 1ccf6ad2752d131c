/*
 * Groups one term's courses: XN and XQ give the year and term, XQJD is kept alongside as a string,
 * and CJLB lists the CourseScoreInfo entries. ScoreInfo holds a list of these, which gives the
 * query reply its year, term and course nesting.
 */
package com.pelnevel.android.lyyd.student_score.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

/**
 * 对应于查询成绩点评信息接口中按年份区分的列表实体对象
 */
public class YearScoreInfo implements INotProguard {
    // 课程成绩列表，对应每个具体课程，见CourseScoreInfo
    private List<CourseScoreInfo> CJLB;
    // 学年
    private String XN;
    // 学期
    private String XQ;
    private String XQJD;

    /**
     * Returns the stored list itself, or null if none was set.
     */
    public List<CourseScoreInfo> getCJLB() {
        return CJLB;
    }

    public String getXN() {
        return XN;
    }

    public String getXQ() {
        return XQ;
    }

    public String getXQJD() {
        return XQJD;
    }

    public void setCJLB(List<CourseScoreInfo> CJLB) {
        this.CJLB = CJLB;
    }

    public void setXN(String XN) {
        this.XN = XN;
    }

    public void setXQ(String XQ) {
        this.XQ = XQ;
    }

    public void setXQJD(String XQJD) {
        this.XQJD = XQJD;
    }
}
