/*
 * Holds a string prefix, an id and a name, and a list of MainList.Data17Bean.TabBean entries, each
 * behind a plain getter and setter with no checks or defaults.
 */
package com.pelnevel.android.report.mobile_campus.module.main.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

public class UnifyNotificationConfigBean implements INotProguard {

    private String JKDZQZ;//接口地址前缀
    /**
     * MKID : main_bgsqfb6vnum6
     * MKMC : 校园资讯
     * LMS : [{"LMID":"4770d744-8ef0-4a72-bb0a-eab3a9d57f3b","LMMC":"新闻动态"}]
     */

    private String MKID;//应用ID
    private String MKMC;//应用名称
    /**
     * Stores the caller's list reference as given; the sample above shows each entry as an LMID
     * and LMMC pair, and the list stays null until setLMS is called.
     */
    private List<MainList.Data17Bean.TabBean> LMS;

    public String getJKDZQZ() {
        return JKDZQZ;
    }

    public List<MainList.Data17Bean.TabBean> getLMS() {
        return LMS;
    }

    public String getMKID() {
        return MKID;
    }

    public String getMKMC() {
        return MKMC;
    }

    public void setJKDZQZ(String JKDZQZ) {
        this.JKDZQZ = JKDZQZ;
    }

    public void setLMS(List<MainList.Data17Bean.TabBean> LMS) {
        this.LMS = LMS;
    }

    public void setMKID(String MKID) {
        this.MKID = MKID;
    }

    public void setMKMC(String MKMC) {
        this.MKMC = MKMC;
    }
}
