/*
 * Launches apps described by an AppInfo from a BaseActivity. Native apps open through an implicit
 * intent whose action is a fixed prefix plus the app's YYID. Light and H5 apps open through an
 * explicit intent to LightAppActivity. For native apps, resolveRequestCode reads an integer from
 * the manifest meta-data of the activity that answers the action. A nonzero value sends the launch
 * through startActivityForResultWithIntent, and zero gives a plain animated open. Each of the
 * three open methods returns early when the activity is null or finishing.
 */
package com.pelnevel.android.lyyd.report.baseapp.modules.general.apps.api.launcher;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.pelnevel.android.lyyd.report.baseapp.constants.AppPaths;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.webviewImpl.LightAppActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;

import java.util.List;

public class AppLauncher {
    /**
     * Returns the int stored under key in the meta-data of the first activity that answers action
     * in the default category. The result is 0 when nothing matches, when that activity has no
     * meta-data, when the key is absent or when the lookup throws NameNotFoundException, so a
     * declared 0 and a missing value look the same to callers.
     */
    public static int resolveRequestCode(Context context, String action, String key) {
        try {
            Intent intent = new Intent(action);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
            ResolveInfo info = null;
            // Only the first match is used, so with several handlers the order the package manager
            // returns decides whose meta-data is read.
            for (ResolveInfo i : list) {
                info = i;
                break;
            }
            if (info != null) {
                ActivityInfo activityInfo = info.activityInfo;
                ComponentName componentName = new ComponentName(activityInfo.packageName, activityInfo.name);
                // The match is looked up again with GET_META_DATA because queryIntentActivities
                // ran with flags 0, and then its activityInfo does not carry meta-data.
                ActivityInfo detailInfo = context.getPackageManager().getActivityInfo(componentName, PackageManager.GET_META_DATA);
                if (detailInfo != null) {
                    Bundle bundle = detailInfo.metaData;
                    if (bundle != null) {
                        int requestCode = bundle.getInt(key, 0);
                        return requestCode;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 启动原生应用
     * @param activity 启动原生应用的activity
     * @param appInfo 原生应用信息
     */
    public static void openWithRequestCode(BaseActivity activity, AppInfo appInfo) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        try {
            Intent intent = new Intent(AppPaths.fileKeyPrefix + appInfo.getYYID());
            intent.putExtra("appInfo", appInfo);
            // The same action string is resolved here, so the code comes from the activity the
            // intent should reach. For example, meta-data requestCode 1001 launches for result
            // with 1001, while no entry gives 0 and a plain open.
            int requestCode = AppLauncher.resolveRequestCode(activity, AppPaths.fileKeyPrefix + appInfo.getYYID(), "requestCode");
            if(requestCode == 0) {
                activity.openActivityWithAnim(intent);
            }else {
                activity.startActivityForResultWithIntent(intent, requestCode);
            }
        } catch (ActivityNotFoundException e) {
            // An ActivityNotFoundException raised while opening becomes an info toast instead of a
            // crash.
            YBGToastUtil.showInfo(activity, "程序猿正在加班加点赶功能");
        }
    }

    public static void openLightApp(BaseActivity activity, AppInfo appInfo) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent webViewIntent = new Intent();
        webViewIntent.putExtra("appInfo", appInfo);
        webViewIntent.setAction(Intent.ACTION_VIEW);
        webViewIntent.setClass(activity, LightAppActivity.class);
        activity.openActivityWithAnim(webViewIntent);
    }

    public static void openH5App(BaseActivity activity, AppInfo appInfo) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent webViewIntent = new Intent();
        webViewIntent.putExtra("appInfo", appInfo);
        // The h5 extra is the only difference from openLightApp, and both hand the AppInfo to
        // LightAppActivity.
        webViewIntent.putExtra("h5", true);
        webViewIntent.setAction(Intent.ACTION_VIEW);
        webViewIntent.setClass(activity, LightAppActivity.class);
        activity.openActivityWithAnim(webViewIntent);
    }
}
