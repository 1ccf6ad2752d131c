/*
 * A notification detail record. Title, creator, site, date and the PortalContentBean are
 * read-only, while activityTitle is the single field with a setter.
 */
package com.pelnevel.android.report.mobile_campus.module.main.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * 统一信息详情。activityTitle 由客户端填入页面标题。
 */
public class UnifyNotificationDetailBean implements INotProguard {
    private String activityTitle;
    private String title;
    private String creator;
    private String website;
    private String date;
    private PortalContentBean portalContent;

    public String getActivityTitle() {
        return activityTitle;
    }

    /**
     * Nothing here derives this from title, so it stays null until a caller sets it.
     */
    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getCreator() {
        return creator;
    }

    public String getWebsite() {
        return website;
    }

    public String getDate() {
        return date;
    }

    public PortalContentBean getPortalContent() {
        return portalContent;
    }
}
