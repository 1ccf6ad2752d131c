// Stand-in for cretin AutoUpdate (com.cretin.www.cretinautoupdatelibrary): holds the settings.
package com.cretin.www.cretinautoupdatelibrary.utils;

import android.content.Context;

import com.cretin.www.cretinautoupdatelibrary.model.UpdateConfig;

public class AppUpdateUtils {
    static Context context;
    static UpdateConfig updateConfig;
    static volatile boolean downloading;

    public static void init(Context context, UpdateConfig config) {
        AppUpdateUtils.context = context.getApplicationContext();
        updateConfig = config;
    }

    public static boolean isDownloading() {
        return downloading;
    }
}
