/*
 * Holds one option for a chooser list: an integer type, a title and optional QR-code text. The
 * fields are declared after the constructors but are ordinary instance fields set by them.
 */
package com.pelnevel.android.report.mobile_campus.module.app.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class FileChooseBean implements INotProguard {

    public FileChooseBean(int type, String title, String qrCodeContent) {
        this.type = type;
        this.title = title;
        this.qrCodeContent = qrCodeContent;
    }

    /**
     * Leaves qrCodeContent null; use the three-argument form or setQrCodeContent when the option
     * needs that text.
     */
    public FileChooseBean(int type, String title) {
        this.type = type;
        this.title = title;
    }

    private int type;
    private String title;
    private String qrCodeContent;

    public String getQrCodeContent() {
        return qrCodeContent;
    }

    public void setQrCodeContent(String qrCodeContent) {
        this.qrCodeContent = qrCodeContent;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
