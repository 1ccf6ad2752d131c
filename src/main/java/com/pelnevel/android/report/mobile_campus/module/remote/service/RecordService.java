/*
 * Reads cloud app records, either a single record by ID or a paged, keyword-filtered list. Both
 * are GET requests with auth to CloudAppUrls paths, with caching turned off, and the response type
 * is set by the caller's generic handler.
 */
package com.pelnevel.android.report.mobile_campus.module.remote.service;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.report.mobile_campus.module.remote.CloudAppUrls;

public class RecordService extends BaseNetRequest {
    private CloudAppUrls cloudAppUrls = new CloudAppUrls();

    /**
     * 根据id获取详细内容
     */
    public <T> void getDetailById(String id, ObjectResponseHandler<T> objectResponseHandler) {
        NetRequest netRequest = HttpRequests.getAuthRequest(cloudAppUrls.getUrl("getDetailById"));
        netRequest.params.put("id", id);
        // Turns off caching on this request, and getList does the same, so neither read is served
        // from the request cache.
        netRequest.cacheEnabled = false;
        executeObjectRequest(netRequest, objectResponseHandler);
    }

    /**
     * startIndex and pageSize are passed as strings, unchanged and unchecked. Any paging rule,
     * such as whether the start index begins at 0 or 1, is left to the server.
     */
    public <T> void getList(String startIndex, String pageSize, String keyword, ListResponseHandler<T> objectResponseHandler) {
        NetRequest netRequest = HttpRequests.getAuthRequest(cloudAppUrls.getUrl("getList"));
        netRequest.params.put("startIndex", startIndex);
        netRequest.params.put("pageSize", pageSize);
        netRequest.params.put("keyword", keyword);
        netRequest.cacheEnabled = false;
        executeListRequest(netRequest, objectResponseHandler);
    }
}
