/*
 * Pairs an app id with a cache mode string through plain getters and setters. Both fields are
 * package-private, so same-package code can also set them directly.
 */
package com.pelnevel.android.report.mobile_campus.module.app.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class WebViewCacheModeBean implements INotProguard {

    String yyid;
    String cache_model;

    public String getYyid() {
        return yyid;
    }

    public void setYyid(String yyid) {
        this.yyid = yyid;
    }

    public String getCache_model() {
        return cache_model;
    }

    public void setCache_model(String cache_model) {
        this.cache_model = cache_model;
    }

}
