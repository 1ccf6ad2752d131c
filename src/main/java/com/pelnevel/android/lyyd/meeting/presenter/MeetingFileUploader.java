/*
 * Downloads a meeting file through MeetingFileApi and relays start, progress, failure and
 * completion to one optional FileDownloadCallback. Success is reported as onDownloaded carrying
 * the File.
 */
package com.pelnevel.android.lyyd.meeting.presenter;

import com.pelnevel.android.lyyd.base.download.FileDownloadCallback;
import com.pelnevel.android.lyyd.meeting.api.MeetingFileApi;
import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.view.ScheduleBase;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetCallback;

import java.io.File;

/**
 * 会议模块有关文件下载需求的控制类
 */
public class MeetingFileUploader extends ScheduleBase {

    private MeetingFileApi api = new MeetingFileApi();

    private FileDownloadCallback listener;

    public void uploadFile(String fileName, String url) {
        // Each event checks listener when it arrives, so a null listener drops that event, and
        // setListener takes effect for any events still to come.
        api.uploadFile(fileName, url, new NetCallback<File>() {
            @Override
            public void onStart(Object tag) {
                if (null != listener) {
                    listener.onStart(tag);
                }
            }

            @Override
            public void onProgress(long currentBytes, long totalBytes, boolean done, Object tag) {
                if (null != listener) {
                    listener.onProgress(currentBytes, totalBytes, done, tag);
                }
            }

            @Override
            public void onFailure(int requestCode, String error, String msg, Object tag) {
                if (null != listener) {
                    listener.onFailure(requestCode, error, msg, tag);
                }
            }

            @Override
            public void onSuccess(File file, Object tag) {
                if (null != listener) {
                    listener.onDownloaded(file, tag);
                }
            }
        });
    }

    /**
     * Returns this, so setListener(cb).uploadFile(name, url) works in one expression.
     */
    public MeetingFileUploader setListener(FileDownloadCallback listener) {
        this.listener = listener;
        return this;
    }
}
