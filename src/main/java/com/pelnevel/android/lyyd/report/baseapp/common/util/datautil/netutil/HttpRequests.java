/*
 * Builds NetRequest objects through static factory methods, one for each mix of request kind (GET,
 * POST content, POST form, multipart upload) and whether session headers are attached. The methods
 * that attach session headers first call buildAuthHeaders or buildAuthHeadersWithDevice. Those
 * read the current user from UserSession and device details from DeviceUtils into a
 * HeadParamsEntity, serialize it as JSON under "Access-Token", and add "Unique-Code". The other
 * methods send whatever header map the caller passes in. Headers are rebuilt on every call, so the
 * next request picks up any change to the session.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequestType;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;

import java.util.ArrayList;
import java.util.HashMap;

public class HttpRequests
{

    /**
     * 不需要权限的请求
     */
    public static NetRequest getRequest(
            HashMap<String, String> headers,
            String path)
    {
        // Timeouts are in milliseconds: 15 * 1000 gives 15 s to connect and 50 * 1000 gives 50 s
        // to read. The caller's header map goes onto the request as it is.
        return new NetRequest.HttpRequestBuilder()
                .requestType(HttpRequestType.GET)
                .connectTimeout(15 * 1000)
                .readTimeout(50 * 1000)
                .headers(headers)
                .needAuth(false)
                .url(path)
                .build();
    }

    /**
     * 需要权限的Get请求
     */
    public static NetRequest getAuthRequest(String path)
    {
        // The header map is built fresh here, so the token carries whatever user and session key
        // UserSession holds when this method runs.
        HashMap<String, String>
                headers = buildAuthHeaders();

        return new NetRequest.HttpRequestBuilder()
                .requestType(HttpRequestType.GET)
                .connectTimeout(15 * 1000)
                .readTimeout(50 * 1000)
                .headers(headers)
                .needAuth(true)
                .url(path)
                .build();
    }

    /**
     * 需要权限的Get请求
     *
     * @param addDeviceId 是否把设备号添加到头部
     */
    public static NetRequest getAuthRequestWithDevice(String path, boolean addDeviceId)
    {
        // The result matches getAuthRequest except that, when addDeviceId is false, the token JSON
        // has no device id.
        HashMap<String, String>
                headers = buildAuthHeadersWithDevice(addDeviceId);

        return new NetRequest.HttpRequestBuilder()
                .requestType(HttpRequestType.GET)
                .connectTimeout(15 * 1000)
                .readTimeout(50 * 1000)
                .headers(headers)
                .needAuth(true)
                .url(path)
                .build();
    }

    /**
     * 不需要sessionId和deviceId的请求
     */
    public static NetRequest postContentRequest(
            HashMap<String, String> headers,
            String path,
            String body
    )
    {
        // The body string is set as the request content unchanged, and the caller's headers are
        // not touched.
        return new NetRequest.HttpRequestBuilder()
                .requestType(HttpRequestType.POST_CONTENT)
                .connectTimeout(15 * 1000)
                .readTimeout(50 * 1000)
                .headers(headers)
                .needAuth(false)
                .url(path)
                .content(body)
                .build();
    }

    /**
     * post的json字符串请求
     */
    public static NetRequest postContentAuthRequest(String path, String body)
    {
        HashMap<String, String>
                headers = buildAuthHeaders();

        // This is the same as postContentRequest except that it uses generated session headers and
        // sets needAuth to true.
        return new NetRequest.HttpRequestBuilder()
                .requestType(HttpRequestType.POST_CONTENT)
                .connectTimeout(15 * 1000)
                .readTimeout(50 * 1000)
                .headers(headers)
                .needAuth(true)
                .url(path)
                .content(body)
                .build();
    }

    /**
     * post 表单请求
     */
    public static NetRequest postFormAuthRequest(String path)
    {
        HashMap<String, String>
                headers = buildAuthHeaders();

        // This uses POST_FORM with the generated headers and sets needAuth to false. It sets no
        // content or files on the builder.
        return new NetRequest.HttpRequestBuilder()
                .requestType(HttpRequestType.POST_FORM)
                .connectTimeout(15 * 1000)
                .readTimeout(50 * 1000)
                .headers(headers)
                .needAuth(false)
                .url(path)
                .build();
    }

    /**
     * 上传文件
     */
    public static NetRequest postMultipartAuthRequest(String path,ArrayList<SubmitFileBean> filePaths)
    {
        HashMap<String, String> headers = buildAuthHeaders();
        // The connect timeout is 20 * 1000 = 20 s, 5 s longer than in the other builders. The
        // filePaths list is handed to the builder as given.
        return new NetRequest.HttpRequestBuilder()
                .requestType(HttpRequestType.POST_MULTIPART)
                .connectTimeout(20 * 1000)
                .readTimeout(50 * 1000)
                .headers(headers)
                .needAuth(true)
                .url(path)
                .files(filePaths)
                .build();
    }

    /**
     * 构建网络请求头部参数
     */
    public static HashMap<String, String> buildAuthHeaders()
    {
        HashMap<String, String> headers = new HashMap<>();
        HeadParamsEntity headParamsEntity = new HeadParamsEntity();
        // TextUtils.isEmpty is true for both null and "". So a missing user id, user type, session
        // key or school id becomes "" in the token instead of null.
        headParamsEntity.setUserId(TextUtils.isEmpty(UserSession.getCurrentUser().getUserId()) ? "" : UserSession.getCurrentUser().getUserId());
        headParamsEntity.setUserType(TextUtils.isEmpty(UserSession.getCurrentUser().getUserType()) ? "" : UserSession.getCurrentUser().getUserType());
        headParamsEntity.setSessionKey(TextUtils.isEmpty(UserSession.getCurrentUser().getSession_key()) ? "" : UserSession.getCurrentUser().getSession_key());
        headParamsEntity.setXxdm(TextUtils.isEmpty(UserSession.getCurrentUser().getSchoolId()) ? "" : UserSession.getCurrentUser().getSchoolId());
        // The version name and phone model go into the token without the empty-value fallback used
        // for the session fields.
        headParamsEntity.setClientVersion(DeviceUtils.getAppVersionName());
		/* 手机型号 */
        headParamsEntity.setDeviceModel(DeviceUtils.getPhoneModel());
		/* 设备唯一标示 */
        headParamsEntity.setDeviceId(DeviceUtils.getAndroidId(BaselibarayApplication.getApplication().getBaseContext()));
        // The timestamp is the number of milliseconds since the epoch, written as a decimal
        // string.
        headParamsEntity.setCurrentTime("" + System.currentTimeMillis());
        headParamsEntity.setCurrentTime("" + System.currentTimeMillis());
        // The whole entity becomes one JSON string, which is the value of the Access-Token header.
        // Unique-Code takes UserSession.getOnlyCode() as it is, with no check for empty.
        headers.put("Access-Token", JsonUtils.object2JsonString(headParamsEntity));
        headers.put("Unique-Code",UserSession.getOnlyCode());
        return headers;
    }

    /**
     * 构建网络请求头部参数
     *
     * @param addDeviceId 是否把设备号添加到头部
     */
    public static HashMap<String, String> buildAuthHeadersWithDevice(boolean addDeviceId)
    {
        HashMap<String, String> headers = new HashMap<>();
        HeadParamsEntity headParamsEntity = new HeadParamsEntity();
        // The session fields get the same null/empty-to-"" handling as in buildAuthHeaders, so the
        // two token layouts stay in step apart from the device id.
        headParamsEntity.setUserId(TextUtils.isEmpty(UserSession.getCurrentUser().getUserId()) ? "" : UserSession.getCurrentUser().getUserId());
        headParamsEntity.setUserType(TextUtils.isEmpty(UserSession.getCurrentUser().getUserType()) ? "" : UserSession.getCurrentUser().getUserType());
        headParamsEntity.setSessionKey(TextUtils.isEmpty(UserSession.getCurrentUser().getSession_key()) ? "" : UserSession.getCurrentUser().getSession_key());
        headParamsEntity.setXxdm(TextUtils.isEmpty(UserSession.getCurrentUser().getSchoolId()) ? "" : UserSession.getCurrentUser().getSchoolId());
        headParamsEntity.setClientVersion(DeviceUtils.getAppVersionName());
		/* 手机型号 */
        headParamsEntity.setDeviceModel(DeviceUtils.getPhoneModel());
		/* 设备唯一标示 */
        if(addDeviceId){
            // The device id is set only when the flag is true. With false, the Access-Token JSON
            // carries no device id at all.
            headParamsEntity.setDeviceId(DeviceUtils.getAndroidId(BaselibarayApplication.getApplication().getBaseContext()));
        }
        // The header names and the serialization match buildAuthHeaders, so the server gets the
        // same two headers from both methods.
        headers.put("Access-Token", JsonUtils.object2JsonString(headParamsEntity));
        headers.put("Unique-Code",UserSession.getOnlyCode());
        return headers;
    }
}
