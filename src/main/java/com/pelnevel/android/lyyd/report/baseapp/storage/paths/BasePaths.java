/*
 * Computes the app's base storage directories once, when the class loads, from the Application
 * instance and AppConfig.appName; StoragePaths appends its folder names to them. Each path ends
 * with a separator, e.g. tempDir is <internal dir>/<appName>/temp/.
 */
package com.pelnevel.android.lyyd.report.baseapp.storage.paths;

import com.pelnevel.android.lyyd.report.baseapp.config.AppConfig;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StorageDirUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileUtils;

import java.io.File;

/**
 * APP中存储的基础路径
 */
public class BasePaths {

    /**
     * Read during class loading, so the Application must already be available when BasePaths is
     * first used; later changes to appName or storage are not picked up.
     */
    private static BaselibarayApplication application = BaselibarayApplication.getApplication();
    /**
     * 临时文件存放目录
     */
    public static String tempDir = StorageDirUtils.getInternalDir(application)
            + File.separator + AppConfig.appName + File.separator
            + "temp" + File.separator;
    /**
     * App内部存储数据目录
     */
    public static String internalDataDir = StorageDirUtils.getInternalDir(application)
            + File.separator + AppConfig.appName + File.separator
            + "data" + File.separator;

    /**
     * App的外部存储目录
     */
    public static String externalRootDir = StorageDirUtils.getExternalDir(application, false) + File.separator;

    /**
     * App的外部存储数据目录
     */
    public static String externalDataDir = FileUtils.getSDCardPath() + File.separator
            + AppConfig.appName + File.separator
            + "data" + File.separator;

}
