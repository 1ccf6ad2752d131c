/*
 * Posts profile edits for the current user: nickname, qq and wechat updates, plus clearing the qq
 * and wechat bindings. Every method builds a map, serialises it to JSON and posts it with auth
 * through executeObjectRequest. Most methods resolve their address through the shared UserUrl
 * builder. updateNicknameWithSchool is the exception: it targets a fixed path on a separate server
 * and adds a header chosen from the session.
 */
package com.pelnevel.android.report.mobile_campus.module.net.profile;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.UrlBuilderWithProvider;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.report.mobile_campus.module.url.UserUrl;

import java.util.HashMap;
import java.util.Map;

public class NicknameApi extends BaseNetRequest {
    /**
     * Used by every method except updateNicknameWithSchool, where a local string of the same name
     * hides it.
     */
    UserUrl urls = new UserUrl();

    public NicknameApi() {
    }
    // 修改昵称
    public <T> void updateNickname(String nickname,ObjectResponseHandler<T> handler) {
        Map<String, Object> params = new HashMap<>();
        params.put("nickname", nickname);
        //获取发送的Request
        NetRequest request = HttpRequests.postContentAuthRequest(urls.getSchoolUrl("updateNickname"), JsonUtils.object2JsonString(params));
        executeObjectRequest(request, handler);
    }
    // 修改昵称
    public <T> void updateNicknameWithSchool(String nickname, ObjectResponseHandler<T> handler) {
        //获取发送的Request
        Map<String, Object> params = new HashMap<>();
        params.put("nickname", nickname);
        // This local string hides the urls field inside this method, so the UserUrl builder is not
        // used here.
        final String urls = ServerUrls.getLianyiReleaseUrl() + "/mobileapi/campus/user/updateNickname";
        NetRequest request = HttpRequests.postContentAuthRequest(urls, JsonUtils.object2JsonString(params));
        // A non-empty customBaseUrl wins; otherwise the current user's school id is used. If
        // customBaseUrl is empty, UserSession.getCurrentUser() must return a user, or the
        // getSchoolId call throws a NullPointerException.
        String xxdm = TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl) ? UserSession.getCurrentUser().getSchoolId() : UrlBuilderWithProvider.customBaseUrl;
        request.headers.put("xxdm", xxdm);
        executeObjectRequest(request, handler);
    }

    // 修改 qq
    public <T> void updateQq(String qq,ObjectResponseHandler<T> handler) {
        Map<String, Object> params = new HashMap<>();
        params.put("qq", qq);
        //获取发送的Request
        NetRequest request = HttpRequests.postContentAuthRequest(urls.getSchoolUrl("updateQq"), JsonUtils.object2JsonString(params));
        executeObjectRequest(request, handler);
    }

    // 修改 微信
    public <T> void updateWechat(String wechat,ObjectResponseHandler<T> handler) {
        Map<String, Object> params = new HashMap<>();
        params.put("wechat", wechat);
        //获取发送的Request
        NetRequest request = HttpRequests.postContentAuthRequest(urls.getSchoolUrl("updateWechat"), JsonUtils.object2JsonString(params));
        executeObjectRequest(request, handler);
    }
    // 清除绑定的qq
    public <T> void cleanQq(ObjectResponseHandler<T> handler) {
        // The map stays empty, so the body carries no fields and the endpoint alone decides what
        // is cleared.
        Map<String, Object> params = new HashMap<>();
        //获取发送的Request
        NetRequest request = HttpRequests.postContentAuthRequest(urls.getSchoolUrl("cleanQq"), JsonUtils.object2JsonString(params));
        executeObjectRequest(request, handler);
    }
    // 清除绑定微信
    public <T> void cleanWechat(ObjectResponseHandler<T> handler) {
        // Same empty-body pattern as cleanQq; only the endpoint name differs.
        Map<String, Object> params = new HashMap<>();
        //获取发送的Request
        NetRequest request = HttpRequests.postContentAuthRequest(urls.getSchoolUrl("cleanWechat"), JsonUtils.object2JsonString(params));
        executeObjectRequest(request, handler);
    }

}
