/*
 * Sends one authenticated GET request to the "EmcMessageContent" path, resolved through an
 * OpenRootApi instance, with magId and channelCode as request parameters, and passes the reply to
 * the caller's object handler.
 */
package com.pelnevel.android.report.mobile_campus.module.main.api;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.report.mobile_campus.module.main.OpenRootApi;

public class EmcMessageApi extends BaseNetRequest {
    private OpenRootApi newsTabEndpoints = new OpenRootApi();

    public <T> void sendEmcMessageContent(String magId, String channelCode, ObjectResponseHandler<T> listener) {
        NetRequest netRequest = HttpRequests.getAuthRequest(newsTabEndpoints.getSchoolUrl("EmcMessageContent"));
        netRequest.params.put("magId", magId);
        netRequest.params.put("channelCode", channelCode);
        // Set explicitly to false here, whereas ListNoLogApi sets the same flag to true on its
        // request.
        netRequest.anonymous = false;
        executeObjectRequest(netRequest, listener);
    }
}
