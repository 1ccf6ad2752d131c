/*
 * Holds one entry of a list: eight exam descriptor strings plus four values about agreement and
 * opposition. Every field is a private String reached through plain getters and setters with no
 * validation, so counts such as AGREENUM and OPPOSENUM need parsing before any arithmetic, and
 * ISAGREE and ISOPPOSE can only be compared as text. It does not extend ExamCourseInfo and is not
 * Serializable.
 */
package com.pelnevel.android.lyyd.examination.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * 推荐列表用
 */

public class RecommentListEntity implements INotProguard {
    private String JSSJ;
    private String KMMC;
    private String KSDD;
    private String KSLX;
    private String KSSJ;
    private String TGRXH;
    /**
     * XLH is not among ComingExamEntity's fields, and nothing shown links it to the "xlh" intent
     * extra that ExamAlarmHelper fills with localAlarmId.
     */
    private String XLH;
    private String XM;

    /**
     * These four form a separate group from the exam fields above; a value never set stays null
     * rather than 0 or false.
     */
    private String AGREENUM;
    private String ISAGREE;
    private String ISOPPOSE;
    private String OPPOSENUM;

    public String getAGREENUM() {
        return AGREENUM;
    }

    public String getISAGREE() {
        return ISAGREE;
    }

    public String getISOPPOSE() {
        return ISOPPOSE;
    }

    public String getOPPOSENUM() {
        return OPPOSENUM;
    }

    public String getJSSJ() {
        return JSSJ;
    }

    public String getKMMC() {
        return KMMC;
    }

    public String getKSDD() {
        return KSDD;
    }

    public String getKSLX() {
        return KSLX;
    }

    public String getKSSJ() {
        return KSSJ;
    }

    public String getTGRXH() {
        return TGRXH;
    }

    public String getXLH() {
        return XLH;
    }

    public String getXM() {
        return XM;
    }

    public void setAGREENUM(String AGREENUM) {
        this.AGREENUM = AGREENUM;
    }

    public void setISAGREE(String ISAGREE) {
        this.ISAGREE = ISAGREE;
    }

    public void setISOPPOSE(String ISOPPOSE) {
        this.ISOPPOSE = ISOPPOSE;
    }

    public void setOPPOSENUM(String OPPOSENUM) {
        this.OPPOSENUM = OPPOSENUM;
    }

    public void setJSSJ(String JSSJ) {
        this.JSSJ = JSSJ;
    }

    public void setKMMC(String KMMC) {
        this.KMMC = KMMC;
    }

    public void setKSDD(String KSDD) {
        this.KSDD = KSDD;
    }

    public void setKSLX(String KSLX) {
        this.KSLX = KSLX;
    }

    public void setKSSJ(String KSSJ) {
        this.KSSJ = KSSJ;
    }

    public void setTGRXH(String TGRXH) {
        this.TGRXH = TGRXH;
    }

    public void setXLH(String XLH) {
        this.XLH = XLH;
    }

    public void setXM(String XM) {
        this.XM = XM;
    }
}
