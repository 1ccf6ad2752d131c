/*
 * Getter-only holder for one home-page module entry: a title, a value to display and the AppBean
 * it opens. The class itself never assigns any of its fields.
 */
package com.pelnevel.android.report.mobile_campus.module.app.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * 首页模块展示项（getModelShowContent）：标题、数值与点击打开的应用。
 */
public class ModuleDisplayBean implements INotProguard {
    private String title;
    private String value;
    private AppBean application;

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public AppBean getApplication() {
        return application;
    }
}
