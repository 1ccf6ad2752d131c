/*
 * Requests single-app store data with a GET to the "singleAppStore" URL built by SsoAppServer, and
 * the reply goes to the caller's object handler.
 */
package com.pelnevel.android.report.mobile_campus.module.app.model;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.report.mobile_campus.module.api.SsoAppServer;

public class SingleAppStoreModel extends BaseNetRequest {

    SsoAppServer singleAppApi = new SsoAppServer();

    public <T> void getSingleAppStore(String userId, String xxdm, ObjectResponseHandler<T> objectResponseHandler) {
        NetRequest netRequest = HttpRequests.getAuthRequest(singleAppApi.buildSchoolUrl("singleAppStore"));
        // userId and xxdm go as query parameters, and needAuth is then set false even though the
        // request came from getAuthRequest.
        netRequest.params.put("userId", userId);
        netRequest.params.put("xxdm", xxdm);
        netRequest.needAuth = false;

        executeObjectRequest(netRequest, objectResponseHandler);
    }


}
