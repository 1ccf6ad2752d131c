/*
 * Derives the app's folders and temporary file paths from BasePaths, lists the folders a cache
 * clean should cover, and creates the working folders. All fields are computed once at class load,
 * so they fix whatever BasePaths held at that moment.
 */
package com.pelnevel.android.lyyd.report.baseapp.storage.paths;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 存储目录
 */
public class StoragePaths {

    /**
     * 崩溃日志目录
     */
    public static String logDir = BasePaths.externalRootDir + "CatchLog" + File.separator;
    /**
     * 图片存放的临时目录
     */
    public static String imageDir = BasePaths.tempDir + "image" + File.separator;
    /**
     * 头像图片存放的临时路径
     */
    public static String avatarImagePath = imageDir + "ybg_tmp_sumbitavatar_image.jpg";
    /**
     * 提交图片的临时路径
     */
    public static String submitImagePath = imageDir + "ybg_tmp_sumbit_image.jpg";

    /**
     * 附件存放的临时目录
     */
    public static String attachmentDir = BasePaths.tempDir + "attachment" + File.separator;

    /**
     * 运维目录
     */
    public static String maintenanceDir = BasePaths.externalDataDir + "Maintenance" + File.separator;
    /**
     * 运维数据库目录
     */
    public static String dbDir = maintenanceDir + "db" + File.separator;
    /**
     * 运维SharedPRefs目录
     */
    public static String spDir = maintenanceDir + "sp" + File.separator;
    /**
     * 运维崩溃日志目录
     */
    @Deprecated
    public static String maintenanceLogDir = maintenanceDir + "CatchLog" + File.separator;
    /**
     * 运维图片路径
     */
    public static String maintenanceImageDir = BasePaths.externalDataDir + "image" + File.separator;
    /**
     * 其他图片路径
     */
    public static String appImageDir = BasePaths.externalRootDir + "image" + File.separator;

    /**
     * 录音目录
     */
    public static String recordDir = BasePaths.internalDataDir + "record" + File.separator;

    /**
     * 应用中所有需要缓存清理的目录
     */
    public static ArrayList<File> getCacheDirs() {
        // tempDir covers imageDir, attachmentDir and both temporary image files; the maintenance
        // db and sp folders are not listed here.
        ArrayList<File> dirs = new ArrayList<>();
        dirs.add(new File(maintenanceImageDir));
        dirs.add(new File(BasePaths.tempDir));
        dirs.add(new File(appImageDir));
        dirs.add(new File(logDir));
        dirs.add(new File(recordDir));
        return dirs;
    }

    /**
     * 创建所有目录
     */
    public static void clearDirs() {
        // Only creates folders and deletes nothing; appImageDir and maintenanceLogDir are not
        // among them.
        FileUtils.makeDirectory(logDir);
        FileUtils.makeDirectory(imageDir);
        FileUtils.makeDirectory(attachmentDir);

        // maintenanceDir is made before its db and sp children.
        FileUtils.makeDirectory(maintenanceDir);
        FileUtils.makeDirectory(dbDir);
        FileUtils.makeDirectory(spDir);
        FileUtils.makeDirectory(maintenanceImageDir);

        // recordDir lives in internal storage, unlike the external maintenance folders.
        FileUtils.makeDirectory(recordDir);
    }

}
