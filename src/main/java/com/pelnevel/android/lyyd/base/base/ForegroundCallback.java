package com.pelnevel.android.lyyd.base.base;

/**
 * <p>Application从后台到前台的回调（首次启动和从后台返回前台）
 *
 */
public interface ForegroundCallback {
    /**
     * <p>Application从后台到前台的回调（首次启动和从后台返回前台）
     */
    void onForeground();
}
