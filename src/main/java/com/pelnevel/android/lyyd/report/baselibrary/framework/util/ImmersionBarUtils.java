/*
 * Sets up the status bar through ImmersionBar so a given title view sits below it. The default
 * background gets dark status bar text, and a supplied colour gets light text.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.app.Activity;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;

/**
 * @className：ImmersionBarUtils
 * @description：状态栏工具类
 */

public class ImmersionBarUtils {

    /**
     * 设置状态栏深色浅色切换
     *
     * @param darkfont true:深色  false:浅色
     */
    public static void setStatusBarDarkFont(Activity activity, boolean darkfont) {
        ImmersionBar.with(activity)
                .statusBarDarkFont(darkfont) //深色
                .init();
    }

    /**
     * 根据标题设置沉浸式
     *
     * @param rlTitle
     */
    public static void setImmersionBarWithView(Activity activity, View rlTitle) {
        // Passing 0 selects the default-background, dark-text branch.
        setImmersionBarWithViewAndColor(activity, rlTitle, 0);
    }

    /**
     * 白色背景设置沉浸式
     *
     * @param rlTitle 标题
     * @param color   背景色
     */
    public static void setImmersionBarWithViewAndColor(Activity activity, View rlTitle, int color) {
        // 0 means keep the default background; any other value is applied as the bar colour with
        // light text, so a fully transparent colour int, which is 0, also takes the default
        // branch.
        if (color == 0) {
            ImmersionBar.with(activity)
                    .titleBar(rlTitle)
                    .init();
            // The text colour is set through a second ImmersionBar chain with its own init, after
            // the first one.
            setStatusBarDarkFont(activity, true);
        } else {
            ImmersionBar.with(activity)
                    .statusBarColor(color)
                    .titleBar(rlTitle)
                    .init();
            setStatusBarDarkFont(activity, false);
        }
    }
}
