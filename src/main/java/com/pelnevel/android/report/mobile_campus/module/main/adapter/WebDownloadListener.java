/*
 * Receives download requests from the WebView and, before anything is fetched, asks the hosting
 * BaseActivity for permission. It passes a DownloadPermissionCallback that holds the request
 * details and later calls back into the adapter.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;

class WebDownloadListener implements DownloadListener {
    final MainNewWebViewAdapter adapter;
    final Context context;
    final WebView view;

    WebDownloadListener(MainNewWebViewAdapter adapter, Context context, WebView view) {
        this.adapter = adapter;
        this.context = context;
        this.view = view;
    }

    /**
     * The context must be a BaseActivity; setupWebView registers this listener only in that case.
     */
    @Override
    public void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimetype, final long contentLength) {
        ((BaseActivity) context).requestPermissionsCode126(new DownloadPermissionCallback(this, url, userAgent, contentDisposition, mimetype, contentLength));
    }
}
