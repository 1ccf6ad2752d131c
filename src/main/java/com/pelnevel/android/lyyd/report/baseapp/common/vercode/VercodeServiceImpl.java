/*
 * Sends the verification-code requests. Each method puts the cached school id and its own
 * arguments into a string map, serialises it to JSON, posts it as an authenticated content
 * request, and hands the outcome to the caller's handler through the inherited
 * executeObjectRequest. The isOpenModule flag does not change the URL; it only adds a module entry
 * to the body.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.vercode;

import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.common.url.CommonApiUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;

import java.util.HashMap;

/**
 * 验证码接口
 *
 */

public class VercodeServiceImpl extends BaseNetRequest implements VercodeService {
    @Override
    public void verifyVercode(String userId, String mobile, String vercode, boolean isOpenModule, ObjectResponseHandler<String> handler) {
        HashMap<String, String> paramMap = new HashMap<>();
        // SchoolInfoCache.getSchoolInfo() is dereferenced directly, so school info must already be
        // cached before either call.
        paramMap.put("schoolId", SchoolInfoCache.getSchoolInfo().getSchoolId());
        paramMap.put("userId", userId);
        paramMap.put("mobile", mobile);
        paramMap.put("vercode", vercode);
        // When isOpenModule is true, the body gains "module":"SchoolCircle"; otherwise the key is
        // left out rather than sent empty.
        if (isOpenModule)
            paramMap.put("module", "SchoolCircle");
        executeObjectRequest(HttpRequests.postContentAuthRequest(CommonApiUrls.verifyVercodeUrl,
                JsonUtils.object2JsonString(paramMap)), handler);
    }

    @Override
    public void requestVercode(String userId, String mobile, String type, boolean isOpenModule, ObjectResponseHandler<String> handler) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("schoolId", SchoolInfoCache.getSchoolInfo().getSchoolId());
        paramMap.put("userId", userId);
        paramMap.put("mobile", mobile);
        paramMap.put("type", type);
        if (isOpenModule)
            paramMap.put("module", "SchoolCircle");
        // The configured captcha length is concatenated into a string, e.g. a captcha number of 6
        // is sent as "6".
        paramMap.put("codeNum", SchoolInfoCache.getSchoolInfo().getCaptchaNumber() + "");
        executeObjectRequest(HttpRequests.postContentAuthRequest(CommonApiUrls.getVercodeUrl,
                JsonUtils.object2JsonString(paramMap)), handler);
    }
}
