/*
 * Posts the caller's list of GaoPinAppBean entries in one authenticated request to the
 * updateGaopinApps path under the school server URL, and the caller's object handler parses the
 * reply.
 */
package com.pelnevel.android.report.mobile_campus.module.main.api;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.report.mobile_campus.module.main.entity.GaoPinAppBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GaoPinAppUpdateApi extends BaseNetRequest {
    public <T> void updateGaopinApps(List<GaoPinAppBean> gaoPinAppBeans, ObjectResponseHandler<T> listener) {
        Map<String, Object> params = new HashMap<>();
        // The list is nested under the single key "data" rather than serialized on its own, and an
        // empty list is still sent.
        params.put("data", gaoPinAppBeans);
        // The base URL is read from ServerUrls on every call, so a change of school server applies
        // from the next update on.
        NetRequest netRequest = HttpRequests.postContentAuthRequest(ServerUrls.getSchoolServerUrl() + "/mobileapi_ydxy/api/app/updateGaopinApps", JsonUtils.object2JsonString(params));
        executeObjectRequest(netRequest, listener);
    }
}
