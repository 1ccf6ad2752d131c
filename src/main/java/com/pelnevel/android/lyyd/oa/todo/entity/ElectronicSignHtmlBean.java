/*
 * Pairs a bizId with a signUrl, both plain strings that stay null until set.
 */
package com.pelnevel.android.lyyd.oa.todo.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class ElectronicSignHtmlBean implements INotProguard {

    private String bizId;
    private String signUrl;

    public String getBizId() {
        return bizId;
    }

    public String getSignUrl() {
        return signUrl;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setSignUrl(String signUrl) {
        this.signUrl = signUrl;
    }

}
