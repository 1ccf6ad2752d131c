/*
 * Builds the JavaScript text the web-view clients return for requests to ybg_js/clientlocal.js.
 * The text defines three global functions that give the page the client type, the app version name
 * and the device model as string literals.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.webview;

import android.os.Build;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;

/**
 * 注入本地web页面的Js脚本
 */
public class ClientScriptBuilder {
    public static String getClientScript() {
        // The functions are joined with newlines, and each ends with one. The capacity is only a
        // starting size and grows as needed.
        String script = new StringBuilder(60)
                .append(getClientTypeScript()).append('\n')
                .append(getVersionScript()).append('\n')
                .append(getDeviceTypeScript()).append('\n')
                .toString();
        return script;
    }

    public static String getDeviceTypeScript() {
        return String.format("function getYbgClientDeviceType(){ return '%s';}", Build.MODEL);
    }

    public static String getVersionScript() {
        return String.format("function getYbgClientVersion(){ return '%s';}", DeviceUtils.getAppVersionName());
    }

    public static String getClientTypeScript() {
        return "function getYbgClientType(){ return 'android';}";
    }
}
