/*
 * Contract that a network backend implements. init takes the Application. String and file requests
 * are each described by a NetRequest and report back through a NetCallback typed to String or
 * File. cancelAll stops every pending request.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net;

import android.app.Application;

import java.io.File;

/**
 * 网络访问实现的接口
 */
public interface RemoteService {

    void init(Application application);

    void requestString(NetRequest netRequest, NetCallback<String> callback);

    /**
     * 下载到filepath
     */
    void requestFile(String filepath, NetRequest netRequest, NetCallback<File> callback);

    void acceptInvalidCertificates();

    void cancelAll();
}
