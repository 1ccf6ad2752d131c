/*
 * Defines one record, with two int counters, a set of String fields and a user id, that LitePal
 * can store because the class extends LitePalSupport, and that Java serialization can write
 * because every field is an int or a String. The class holds no logic: each getter returns its
 * field unchanged and each setter overwrites it, so nulls pass straight through. A second group of
 * Strings, starting at unifyTodoTabId, holds the unified to-do data named in the Chinese comment,
 * kept in the same record as the other fields.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class AppInfo extends LitePalSupport implements INotProguard, Serializable {

    /**
     * Both int fields default to 0 for a record built without calling their setters, so 0 cannot
     * be told apart from never set.
     */
    private int ClickTime;
    private int DJCS;

    private String GPS;
    private String LX;
    private String MS;
    private String OPENAPPLICATION;
    private String PXH;
    private String URL;

    private String XLH;
    private String YYFLNAME;
    private String YYID;
    private String YYMC;
    private String YYTB;


    /**
     * Package-private, like the xx fields below, so classes in this package can read or write it
     * without the accessors.
     */
    String userId;

    // 以下字段是统一待办的相关字段
    private String unifyTodoTabId;
    private String decideHeightText;
    String xxTitle;
    String xxSender;
    String xxContent;
    /**
     * Times are kept as plain Strings; nothing here parses or checks their format.
     */
    String xxTime;

    public int getClickTime() {
        return ClickTime;
    }

    public int getDJCS() {
        return DJCS;
    }

    public String getDecideHeightText() {
        return decideHeightText;
    }

    public String getGPS() {
        return GPS;
    }

    public String getLX() {
        return LX;
    }

    public String getMS() {
        return MS;
    }

    public String getOPENAPPLICATION() {
        return OPENAPPLICATION;
    }

    public String getPXH() {
        return PXH;
    }

    public String getURL() {
        return URL;
    }

    public String getUnifyTodoTabId() {
        return unifyTodoTabId;
    }

    public String getUserId() {
        return userId;
    }

    public String getXLH() {
        return XLH;
    }

    public String getXxContent() {
        return xxContent;
    }

    public String getXxSender() {
        return xxSender;
    }

    public String getXxTime() {
        return xxTime;
    }

    public String getXxTitle() {
        return xxTitle;
    }

    public String getYYFLNAME() {
        return YYFLNAME;
    }

    public String getYYID() {
        return YYID;
    }

    public String getYYMC() {
        return YYMC;
    }

    public String getYYTB() {
        return YYTB;
    }

    /**
     * The parameter differs from the field only in case, which is why no this qualifier is needed
     * here.
     */
    public void setClickTime(int clickTime) {
        ClickTime = clickTime;
    }

    public void setDJCS(int DJCS) {
        this.DJCS = DJCS;
    }

    public void setDecideHeightText(String decideHeightText) {
        this.decideHeightText = decideHeightText;
    }

    public void setGPS(String GPS) {
        this.GPS = GPS;
    }

    public void setLX(String LX) {
        this.LX = LX;
    }

    public void setMS(String MS) {
        this.MS = MS;
    }

    public void setOPENAPPLICATION(String OPENAPPLICATION) {
        this.OPENAPPLICATION = OPENAPPLICATION;
    }

    public void setPXH(String PXH) {
        this.PXH = PXH;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public void setUnifyTodoTabId(String unifyTodoTabId) {
        this.unifyTodoTabId = unifyTodoTabId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setXLH(String XLH) {
        this.XLH = XLH;
    }

    public void setXxContent(String xxContent) {
        this.xxContent = xxContent;
    }

    public void setXxSender(String xxSender) {
        this.xxSender = xxSender;
    }

    public void setXxTime(String xxTime) {
        this.xxTime = xxTime;
    }

    public void setXxTitle(String xxTitle) {
        this.xxTitle = xxTitle;
    }

    public void setYYFLNAME(String YYFLNAME) {
        this.YYFLNAME = YYFLNAME;
    }

    public void setYYID(String YYID) {
        this.YYID = YYID;
    }

    public void setYYMC(String YYMC) {
        this.YYMC = YYMC;
    }

    public void setYYTB(String YYTB) {
        this.YYTB = YYTB;
    }
}
