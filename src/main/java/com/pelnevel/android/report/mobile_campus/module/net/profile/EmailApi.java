/*
 * Saves a user's email address: saveEmail packs the user id, user type and address into a map,
 * serializes it to JSON as the body of an auth POST request, and passes that request and the
 * caller's handler to the inherited executeObjectRequest.
 */
package com.pelnevel.android.report.mobile_campus.module.net.profile;

import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.report.mobile_campus.module.url.BindPhoneUrl;

import java.util.HashMap;
import java.util.Map;

/**
 * Despite its name, this uses BindPhoneUrl to resolve the saveEmail address.
 */
public class EmailApi extends BaseNetRequest {
    BindPhoneUrl urls = new BindPhoneUrl();

    public EmailApi() {
        super();
    }
    /**
     * Each string is put as given, with no null or empty check in this method.
     */
    public <T> void saveEmail(String userId,String userType, String emailUrl, ObjectResponseHandler<T> handler) {
        // HashMap order is not fixed, so the key order in the JSON body can vary between runs.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("userType", userType);
        // The key is "email_url" with an underscore, unlike the camel-case keys beside it.
        params.put("email_url", emailUrl);

        //获取发送的Request
        NetRequest request = HttpRequests.postContentAuthRequest(urls.getSchoolUrl("saveEmail"), JsonUtils.object2JsonString(params));
        // Any result reaches the caller only through the handler, since this method returns
        // nothing.
        executeObjectRequest(request, handler);
    }

}
