/*
 * Checks whether a package is installed by asking PackageManager for its info. It also hands an
 * APK URL to another app through a view Intent. isInstalled is only an alias of isAppInstalled.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 应用安装检查与安装包下载
 */
public class AppInstallChecker {

    public static boolean isAppInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Flag 0 asks for no extra package data. Only NameNotFoundException maps to false; any
            // other exception propagates.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isInstalled(Context context, String packageName) {
        return isAppInstalled(context, packageName);
    }

    /**
     * 交给浏览器下载安装包
     */
    public static void downloadApk(Context context, String apkUrl) {
        if (TextUtils.isEmpty(apkUrl)) {
            return;
        }
        // The Intent is started through RouterUtils.startIntent rather than directly on the
        // context.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl));
        RouterUtils.startIntent(context, intent);
    }
}
