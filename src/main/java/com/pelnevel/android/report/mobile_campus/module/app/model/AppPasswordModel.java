/*
 * Posts two JSON requests to fixed paths under the school URL held in SchoolInfoCache: one looks
 * up an application's security setting by id, and the other checks a password. Both set needAuth
 * to true explicitly and pass the result to the caller's object handler.
 */
package com.pelnevel.android.report.mobile_campus.module.app.model;

import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class AppPasswordModel extends BaseNetRequest {

    public <T> void getApplicationSecurity(String yyid, ObjectResponseHandler<T> objectResponseHandler) {
        Map<String, String> paramsMap = new HashMap<>();
        // The caller's yyid is sent under the key "appid".
        paramsMap.put("appid", yyid);
        NetRequest netRequest = HttpRequests.postContentAuthRequest(SchoolInfoCache.getSchoolInfo().getSchoolUrl() + "/mobileapi_ydxy/api/juherenzheng/getApplicationSecurity",
                JsonUtils.object2JsonString(paramsMap));
        netRequest.needAuth = true;

        executeObjectRequest(netRequest, objectResponseHandler);
    }


    public <T> void checkPassword(String password, ObjectResponseHandler<T> objectResponseHandler) {
        Map<String, String> paramsMap = new HashMap<>();
        // The password is placed in the JSON body as given, with no change.
        paramsMap.put("password", password);
        NetRequest netRequest = HttpRequests.postContentAuthRequest(SchoolInfoCache.getSchoolInfo().getSchoolUrl() + "/mobileapi_ydxy/api/juherenzheng/checkPass",
                JsonUtils.object2JsonString(paramsMap));
        netRequest.needAuth = true;

        executeObjectRequest(netRequest, objectResponseHandler);
    }


}
