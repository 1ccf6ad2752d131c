/*
 * Gives request classes one entry point for each response shape. Object and list requests both
 * pass through dispatchRequest to NetUtils.requestForString with their typed handler. File
 * downloads go straight to NetUtils.downloadFile with the target path.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil;

import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.BaseResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;

import java.io.File;

public abstract class BaseNetRequest {
    private void dispatchRequest(NetRequest request, BaseResponseHandler handler) {
        NetUtils.requestForString(request, handler);
    }

    public void downloadFile(String filePath, NetRequest request, NetCallback<File> callback) {
        NetUtils.downloadFile(filePath, request, callback);
    }

    /**
     * The typed methods only restrict which kind of handler a caller may pass; the dispatch is the
     * same for both.
     */
    public void executeObjectRequest(NetRequest request, ObjectResponseHandler handler) {
        dispatchRequest(request, handler);
    }

    public void executeListRequest(NetRequest request, ListResponseHandler handler) {
        dispatchRequest(request, handler);
    }
}
