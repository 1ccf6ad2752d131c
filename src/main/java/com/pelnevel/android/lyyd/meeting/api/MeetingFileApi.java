/*
 * Fetches a file from a caller-given URL through the inherited downloadFile, delivering the
 * resulting File to a NetCallback.
 */
package com.pelnevel.android.lyyd.meeting.api;

import com.pelnevel.android.lyyd.meeting.TodoServerConfig;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetCallback;

import java.io.File;

/**
 * 会议文件模块文件类型的Api接口请求调用
 */
public class MeetingFileApi extends BaseNetRequest {
    TodoServerConfig service;

    public MeetingFileApi() {
        this.service = new TodoServerConfig();
    }

    /**
     * 下载/存储文件
     *
     * @param fileName
     * @param url
     * @param listener
     */
    public void uploadFile(String fileName, String url, NetCallback<File> listener) {
        // The url is used as given rather than resolved through a config key. It is wrapped by
        // getAuthRequest and handed to downloadFile together with fileName.
        downloadFile(fileName, HttpRequests.getAuthRequest(url), listener);
    }
}
