/*
 * Holds the whole reply of the score comment query. It has the scalar strings XN, BJPM, BJPMSJ,
 * ZYPM, ZYPMSJ and XNJD, a list of YearScoreInfo terms that in turn hold CourseScoreInfo courses,
 * and a list of RemarkListBean notes. Nothing is parsed. The getters return the stored lists
 * themselves, so a null list stays null for callers and edits to a returned list change this
 * object.
 */
package com.pelnevel.android.lyyd.student_score.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

/**
 * 对应于查询成绩点评信息的接口中返回的实体对象
 */
public class ScoreInfo implements INotProguard {
    private String XN;
    private String BJPMSJ;
    private String ZYPMSJ;
    private String ZYPM;
    private String BJPM;
    private String XNJD;
    /**
     * remarkList is the only lower-camel-case field; its accessors are getRemarkList and
     * setRemarkList.
     */
    private List<RemarkListBean> remarkList;
    private List<YearScoreInfo> XQCJLB;

    public String getBJPM() {
        return BJPM;
    }

    public String getBJPMSJ() {
        return BJPMSJ;
    }

    public List<RemarkListBean> getRemarkList() {
        return remarkList;
    }

    public String getXN() {
        return XN;
    }

    public String getXNJD() {
        return XNJD;
    }

    public List<YearScoreInfo> getXQCJLB() {
        return XQCJLB;
    }

    public String getZYPM() {
        return ZYPM;
    }

    public String getZYPMSJ() {
        return ZYPMSJ;
    }

    public void setBJPM(String BJPM) {
        this.BJPM = BJPM;
    }

    public void setBJPMSJ(String BJPMSJ) {
        this.BJPMSJ = BJPMSJ;
    }

    public void setRemarkList(List<RemarkListBean> remarkList) {
        this.remarkList = remarkList;
    }

    public void setXN(String XN) {
        this.XN = XN;
    }

    public void setXNJD(String XNJD) {
        this.XNJD = XNJD;
    }

    public void setXQCJLB(List<YearScoreInfo> XQCJLB) {
        this.XQCJLB = XQCJLB;
    }

    public void setZYPM(String ZYPM) {
        this.ZYPM = ZYPM;
    }

    public void setZYPMSJ(String ZYPMSJ) {
        this.ZYPMSJ = ZYPMSJ;
    }

    /**
     * Unlike the outer class, this nested bean exposes public fields with no accessors, so its
     * values are read and written directly.
     */
    public static class RemarkListBean implements INotProguard{
        /**
         * REMARK	: 课程预警批次备注
         * SERIAL	: 流水号
         * STUDENT_NUMBER	: 学号
         * TERM	: 学期
         * YEAR	: 学年
         */

        public String REMARK;	//: 课程预警批次备注
        public String SERIAL;	//: 流水号
        public String STUDENT_NUMBER;	//: 学号
        public String TERM;	//: 学期
        public String YEAR;
    }
}
