/*
 * Holds one row made of a title, a content string and an isShowArrow flag, all three set by the
 * constructor. The fields are public, so callers may use them directly or go through the getters
 * and setters, which read and write the same fields without checks.
 */
package com.pelnevel.android.report.mobile_campus.module.my.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class PersonalDetailItemBean implements INotProguard{
    public String title;
    public String content;
    public boolean isShowArrow;

    public PersonalDetailItemBean(String title, String content, boolean isShowArrow) {
        this.title = title;
        this.content = content;
        this.isShowArrow = isShowArrow;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowArrow() {
        return isShowArrow;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The parameter is named showArrow, so the bare isShowArrow here is the field and no this.
     * prefix is needed.
     */
    public void setShowArrow(boolean showArrow) {
        isShowArrow = showArrow;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
