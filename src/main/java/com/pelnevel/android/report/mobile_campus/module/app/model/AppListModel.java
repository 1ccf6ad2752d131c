/*
 * Builds and sends the app-list module's server requests, each through the inherited
 * executeObjectRequest or executeListRequest, which pass the outcome to the caller's response
 * handler. Most URLs come from the shared ApiUrlBuilder, while the unread-count call uses a
 * separate server base URL plus a header. getAppList can answer from a local AppListRepository
 * instead of the network: when the type, the refresh flag and the server switch allow it, and the
 * stored list is fresh and non-empty, it delivers the stored list on the main thread and makes no
 * request. The other methods keep no state between calls.
 */
package com.pelnevel.android.report.mobile_campus.module.app.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.UrlBuilderWithProvider;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.modules.general.apps.api.AppClickApi;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.entity.MessageInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.MainThreadHandler;
import com.pelnevel.android.report.mobile_campus.module.api.ApiUrlBuilder;
import com.pelnevel.android.report.mobile_campus.module.appcache.AppListRepository;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AppListModel extends BaseNetRequest{

    /**
     * Every request method here uses this builder to turn a short endpoint name into a full school
     * URL.
     */
    ApiUrlBuilder appApi = new ApiUrlBuilder();

    /**
     * Created on the first call that reaches the cache path and reused by later getAppList calls;
     * it stays null if that path is never taken.
     */
    private AppListRepository applicationCache;

    //应用详情
    public void getAppConfig(String yyid, String type, ObjectResponseHandler<YDAPPInfo> responseHandler) {
        // Both fields are serialized into a JSON body and posted with auth, and the reply goes to
        // a handler typed for a single YDAPPInfo.
        Map<String, String> pMap = new HashMap<>();
        pMap.put("yyid", yyid);
        pMap.put("type", type);

        NetRequest netRequest = HttpRequests.postContentAuthRequest(appApi.buildSchoolUrl("configApp"), JsonUtils.object2JsonString(pMap));
        executeObjectRequest(netRequest, responseHandler);
    }

    public <T> void getAllApps(ListResponseHandler<AppBean> appListResponseHandler) {
        // A plain authenticated GET with no query parameters, whose reply goes to a list handler
        // typed for AppBean.
        NetRequest netRequest = HttpRequests.getAuthRequest(appApi.buildSchoolUrl("allList"));
        executeListRequest(netRequest, appListResponseHandler);
    }

    //提交用户点击应用的记录
    public void submitUserApp(String appId, String appName, ObjectResponseHandler<String> baseResponseHandler){
        Map<String, String> childMap = new HashMap<>();
        childMap.put("yyid", appId);
        childMap.put("yymc", appName);
        // The user name is read from the session at call time, and getCurrentUser() is
        // dereferenced directly.
        childMap.put("userName", UserSession.getCurrentUser().getUserName());

        NetRequest netRequest = HttpRequests.postContentAuthRequest(appApi.buildSchoolUrl(AppClickApi.sendAppClickInfoPath), JsonUtils.object2JsonString(childMap));
        executeObjectRequest(netRequest, baseResponseHandler);
    }

    /**
     * type is sent as the type parameter and also gates the cache; forceRefresh bypasses
     * the cache.
     */
    public <T> void getAppList(final String type, final boolean  forceRefresh , final ListResponseHandler<YDAPPInfo> responseHandler) {
        // The cache path is taken only for a type "1" request without forced refresh, and only
        // when the server switch applicationCache is "1"; every other case goes straight to the
        // network.
        if (!forceRefresh && "1".equals(type) && "1".equals(GlobalParamInfo.getInstance().getSystemSwitch().applicationPage.applicationCache)) {
            // The repository is created only here, so a run that never reaches this branch never
            // builds one.
            if (applicationCache == null) {
                applicationCache = new AppListRepository();
            }
            // The cache counts as fresh while its age in milliseconds is below the configured
            // hours times 3,600,000. With applicationCacheMaxTime 2 the limit is 7,200,000 ms, so
            // a list stored 90 minutes ago (5,400,000 ms) is served, and one stored 3 hours ago
            // falls through to the network.
            if ((System.currentTimeMillis() - applicationCache.getAppListTime())
                    < GlobalParamInfo.getInstance().getSystemSwitch().applicationPage.applicationCacheMaxTime * 60 * 60 * 1000L) {//缓存有效时长由配置决定（小时）
                final ArrayList<YDAPPInfo> appsCache = applicationCache.getAppList();
                // The early return needs a handler and a non-empty stored list; a null handler, or
                // a null or empty list, lets the method continue to the network request below.
                if (responseHandler != null && appsCache != null && appsCache.size() > 0) {
                    // The callbacks run inside a Runnable posted through MainThreadHandler rather
                    // than directly in this call.
                    MainThreadHandler.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // The cached list is passed both as a Gson JSON string and as the
                            // object list, with "0" and an empty string as the first two
                            // arguments, and onFinish follows so the handler gets the same
                            // success-then-finish pair.
                            responseHandler.onSuccess("0", "", new Gson().toJson(appsCache), appsCache, null);
                            responseHandler.onFinish(null);
                        }
                    });
                    return;
                }
            }
        }
        // Network path: an authenticated GET to the "list" endpoint with zdlx fixed at "3", khdbb
        // set to the app version name, and the requested type.
        NetRequest netRequest = HttpRequests.getAuthRequest(appApi.buildSchoolUrl("list"));
        netRequest.params.put("zdlx", "3");
        netRequest.params.put("khdbb", DeviceUtils.getAppVersionName());
        netRequest.params.put("type", type);
        executeListRequest(netRequest, responseHandler);

    }

    //获取未读消息数量
    public void getNoReadCount(String type, ObjectResponseHandler<MessageInfo> baseResponseHandler) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", type);
        // Unlike the other calls, this URL is ServerUrls.getLianyiServerUrl() plus a fixed path,
        // not a URL built by appApi.
        NetRequest netRequest = HttpRequests.postContentAuthRequest(ServerUrls.getLianyiServerUrl() + "/mobileapi/campus/push/getNoReadCount",
                JsonUtils.object2JsonString(paramsMap));
        // The xxdm header carries UrlBuilderWithProvider.customBaseUrl when it is non-empty, and
        // otherwise the current user's school id.
        netRequest.headers.put("xxdm", TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl) ? UserSession.getCurrentUser().getSchoolId() : UrlBuilderWithProvider.customBaseUrl);
        executeObjectRequest(netRequest, baseResponseHandler);
    }

    public <T> void getOperationSort(ListResponseHandler<T> objectResponseHandler) {
        // Posted with a null body to the URL that buildApiUrl makes from "operationSort" and
        // "application".
        NetRequest netRequest = HttpRequests.postContentAuthRequest(appApi.buildApiUrl("operationSort", "application"), null);
        executeListRequest(netRequest, objectResponseHandler);
    }

    public <T> void getUnreadNum(ListResponseHandler<T> listResponseHandler) {
        // Sends the same zdlx and khdbb parameters as the getAppList network path, but to
        // "getUnreadNum" and with no type.
        NetRequest netRequest = HttpRequests.getAuthRequest(appApi.buildSchoolUrl("getUnreadNum"));
        netRequest.params.put("zdlx", "3");
        netRequest.params.put("khdbb", DeviceUtils.getAppVersionName());
        executeListRequest(netRequest, listResponseHandler);
    }

}
