/*
 * Holds a tag code and a tag name in private fields reached only through plain getters and
 * setters, whose names keep the fields' upper-case spelling.
 */
package com.pelnevel.android.lyyd.base.bean;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class StaffTagBean implements INotProguard {

    private String TAG_CODE;
    private String TAG_NAME;

    public String getTAG_CODE() {
        return TAG_CODE;
    }

    public String getTAG_NAME() {
        return TAG_NAME;
    }

    public void setTAG_CODE(String TAG_CODE) {
        this.TAG_CODE = TAG_CODE;
    }

    public void setTAG_NAME(String TAG_NAME) {
        this.TAG_NAME = TAG_NAME;
    }
}
