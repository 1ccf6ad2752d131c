/*
 * A unified notification list item holding id, title, date, site, creator, pin flag, read flag and
 * URL, all as strings. Only the read flag has a setter, so the read state is the one field code
 * here can change after loading.
 */
package com.pelnevel.android.report.mobile_campus.module.main.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * 统一信息列表项。top、isReaded 为 "0"/"1" 字符串。
 */
public class UnifyNotificationBean implements INotProguard {
    private String id;
    private String title;
    private String date;
    private String website;
    private String creator;
    private String top;
    private String isReaded;
    private String url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getWebsite() {
        return website;
    }

    public String getCreator() {
        return creator;
    }

    public String getTop() {
        return top;
    }

    public String getIsReaded() {
        return isReaded;
    }

    /**
     * Stores whatever string it is given; nothing here checks that it is "0" or "1".
     */
    public void setIsReaded(String isReaded) {
        this.isReaded = isReaded;
    }

    public String getUrl() {
        return url;
    }
}
