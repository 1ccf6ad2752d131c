/*
 * Pairs a module id string with an expanded flag. The flag is false and the id null until their
 * setters run, and neither setter checks its input.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.bean;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class ModuleExpandStatusBean implements INotProguard {
    private boolean isExpand;
    private String moduleId;

    public String getModuleId() {
        return this.moduleId;
    }

    public boolean isExpand() {
        return this.isExpand;
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }
}
