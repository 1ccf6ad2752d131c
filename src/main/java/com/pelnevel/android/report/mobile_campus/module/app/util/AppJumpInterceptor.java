/*
 * Holds one optional, process-wide listener in an enum singleton. AppJumpHelper asks it before
 * jumping: true cancels the jump, and null means no interception.
 */
package com.pelnevel.android.report.mobile_campus.module.app.util;

import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;

/**
 * 应用跳转拦截器
 */
public enum AppJumpInterceptor {

    INSTANCE;

    private OnInterceptorListener onInterceptorListener;

    public OnInterceptorListener getOnInterceptorListener() {
        return onInterceptorListener;
    }

    public void setOnInterceptorListener(OnInterceptorListener onInterceptorListener) {
        this.onInterceptorListener = onInterceptorListener;
    }

    public interface OnInterceptorListener {
        <T extends AppInfo> boolean intercept(T data);
    }

}
