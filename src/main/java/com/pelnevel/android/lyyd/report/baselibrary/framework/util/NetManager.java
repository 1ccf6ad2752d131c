/*
 * Static front for network requests that hands text and file requests to a RemoteService built in
 * init. init must run before requestText or downloadFile, since both call the service field
 * directly. start cancels everything in flight and, if init has stored an Application, replaces
 * the service with a fresh instance.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.app.Application;

import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.RemoteService;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.impl.BaseRemoteXUtils3Impl;

import java.io.File;

/**
 * 网络访问入口，委托给RemoteService实现（xUtils3）
 */
public class NetManager {
    private static Application application;
    private static RemoteService service;

    public static void init(Application app) {
        application = app;
        service = new BaseRemoteXUtils3Impl();
        service.init(app);
    }

    /**
     * 取消进行中的请求并重建网络实现（丢弃其会话状态）
     */
    public static void start() {
        // Cancelling first lets the old instance stop its requests before the reference to it is
        // replaced.
        cancelAll();
        if (application != null) {
            init(application);
        }
    }

    public static void cancelAll() {
        if (service != null) {
            service.cancelAll();
        }
    }

    public static void requestText(NetRequest request, NetCallback<String> callback) {
        service.requestString(request, callback);
    }

    /**
     * 下载到filePath
     */
    public static void downloadFile(String filePath, NetRequest request, NetCallback<File> callback) {
        service.requestFile(filePath, request, callback);
    }
}
