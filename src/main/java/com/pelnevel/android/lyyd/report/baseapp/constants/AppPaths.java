/*
 * Derives the app's directories from BasePaths and StoragePaths and lists them in storagePaths.
 */
package com.pelnevel.android.lyyd.report.baseapp.constants;

import com.pelnevel.android.lyyd.report.baseapp.storage.paths.BasePaths;
import com.pelnevel.android.lyyd.report.baseapp.storage.paths.StoragePaths;

/**
 * 应用路径及调试开关
 */
public class AppPaths {

    public static final boolean debugMode = false;

    //应用内页面的隐式 action 前缀，后接应用 YYID
    public static final String fileKeyPrefix = "com.pelnevel.android.lyyd.report.mobile.hbsx.";

    public static final String downloadDirectory = BasePaths.externalRootDir + "download";

    public static final String todoCacheDirectory = BasePaths.tempDir + "todo";

    public static final String meetingCacheDirectory = BasePaths.tempDir + "meeting";

    /**
     * storagePaths is built from the four fields above it in textual order, so a new directory
     * must be declared before it, or the array would hold null.
     */
    public static final String attachmentDir = StoragePaths.attachmentDir;

    //文件管理中列出的目录
    public static final String[] storagePaths = {downloadDirectory, todoCacheDirectory, meetingCacheDirectory, attachmentDir};
}
