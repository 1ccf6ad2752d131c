/*
 * Holds a text string and a list of AttachmentBean items, exposed through plain getters and
 * setters.
 */
package com.pelnevel.android.report.mobile_campus.module.main.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

public class PortalContentBean implements INotProguard {

    /**
     * attachmentList : []
     * content :
     */

    private List<AttachmentBean> attachmentList;
    private String content;

    /**
     * Returns the stored list itself, so a caller's changes show up in this bean; it is null until
     * setAttachmentList runs.
     */
    public List<AttachmentBean> getAttachmentList() {
        return attachmentList;
    }

    public String getContent() {
        return content;
    }

    public void setAttachmentList(List<AttachmentBean> attachmentList) {
        this.attachmentList = attachmentList;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
