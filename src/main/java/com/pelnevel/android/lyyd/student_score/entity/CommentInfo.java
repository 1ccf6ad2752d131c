/*
 * Holds one comment record from the score comment query as six plain strings with getter and
 * setter pairs and no checks, so each value stays null until its setter runs.
 */
package com.pelnevel.android.lyyd.student_score.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * 对应于查询成绩点评信息的接口中的评论信息的实体对象
 */
public class CommentInfo implements INotProguard {
    // 头像地址
    private String AVATAR;
    // 评论内容
    private String PLNR;
    // 评论时间
    private String PLSJ;
    // 用户学号
    private String XH;
    // 评语编号
    private String XLH;
    // 用户姓名
    private String XM;

    public String getAVATAR() {
        return AVATAR;
    }

    public String getPLNR() {
        return PLNR;
    }

    public String getPLSJ() {
        return PLSJ;
    }

    public String getXH() {
        return XH;
    }

    /**
     * The comment number is what the list screen passes to the presenter to delete a comment, and
     * what it matches on when the delete result comes back.
     */
    public String getXLH() {
        return XLH;
    }

    public String getXM() {
        return XM;
    }

    public void setAVATAR(String AVATAR) {
        this.AVATAR = AVATAR;
    }

    public void setPLNR(String PLNR) {
        this.PLNR = PLNR;
    }

    public void setPLSJ(String PLSJ) {
        this.PLSJ = PLSJ;
    }

    public void setXH(String XH) {
        this.XH = XH;
    }

    public void setXLH(String XLH) {
        this.XLH = XLH;
    }

    public void setXM(String XM) {
        this.XM = XM;
    }
}
