/*
 * Uses ImmersionBar to hide or tint the status bar of one Activity; each call ends in init, which
 * applies the configuration.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.app.Activity;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 状态栏：全屏隐藏、设置颜色
 */
public class StatusBarUtil {

    public static void setStatusBarFullscreen(Activity activity) {
        ImmersionBar.with(activity).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
    }

    /**
     * @param color 颜色值
     */
    public static void setColor(Activity activity, int color) {
        ImmersionBar.with(activity).statusBarColorInt(color).init();
    }
}
