/*
 * Returns absolute paths of the app's own storage directories.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.content.Context;

import java.io.File;

/**
 * 应用存储目录
 */
public class StorageDirUtils {

    public static String getInternalDir(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * 外部存储中的应用目录（cache为true时是缓存目录），不可用时退回内部目录
     */
    public static String getExternalDir(Context context, boolean cache) {
        File dir = cache ? context.getExternalCacheDir() : context.getExternalFilesDir(null);
        // The external directory getters return null when shared storage is unavailable; then the
        // matching internal files or cache directory is used instead.
        if (dir == null) {
            dir = cache ? context.getCacheDir() : context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}
