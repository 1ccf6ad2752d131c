/*
 * Holds one course's grades within a term of the score comment query: course code and name,
 * credit, the ordinary, midterm and final grades, class rank and several more grade fields. Every
 * value is a plain string with no parsing or range check, so a grade such as "85" and a
 * non-numeric mark are stored alike, and each stays null until set. It is Serializable, unlike the
 * other entities here, so an instance can travel in an Intent or Bundle; any field added must
 * itself be serializable.
 */
package com.pelnevel.android.lyyd.student_score.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.io.Serializable;

/**
 * 对应于查询成绩点评信息的接口中成绩列表的实体对象
 */
public class CourseScoreInfo implements INotProguard, Serializable {
    // 平时成绩
    private String PSCJ;
    /**
     * KCXZ, ZSCJ, CXCJ and JD carry no comment; the code here only stores and returns them.
     */
    private String KCXZ;
    private String ZSCJ;
    private String CXCJ;
    private String JD;
    // 课程名称
    private String KCMC;
    // 期末成绩
    private String QMCJ;
    // 拿到这门课在班级中的排名
    private String BJPM;
    private String BKCJ;
    private String SFYD;
    // 课程代码
    private String KCDM;
    private String XSCJ;
    // 期中成绩
    private String QZCJ;
    // 学分
    private String XF;
    private String YSCJ;

    public String getBJPM() {
        return BJPM;
    }

    public String getBKCJ() {
        return BKCJ;
    }

    public String getCXCJ() {
        return CXCJ;
    }

    public String getJD() {
        return JD;
    }

    public String getKCDM() {
        return KCDM;
    }

    public String getKCMC() {
        return KCMC;
    }

    public String getKCXZ() {
        return KCXZ;
    }

    public String getPSCJ() {
        return PSCJ;
    }

    public String getQMCJ() {
        return QMCJ;
    }

    public String getQZCJ() {
        return QZCJ;
    }

    public String getSFYD() {
        return SFYD;
    }

    public String getXF() {
        return XF;
    }

    public String getXSCJ() {
        return XSCJ;
    }

    public String getYSCJ() {
        return YSCJ;
    }

    public String getZSCJ() {
        return ZSCJ;
    }

    public void setBJPM(String BJPM) {
        this.BJPM = BJPM;
    }

    public void setBKCJ(String BKCJ) {
        this.BKCJ = BKCJ;
    }

    public void setCXCJ(String CXCJ) {
        this.CXCJ = CXCJ;
    }

    public void setJD(String JD) {
        this.JD = JD;
    }

    public void setKCDM(String KCDM) {
        this.KCDM = KCDM;
    }

    public void setKCMC(String KCMC) {
        this.KCMC = KCMC;
    }

    public void setKCXZ(String KCXZ) {
        this.KCXZ = KCXZ;
    }

    /**
     * Setters store the string as given, including null or an empty string, with no conversion.
     */
    public void setPSCJ(String PSCJ) {
        this.PSCJ = PSCJ;
    }

    public void setQMCJ(String QMCJ) {
        this.QMCJ = QMCJ;
    }

    public void setQZCJ(String QZCJ) {
        this.QZCJ = QZCJ;
    }

    public void setSFYD(String SFYD) {
        this.SFYD = SFYD;
    }

    public void setXF(String XF) {
        this.XF = XF;
    }

    public void setXSCJ(String XSCJ) {
        this.XSCJ = XSCJ;
    }

    public void setYSCJ(String YSCJ) {
        this.YSCJ = YSCJ;
    }

    public void setZSCJ(String ZSCJ) {
        this.ZSCJ = ZSCJ;
    }
}
