/*
 * Carries seven string fields and one list of strings, FMTP, each with a matching getter and
 * setter and no logic of its own. Nothing is validated or defaulted, so every field stays null
 * until it is set.
 */
package com.pelnevel.android.report.mobile_campus.module.main.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

public class TabNewsDetailBean implements INotProguard{

    /**
     * LX : 其它
     * LY : 系统管理员
     * TIME : 2019-04-02
     * TITLE : 医院简介
     * XLH : 3317471884185088
     * YYID : 888
     */

    private String LX;
    private String LY;
    private String TIME;
    private String TITLE;
    /**
     * URL does not appear in the sample values above, but it is stored and returned the same way
     * as the other strings.
     */
    private String URL;
    private String XLH;
    private String YYID;
    /**
     * The only collection field: the setter keeps the passed list reference and the getter returns
     * it unchanged, so callers share one list.
     */
    private List<String> FMTP;

    public List<String> getFMTP() {
        return FMTP;
    }

    public String getLX() {
        return LX;
    }

    public String getLY() {
        return LY;
    }

    public String getTIME() {
        return TIME;
    }

    public String getTITLE() {
        return TITLE;
    }

    public String getURL() {
        return URL;
    }

    public String getXLH() {
        return XLH;
    }

    public String getYYID() {
        return YYID;
    }

    public void setFMTP(List<String> FMTP) {
        this.FMTP = FMTP;
    }

    public void setLX(String LX) {
        this.LX = LX;
    }

    public void setLY(String LY) {
        this.LY = LY;
    }

    public void setTIME(String TIME) {
        this.TIME = TIME;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public void setXLH(String XLH) {
        this.XLH = XLH;
    }

    public void setYYID(String YYID) {
        this.YYID = YYID;
    }
}
