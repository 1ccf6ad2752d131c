package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * JS接口可访问的地址
 */
public class JsInterFaceAccessIPEntity implements INotProguard {
    private String url;

    public String getUrl() {
        return url;
    }
}
