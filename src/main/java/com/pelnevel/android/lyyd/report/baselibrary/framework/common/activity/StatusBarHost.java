package com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity;

/**
 * 状态栏配置宿主接口
 */
public interface StatusBarHost {

    /**
     * 设置状态栏风格
     *
     * @param isDarkTheme
     */
    void setStatusBarMode(boolean isDarkTheme);
}
