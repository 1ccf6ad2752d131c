/*
 * Static helpers that read device and app state from Android system services. They cover
 * connectivity, the package version, Build fields, identifiers, foreground status, the last known
 * location and manufacturer checks. Failures become neutral values such as false, 0, "" or null.
 * Failed package lookups and location permission errors are also logged through LogUtil.
 * getAppVersionName and getUniqueId take their Context from BaselibarayApplication.getApplication.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;

import java.util.List;

/**
 * 设备、网络与应用版本信息
 */
public class DeviceUtils {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, info is null and the result is false. A network must be
        // connected, not merely available.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Only the active network counts, so Wi-Fi that is on but not the default network returns
        // false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Flag 0 asks for basic package info, which is enough for versionName and versionCode.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            LogUtil.e(DeviceUtils.class, e.toString());
            return null;
        }
    }

    public static String getAppVersionName() {
        PackageInfo info = packageInfo(BaselibarayApplication.getApplication());
        // versionName can be null, so a null name and a failed lookup both map to "".
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // 0 means the lookup failed.
        return info == null ? 0 : info.versionCode;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID maps to "".
        return id == null ? "" : id;
    }

    /**
     * 设备IMEI，无权限或系统不提供时返回""
     */
    @SuppressWarnings("deprecation")
    public static String getImei(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without phone-state permission, getDeviceId throws SecurityException. The catch maps
            // it to "", like any other exception.
            String imei = manager == null ? null : manager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 设备唯一标识（ANDROID_ID）
     */
    public static String getUniqueId() {
        return getAndroidId(BaselibarayApplication.getApplication());
    }

    public static String resolveUniqueId(Context context) {
        return getAndroidId(context);
    }

    public static boolean isAppInForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The check uses the process list of the whole device. A null list means false.
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only a process named exactly like the package matches, so a process with a suffixed
            // name does not count.
            if (process.processName.equals(context.getPackageName())) {
                // The first matching process decides. Only IMPORTANCE_FOREGROUND counts, so an app
                // that is visible but not in the foreground returns false.
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * 各定位源中最近的一次定位，无权限或无记录时返回null
     */
    public static Location getLastKnownLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        try {
            // getProviders(true) lists only enabled providers. The newest fix by getTime wins, and
            // on a tie the provider checked first is kept.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            LogUtil.e(DeviceUtils.class, e.toString());
        }
        return best;
    }

    private static boolean isManufacturer(String... names) {
        for (String name : names) {
            // Compares against either MANUFACTURER or BRAND, ignoring case, so a match on the
            // brand field alone is enough.
            if (name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isHuawei() {
        return isManufacturer("huawei", "honor");
    }

    public static boolean isOppo() {
        return isManufacturer("oppo");
    }

    public static boolean isMi() {
        return isManufacturer("xiaomi", "redmi");
    }

    public static boolean isVivo() {
        return isManufacturer("vivo");
    }

    /**
     * 角标随通知显示的设备（小米）
     */
    public static boolean isNotificationDevice() {
        // Uses exactly the same test as isMi.
        return isMi();
    }

    /**
     * 以launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM广播设置角标的设备（vivo）
     */
    public static boolean isLauncherBadgeDevice() {
        return isVivo();
    }
}
