/*
 * Fetches one report for a user with an authorized GET to the appsso "singleYbg" endpoint on the
 * school server. Caching is off, and the response type is set by the caller's generic handler.
 */
package com.pelnevel.android.report.mobile_campus.module.remote.service;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.report.mobile_campus.module.remote.AppssoUrls;

public class ReportService extends BaseNetRequest {
    private AppssoUrls appssoUrls = new AppssoUrls();

    public <T> void getSingleReport(String userId, final ObjectResponseHandler<T> objectResponseHandler) {
        NetRequest netRequest = HttpRequests.getAuthRequest(appssoUrls.getUrl("singleYbg"));
        netRequest.params.put("userId", userId);
        // With caching off, every call asks the server again rather than reusing an earlier report
        // for the same userId.
        netRequest.cacheEnabled = false;
        executeObjectRequest(netRequest, objectResponseHandler);
    }
}
