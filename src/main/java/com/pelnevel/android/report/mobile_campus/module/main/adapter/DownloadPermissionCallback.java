/*
 * Carries the details of one WebView download across an asynchronous permission prompt. Once
 * permission is granted, it hands them to the adapter's downloadOrOpen, together with the context
 * and WebView held by the originating WebDownloadListener. Only the granted outcome is overridden
 * here.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultAdapter;

import java.util.List;

class DownloadPermissionCallback extends PermissionResultAdapter {
    final WebDownloadListener downloadListener;
    final String url;
    final String userAgent;
    final String contentDisposition;
    final String mimetype;
    final long contentLength;

    DownloadPermissionCallback(WebDownloadListener downloadListener,
            String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        this.downloadListener = downloadListener;
        this.url = url;
        this.userAgent = userAgent;
        this.contentDisposition = contentDisposition;
        this.mimetype = mimetype;
        this.contentLength = contentLength;
    }

    /**
     * The request code and the granted list are ignored, so each grant replays exactly the stored
     * download.
     */
    @Override
    public void onPermissionsGranted(int i, List<String> list) {
        downloadListener.adapter.downloadOrOpen(downloadListener.context, downloadListener.view, url, userAgent,
                contentDisposition, mimetype, contentLength);
    }
}
