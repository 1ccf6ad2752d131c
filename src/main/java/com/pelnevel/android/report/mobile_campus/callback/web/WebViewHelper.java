/*
 * Finds the current process name and sets up the Tencent X5 web engine and the system WebView for
 * that process. initX5WebView does nothing until the privacy policy is accepted. It then applies
 * TBS settings before starting X5 initialisation and gives non-default processes on Android P and
 * later their own WebView data directory. In debug mode it also enables remote content debugging.
 */
package com.pelnevel.android.report.mobile_campus.callback.web;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import com.pelnevel.android.lyyd.report.baseapp.constants.AppPaths;
import com.pelnevel.android.lyyd.report.baseapp.cache.privacy.PrivacyCache;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

/**
 * 腾讯 X5浏览器配置
 */
public class WebViewHelper {

    /**
     * 获取活动的进程名称
     */
    public static String getCurrentProcessName(Context context){
        if(context == null){
            return null;
        }
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Compares each running process entry's pid with this process's pid; if no entry matches,
        // the method returns null, as it does for a null context.
        for (ActivityManager.RunningAppProcessInfo processInfo : activityManager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    /**
     * 初始化X5WebView
     */
    public static void initX5WebView(Context context) {
        if (!PrivacyCache.isAgreePrivacyPolicy()) {
            return;
        }
        HashMap<String, Object> map = new HashMap();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        // The settings map is applied before initX5Environment runs, so that initialisation uses
        // it.
        QbSdk.initTbsSettings(map);
        // Lets the X5 core download over mobile data as well as Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {

            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                DebugPrinter.print("X5WebView初始化","isX5 = " + isX5);
            }
        });
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            String processName = getCurrentProcessName(context);
            String packageName = context.getPackageName();
            // From Android P, processes of one app may not share a WebView data directory, so each
            // secondary process uses its process name as a suffix.
            if (!packageName.equals(processName)) {//判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName);
            }
        }
        // Remote WebView debugging is turned on only in debug mode.
        if (AppPaths.debugMode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(AppPaths.debugMode);
        }
    }

}
