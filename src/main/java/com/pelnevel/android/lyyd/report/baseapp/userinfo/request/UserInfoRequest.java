/*
 * Fetches a target user's profile. getUserInfo puts the target ids and type into a map, posts it
 * as JSON on an authenticated request, and delivers the UserInfo result to the handler through the
 * inherited executeObjectRequest. Two static settings shared by all instances shape the request:
 * an optional UrlResolver that can replace the endpoint, and a school code sent as a header. Both
 * must be set before the calls that depend on them.
 */
package com.pelnevel.android.lyyd.report.baseapp.userinfo.request;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.userinfo.api.UserApiUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.getuserinfo.entity.UserInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;

import java.util.HashMap;

public class UserInfoRequest extends BaseNetRequest implements UserInfoService {

    /**
     * 学校代码
     */
    public static String schoolCode;

    @Override
    public void getUserInfo(String targetSchoolId, String targetUserId, String targetUserType, String type, ObjectResponseHandler<UserInfo> handler) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("targetSchoolId", targetSchoolId);
        paramMap.put("targetUserId", targetUserId);
        paramMap.put("targetUserType", targetUserType);
        paramMap.put("type", type);
        // When a resolver is set, its returned string is used as the URL in place of userInfoUrl;
        // otherwise userInfoUrl is used unchanged.
        final NetRequest request = HttpRequests.postContentAuthRequest(
                getUrlResolver() != null ? urlResolver.resolve(UserApiUrls.userInfoUrl) : UserApiUrls.userInfoUrl,
                JsonUtils.object2JsonString(paramMap)
        );
        if (!TextUtils.isEmpty(schoolCode)) {
            request.headers.put("xxdm", schoolCode);
        }
        executeObjectRequest(request, handler);
    }

    /**
     * Static, so one resolver applies to every instance until it is replaced or set to null.
     */
    private static UrlResolver urlResolver;

    public static UrlResolver getUrlResolver() {
        return urlResolver;
    }

    public static void setUrlResolver(UrlResolver urlResolver) {
        UserInfoRequest.urlResolver = urlResolver;
    }

    public interface UrlResolver {
        String resolve(String originUrl);
    }
}
