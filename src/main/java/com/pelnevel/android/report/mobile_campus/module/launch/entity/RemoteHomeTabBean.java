/*
 * Holds one navigation tab entry as nine string fields, each with a getter and a setter spelled
 * with the field's exact upper-case name, such as getDEFAULT_SELECTED. Every field, including
 * SORT, STATUS and DEFAULT_SELECTED, is a String stored exactly as given, null included. Using any
 * of them as a number or a flag therefore means parsing or comparing text.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 *  主页实体
 */

public class RemoteHomeTabBean implements INotProguard{

    private String DEFAULT_SELECTED;
    private String IDENTIFYING;
    private String JSID;
    private String NAVIGATION_BAR;
    private String NAVIGATION_ID;
    private String NAVIGATION_NAME;
    /**
     * SORT is text, so sorting on it unparsed compares characters: "10" comes before "9" unless
     * both are parsed to numbers first.
     */
    private String SORT;
    /**
     * STATUS is compared as text as well; the setter stores any value, including null or an empty
     * string, without checking it.
     */
    private String STATUS;
    private String TITLE;

    public String getDEFAULT_SELECTED() {
        return DEFAULT_SELECTED;
    }

    public String getIDENTIFYING() {
        return IDENTIFYING;
    }

    public String getJSID() {
        return JSID;
    }

    public String getNAVIGATION_BAR() {
        return NAVIGATION_BAR;
    }

    public String getNAVIGATION_ID() {
        return NAVIGATION_ID;
    }

    public String getNAVIGATION_NAME() {
        return NAVIGATION_NAME;
    }

    public String getSORT() {
        return SORT;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setDEFAULT_SELECTED(String DEFAULT_SELECTED) {
        this.DEFAULT_SELECTED = DEFAULT_SELECTED;
    }

    public void setIDENTIFYING(String IDENTIFYING) {
        this.IDENTIFYING = IDENTIFYING;
    }

    public void setJSID(String JSID) {
        this.JSID = JSID;
    }

    public void setNAVIGATION_BAR(String NAVIGATION_BAR) {
        this.NAVIGATION_BAR = NAVIGATION_BAR;
    }

    public void setNAVIGATION_ID(String NAVIGATION_ID) {
        this.NAVIGATION_ID = NAVIGATION_ID;
    }

    public void setNAVIGATION_NAME(String NAVIGATION_NAME) {
        this.NAVIGATION_NAME = NAVIGATION_NAME;
    }

    public void setSORT(String SORT) {
        this.SORT = SORT;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }
}
