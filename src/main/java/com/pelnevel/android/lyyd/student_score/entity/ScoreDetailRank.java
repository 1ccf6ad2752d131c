/*
 * One entry of ScoreDetail's TOP list. It reuses the XH, XM, BJPM, XSCJ and ZSCJ names found in
 * CommentInfo and CourseScoreInfo, and adds a like count LIKENUM and a flag ISLIKE. All seven
 * values are strings with plain accessors and no checks, so each stays null until set.
 */
package com.pelnevel.android.lyyd.student_score.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class ScoreDetailRank implements INotProguard {
    private String BJPM;
    private String ISLIKE;
    private String LIKENUM;
    private String XH;
    private String XM;
    private String XSCJ;
    private String ZSCJ;

    public String getBJPM() {
        return BJPM;
    }

    /**
     * ISLIKE is a string, so testing it takes a string comparison rather than a boolean check.
     */
    public String getISLIKE() {
        return ISLIKE;
    }

    public String getLIKENUM() {
        return LIKENUM;
    }

    public String getXH() {
        return XH;
    }

    public String getXM() {
        return XM;
    }

    public String getXSCJ() {
        return XSCJ;
    }

    public String getZSCJ() {
        return ZSCJ;
    }

    public void setBJPM(String BJPM) {
        this.BJPM = BJPM;
    }

    public void setISLIKE(String ISLIKE) {
        this.ISLIKE = ISLIKE;
    }

    public void setLIKENUM(String LIKENUM) {
        this.LIKENUM = LIKENUM;
    }

    public void setXH(String XH) {
        this.XH = XH;
    }

    public void setXM(String XM) {
        this.XM = XM;
    }

    public void setXSCJ(String XSCJ) {
        this.XSCJ = XSCJ;
    }

    public void setZSCJ(String ZSCJ) {
        this.ZSCJ = ZSCJ;
    }
}
