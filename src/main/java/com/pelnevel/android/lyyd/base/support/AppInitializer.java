/*
 * Keeps two unread counts, home page messages and table unread, in preferences and shows their sum
 * as the launcher badge. On foreground the app's notification is cancelled; on background the sum
 * is pushed to the badge. updateBadge forces the count to 0 when the system switch is missing or
 * its app mark is "0", then calls all three vendor paths, each of which checks the device type
 * itself and returns without action if it does not match.
 */
package com.pelnevel.android.lyyd.base.support;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.globalinfo.entity.SystemSwitch;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.PreferenceUtils;

/**
 * 应用角标与未读数
 */

public class AppInitializer {
    /**
     * Last count sent on Oppo devices; starting at -1 means the first count other than -1 is
     * always sent.
     */
    private static int lastOppoBadge = -1;

    /**
     * 回到前台：清除通知
     */
    public static void onAppForeground(Activity activity) {
        // Fixed id 123321 is cancelled, and only on devices that DeviceUtils reports as
        // notification devices.
        clearNotification(activity);
    }

    /**
     * 切到后台：以未读数更新角标
     */
    public static void onAppBackground() {
        // Reads both stored counts at call time, e.g. 3 home messages + 2 table unread gives a
        // badge of 5.
        updateBadge(BaselibarayApplication.getApplication(), getHomePageMessage() + getTableUnread());
    }

    public static void clearNotification(Context context) {
        if (DeviceUtils.isNotificationDevice()) {
            ((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(123321);
        }
    }

    /**
     * Zeroes only the stored counts; the badge itself changes only at the next updateBadge.
     */
    public static void resetCounts() {
        setHomePageMessage(0);
        setTableUnread(0);
    }

    public static int getHomePageMessage() {
        return PreferenceUtils.getInt("homePageMessage", 0);
    }

    /**
     * Returns "" when the package has no launch intent, and that empty class is then sent to the
     * Huawei provider.
     */
    private static String getLauncherClassName(Context context) {
        ComponentName componentName = getLaunchComponent(context);
        if (componentName == null) {
            return "";
        }
        return componentName.getClassName();
    }

    private static ComponentName getLaunchComponent(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            return intent.getComponent();
        }
        return null;
    }

    public static int getTableUnread() {
        return PreferenceUtils.getInt("tableUnread", 0);
    }

    /**
     * 更新角标
     * @param numbers 角标数量
     */
    public static void updateBadge(Context context, int numbers) {
        SystemSwitch systemSwitch=GlobalParamInfo.getInstance().getSystemSwitch();
        // A missing switch counts as off, so the badge is cleared rather than left stale.
        if(systemSwitch==null||"0".equals(systemSwitch.getApp_application_mark())){
            //角标开关关闭
            numbers=0;
        }
        updateHuaweiBadge(context, numbers);
        updateLauncherBadge(context, numbers);
        updateOppoBadge(context, numbers);
    }

    public static void setHomePageMessage(int homePageMessage) {
        PreferenceUtils.putValue("homePageMessage", homePageMessage);
    }

    public static void updateHuaweiBadge(Context context, int numbers) {
        if (DeviceUtils.isHuawei()) {
            Bundle localBundle = new Bundle();
            localBundle.putString("package", context.getPackageName());
            localBundle.putString("class", getLauncherClassName(context));
            localBundle.putInt("badgenumber", numbers);
            // The provider method "change_badge" gets the package, launcher class and count in one
            // Bundle; no exception handling here, unlike the Oppo path.
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge", null, localBundle);
        }
    }

    public static void updateOppoBadge(Context context, int numbers) {
        if (DeviceUtils.isOppo()) {
            // Skips repeats of the same count; the stored value is updated before the call, so a
            // failed call is not retried for that same count.
            if(lastOppoBadge==numbers){
                return;
            }
            lastOppoBadge=numbers;
            try {
                Bundle bundle=new Bundle();
                bundle.putInt("app_badge_count",numbers);
                context.getContentResolver().call(Uri.parse("content://com.android.badge/badge"),"setAppBadgeCount",null,bundle);
            } catch (Exception e) {
                // Failures are only logged; the badge keeps its old value.
                DebugPrinter.print("setOppoBadgeCount", "Write unread number FAILED!!! e = " + e);
            }
        }
    }

    public static void setTableUnread(int numbers) {
        PreferenceUtils.putValue("tableUnread", numbers);
    }

    @SuppressLint("WrongConstant")
    public static void updateLauncherBadge(Context context, int badgeCount) {
        if (DeviceUtils.isLauncherBadgeDevice()) {
            Intent intent = new Intent();
            intent.setAction("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
            intent.addFlags(16777216);
            intent.putExtra("packageName", context.getPackageName());
            // The class name is a fixed string, unlike the Huawei path, which looks the launcher
            // class up.
            intent.putExtra("className", "com.pelnevel.android.lyyd.report.config.dispatch.DispatchActivity");
            intent.putExtra("notificationNum", badgeCount);
            context.sendBroadcast(intent);
        }
    }
}
