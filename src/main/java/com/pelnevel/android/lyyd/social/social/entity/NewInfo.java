/*
 * Holds one news item's fields as strings behind getters and setters that only store and return
 * values, with no parsing or checks. VIEWNUM is the only field with a starting value; every other
 * field is null until set.
 */
package com.pelnevel.android.lyyd.social.social.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class NewInfo implements INotProguard {
   private String COMMENTABLE;
   /**
    * COMMENTNUM, ROWNUM and VIEWNUM are counts held as strings, so any arithmetic or numeric
    * sorting needs parsing by the caller.
    */
   private String COMMENTNUM;
   private String COVER;
   private String PUBLISHTIME;
   private String ROWNUM;
   private String SERVERSTIMES;
   private String TITLE;
   private String URL;
   private String XLH;
   /**
    * Starts as "0", so an item whose view count is never set reads as "0" rather than null.
    * Calling setVIEWNUM(null) still replaces it with null.
    */
   private String VIEWNUM = "0";

    public String getCOMMENTABLE() {
        return COMMENTABLE;
    }

    public String getCOMMENTNUM() {
        return COMMENTNUM;
    }

    public String getCOVER() {
        return COVER;
    }

    public String getPUBLISHTIME() {
        return PUBLISHTIME;
    }

    public String getROWNUM() {
        return ROWNUM;
    }

    public String getSERVERSTIMES() {
        return SERVERSTIMES;
    }

    public String getTITLE() {
        return TITLE;
    }

    public String getURL() {
        return URL;
    }

    public String getVIEWNUM() {
        return VIEWNUM;
    }

    public String getXLH() {
        return XLH;
    }

    public void setCOMMENTABLE(String COMMENTABLE) {
        this.COMMENTABLE = COMMENTABLE;
    }

    public void setCOMMENTNUM(String COMMENTNUM) {
        this.COMMENTNUM = COMMENTNUM;
    }

    public void setCOVER(String COVER) {
        this.COVER = COVER;
    }

    public void setPUBLISHTIME(String PUBLISHTIME) {
        this.PUBLISHTIME = PUBLISHTIME;
    }

    public void setROWNUM(String ROWNUM) {
        this.ROWNUM = ROWNUM;
    }

    public void setSERVERSTIMES(String SERVERSTIMES) {
        this.SERVERSTIMES = SERVERSTIMES;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    /**
     * Overwrites the "0" default unconditionally, with no check that the text is numeric.
     */
    public void setVIEWNUM(String VIEWNUM) {
        this.VIEWNUM = VIEWNUM;
    }

    public void setXLH(String XLH) {
        this.XLH = XLH;
    }
}
