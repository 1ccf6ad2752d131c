/*
 * Fetches credit-cloud data for the home page by posting an empty JSON object to a school endpoint
 * and handing the parsed ZhyBean to the caller's handler. The URL comes from
 * HomepageModuleDefaultApi, keyed by the name "getCreditCloud", so the path is not fixed in this
 * class.
 */
package com.pelnevel.android.report.mobile_campus.module.main.api;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.report.mobile_campus.module.main.HomepageModuleDefaultApi;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ZhyBean;

import java.util.HashMap;

public class CreditCloudApi extends BaseNetRequest {
    /**
     * Each CreditCloudApi instance owns its own HomepageModuleDefaultApi, which is used only to
     * resolve the endpoint URL.
     */
    HomepageModuleDefaultApi creditApi = new HomepageModuleDefaultApi();

    // 请求getCreditCloud接口
    public <T> void getCreditCloud(ObjectResponseHandler<ZhyBean> handler) {
        HashMap<String, String> paramsMap = new HashMap<>();
        // The map is never filled, so the body is always the JSON of an empty map. The auth
        // request helper is given the full body directly, and no headers or content type are set
        // afterwards.
        NetRequest request = HttpRequests.postContentAuthRequest(creditApi.getSchoolUrl("getCreditCloud"),JsonUtils.object2JsonString(paramsMap));
        executeObjectRequest(request, handler);
    }


}
