/*
 * Keeps one event log file per school and user: writeLog gets or creates that file and passes it,
 * with the text, to the inherited uploadFile. A new file first gets a four-line header of app
 * version, school, user and user type.
 */
package com.pelnevel.android.lyyd.report.baseapp.helper;

import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 事件日志记录器
 */
public class EventLogWriter extends StatisticsUtil {

    /**
     * 写入日志
     * @param log 日志内容
     */
    public static void writeLog(String log) {
        try {
            uploadFile(getOrCreateLogFile(), log);
        } catch (IOException e) {
            // An I/O failure is only printed, so that log text is dropped.
            e.printStackTrace();
        }
    }

    private static File getOrCreateLogFile() throws IOException {
        File file = getLogFile();

        File parent = file.getParentFile();
        if (!parent.exists()) {//创建日志文件夹
            parent.mkdirs();
        }
        if (!file.exists()) {//创建日志文件
            file.createNewFile();
            // The recursive call returns at once because the file now exists; the stream
            // overwrites the empty file, so the header has no trailing newline.
            FileOutputStream outputStream = new FileOutputStream(getOrCreateLogFile());
            outputStream.write((DeviceUtils.getAppVersionName()
                    + "\n" + UserSession.getCurrentUser().getSchoolId()
                    + "\n" + UserSession.getCurrentUser().getUserId()
                    + "\n" + UserSession.getCurrentUser().getUserType()).getBytes());
            outputStream.close();
        }
        return file;
    }

    /**
     * 获取当前用户的事件日志文件
     */
    public static File getLogFile() {
        // For example, school 12 and user 34 give filesDir/ybgEventLog/12_34, so switching users
        // switches files.
        return new File(BaselibarayApplication.getApplication().getFilesDir()
                + File.separator + "ybgEventLog" + File.separator
                + UserSession.getCurrentUser().getSchoolId() + "_" + UserSession.getCurrentUser().getUserId());
    }
}
