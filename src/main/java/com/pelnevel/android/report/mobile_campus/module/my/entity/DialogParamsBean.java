/*
 * Holds four android-prefixed strings (content, pop type, title, url), an lx string and a nested
 * Params object that carries an unread count. Every field is private and reached only through a
 * plain getter and setter with no checks, so any field reads null until it is set.
 */
package com.pelnevel.android.report.mobile_campus.module.my.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class DialogParamsBean implements INotProguard{
    private String androidContent;
    private String androidPopType;
    private String androidTitle;
    private String androidUrl;
    private String lx;
    private Params params;

    public String getAndroidContent() {
        return androidContent;
    }

    public String getAndroidPopType() {
        return androidPopType;
    }

    public String getAndroidTitle() {
        return androidTitle;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public String getLx() {
        return lx;
    }

    public Params getParams() {
        return params;
    }

    public void setAndroidContent(String androidContent) {
        this.androidContent = androidContent;
    }

    public void setAndroidPopType(String androidPopType) {
        this.androidPopType = androidPopType;
    }

    public void setAndroidTitle(String androidTitle) {
        this.androidTitle = androidTitle;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }

    public void setParams(Params params) {
        this.params = params;
    }

    /**
     * Params is a non-static inner class, so each instance holds a reference to an enclosing
     * DialogParamsBean and must be made through one, as outer.new Params().
     */
    public class Params implements INotProguard{
        /**
         * An int, so it reads 0 until setUnreadNum is called, never null.
         */
        private int unreadNum;

        public int getUnreadNum() {
            return unreadNum;
        }

        public void setUnreadNum(int unreadNum) {
            this.unreadNum = unreadNum;
        }
    }


}
