/*
 * Queries and stores a bound phone number. Both methods put code and type into a map, and
 * savePhone also adds the phone. Each method serializes its map to JSON, posts it as an auth
 * request body to a route resolved by BindPhoneLegacyUrl, and passes the request and the caller's
 * handler to the inherited executeObjectRequest. The URL helper is the only state the two methods
 * share.
 */
package com.pelnevel.android.report.mobile_campus.module.net.profile;

import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.report.mobile_campus.module.url.BindPhoneLegacyUrl;

import java.util.HashMap;
import java.util.Map;

public class PhoneApi extends BaseNetRequest {
    /**
     * One helper per instance, used by both methods to turn a route name into a full address.
     */
    BindPhoneLegacyUrl urls = new BindPhoneLegacyUrl();

    public PhoneApi() {
        super();
    }

    /**
     * Queries binding status by code and type; the addresses come from BindPhoneLegacyUrl.
     */
    public <T> void queryBindPhoneStatus(String code,String type,ObjectResponseHandler<T> handler) {
        // Keys are sent exactly as spelled here, so they must match the server's field names.
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        params.put("type", type);
        //获取发送的Request
        NetRequest request = HttpRequests.postContentAuthRequest(urls.getSchoolUrl("queryBindPhoneStatus"), JsonUtils.object2JsonString(params));
        executeObjectRequest(request, handler);
    }

    /**
     * Same code and type as the status query, plus the phone number to store.
     */
    public <T> void savePhone(String code,String type,String phone,ObjectResponseHandler<T> handler) {
        // The code and type keys are spelled as in queryBindPhoneStatus, and phone is the one
        // extra key, so a rename in one method should be made in both.
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        params.put("type", type);
        params.put("phone", phone);
        //获取发送的Request
        NetRequest request = HttpRequests.postContentAuthRequest(urls.getSchoolUrl("savePhone"), JsonUtils.object2JsonString(params));
        // Parsing the response and delivering it to the handler are left to BaseNetRequest.
        executeObjectRequest(request, handler);
    }
}
