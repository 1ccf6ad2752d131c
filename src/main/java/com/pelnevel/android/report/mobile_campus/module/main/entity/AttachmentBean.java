/*
 * A read-only holder of an attachment's name and URL; the class declares no setter or constructor
 * that assigns them.
 */
package com.pelnevel.android.report.mobile_campus.module.main.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class AttachmentBean implements INotProguard {
    private String attachmentName;
    private String attachmentUrl;

    public String getAttachmentName() {
        return attachmentName;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }
}
