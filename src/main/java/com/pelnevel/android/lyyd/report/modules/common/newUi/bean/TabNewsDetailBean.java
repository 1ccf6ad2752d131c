/*
 * Holds one news entry as eight fields named in capitals: seven strings and one string list, FMTP.
 * Each field is reached through a getter and setter of matching name. Setters store their argument
 * as given, and any field left unset reads as null.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.bean;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

public class TabNewsDetailBean implements INotProguard {
    /**
     * setFMTP stores the caller's list itself, so later changes the caller makes to that list show
     * through getFMTP.
     */
    private List<String> FMTP;
    private String LX;
    private String LY;
    private String TIME;
    private String TITLE;
    private String URL;
    private String XLH;
    private String YYID;

    public List<String> getFMTP() {
        return this.FMTP;
    }

    public String getLX() {
        return this.LX;
    }

    public String getLY() {
        return this.LY;
    }

    public String getTIME() {
        return this.TIME;
    }

    public String getTITLE() {
        return this.TITLE;
    }

    public String getURL() {
        return this.URL;
    }

    public String getXLH() {
        return this.XLH;
    }

    public String getYYID() {
        return this.YYID;
    }

    public void setFMTP(List<String> fmtp) {
        this.FMTP = fmtp;
    }

    public void setLX(String lx) {
        this.LX = lx;
    }

    public void setLY(String ly) {
        this.LY = ly;
    }

    public void setTIME(String time) {
        this.TIME = time;
    }

    public void setTITLE(String title) {
        this.TITLE = title;
    }

    public void setURL(String url) {
        this.URL = url;
    }

    public void setXLH(String xlh) {
        this.XLH = xlh;
    }

    public void setYYID(String yyid) {
        this.YYID = yyid;
    }
}
