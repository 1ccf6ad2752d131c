/*
 * Fetches the home tab list, one request for a signed-in user and one for a tourist. Both GET with
 * auth from AppConfigHelper's server URL and parse a list of RemoteHomeTabBean.
 */
package com.pelnevel.android.report.mobile_campus.module.remote.service;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppConfigHelper;
import com.pelnevel.android.report.mobile_campus.module.launch.entity.RemoteHomeTabBean;

public class HomeTabService extends BaseNetRequest {
    /**
     * 获得用户tab栏
     */
    public void getUserTabs(ListResponseHandler<RemoteHomeTabBean> objectResponseHandler) {
        // Signed-in users go through the "/api/" branch. The tourist call below uses "/open/".
        executeListRequest(HttpRequests.getAuthRequest(AppConfigHelper.getServerUrl() + "/mobileapi_ydxy/api/getUserTabs"), objectResponseHandler);
    }

    /**
     * 获得游客tab栏
     */
    public void getTouristTabs(ListResponseHandler<RemoteHomeTabBean> objectResponseHandler) {
        // Even the tourist request is built with getAuthRequest.
        executeListRequest(HttpRequests.getAuthRequest(AppConfigHelper.getServerUrl() + "/mobileapi_ydxy/open/getTouristTabs"), objectResponseHandler);
    }
}
