/*
 * Implements the access-IP request by sending an authenticated request to the jsDomain endpoint
 * and letting the base class parse the list response into the handler.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.request;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.ApiUrls;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.entity.JsInterFaceAccessIPEntity;

/**
 * web bridge access ip 请求 接口 实现类
 */
public class JsAccessIpServiceImpl extends BaseNetRequest implements JsAccessIpService {

    @Override
    public void requestAccessIp(ListResponseHandler<JsInterFaceAccessIPEntity> handler) {
        // The URL is the static one from ApiUrls, fixed when that class first loaded.
        executeListRequest(HttpRequests.getAuthRequest(ApiUrls.jsDomainUrl), handler);
    }
}
