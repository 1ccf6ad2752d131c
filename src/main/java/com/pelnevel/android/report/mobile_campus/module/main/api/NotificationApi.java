/*
 * Loads the unified-notification module config, then lists notifications, fetches one detail and
 * marks notifications read. The config call posts to the school server URL and works at any time.
 * The list, detail and read calls build URLs from baseUrl, so setBaseUrl must be called first;
 * otherwise they post to a bare relative path. Those three calls post authenticated,
 * non-interceptable JSON requests with the userAuthType header set to "YDXY". Lists go through
 * executeListRequest and single results through executeObjectRequest.
 */
package com.pelnevel.android.report.mobile_campus.module.main.api;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequestType;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyNotificationBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyNotificationConfigBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyNotificationDetailBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyNotificationReadBean;

import java.util.HashMap;
import java.util.List;

public class NotificationApi extends BaseNetRequest {

    /**
     * Empty until setBaseUrl is called. It is not used by getInfoModuleConfig.
     */
    String baseUrl = "";

    // 获取统一通知信息配置
    public <T> void getInfoModuleConfig(String mkid,
                                        ObjectResponseHandler<UnifyNotificationConfigBean> handler) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("mkid", mkid);
        // The body is {"mkid": mkid}, passed straight to the factory; no extra headers or flags
        // are set.
        NetRequest request = HttpRequests.postContentAuthRequest(ServerUrls.getSchoolServerUrl()+"/mobileapi_ydxy/api/homepageModule/getInfomationMKConfig",JsonUtils.object2JsonString(paramsMap));
        executeObjectRequest(request, handler);
    }
    // 获取统一通知信息列表
    public <T> void getInformationList(String columnId, String inforTile, String page, String size,
                                       ListResponseHandler<UnifyNotificationBean> handler) {
        HashMap<String, String> paramsMap = new HashMap<>();
        // The body always carries the fixed id and type values along with the caller's filters.
        // Paging values are sent as strings, exactly as given.
        paramsMap.put("id", "test");
        paramsMap.put("type", "2");
        paramsMap.put("columnId", columnId);
        paramsMap.put("inforTile", inforTile);
        paramsMap.put("page", page);
        paramsMap.put("size", size);

        // The body passed to the factory is null because it is set from paramsMap below.
        NetRequest request = HttpRequests.postContentAuthRequest(baseUrl+"/ly-pd-mb/information/api/information/listFromPortal", null);
        request.requestType = HttpRequestType.POST_CONTENT;//请求类型为POST，请求内容为application/json
        request.interceptable = false;//是否会被拦截，设置为false，表示不被拦截
        request.needAuth = true;//是否是必须授权的请求
        // This adds to the header map the factory created instead of replacing it, so any headers
        // the factory set are kept.
        request.headers.put("userAuthType", "YDXY");
        request.contentType = "application/json";//请求的Content-Type
        request.body = JsonUtils.object2JsonString(paramsMap);//组装请求内容data数据
        executeListRequest(request, handler);
    }

    // 获取统一通知信息详情
    public <T> void getInformationDetail(String id,
                                         ObjectResponseHandler<UnifyNotificationDetailBean> handler) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", id);
        paramsMap.put("type", "2");

        NetRequest request = HttpRequests.postContentAuthRequest(baseUrl+"/ly-pd-mb/information/api/information/detailFromPortal", null);
        request.requestType = HttpRequestType.POST_CONTENT;//请求类型为POST，请求内容为application/json
        request.interceptable = false;//是否会被拦截，设置为false，表示不被拦截
        request.needAuth = true;//是否是必须授权的请求
        request.headers.put("userAuthType", "YDXY");
        request.contentType = "application/json";//请求的Content-Type
        request.body = JsonUtils.object2JsonString(paramsMap);//组装请求内容data数据
        executeObjectRequest(request, handler);
    }

    // 批量设置统一通知信息为已读
    public <T> void setReadStatus(List<UnifyNotificationReadBean> list,
                                  ObjectResponseHandler<Boolean> handler) {
        // No map is built here, because the body is the list itself.
        NetRequest request = HttpRequests.postContentAuthRequest(baseUrl+"/ly-pd-mb/information/api/information/setRead", null);
        request.requestType = HttpRequestType.POST_CONTENT;//请求类型为POST，请求内容为application/json
        request.interceptable = false;//是否会被拦截，设置为false，表示不被拦截
        request.needAuth = true;//是否是必须授权的请求
        request.headers.put("userAuthType", "YDXY");
        request.contentType = "application/json";//请求的Content-Type
        // The list is serialized as a JSON array of read beans, so one call marks every entry
        // given.
        request.body = JsonUtils.object2JsonString(list);//组装请求内容data数据 列表对象
        executeObjectRequest(request, handler);
    }

    //    设置地址
    public void setBaseUrl(String baseUrl) {
        // This must be called before the list, detail or read calls; getInfoModuleConfig does not
        // depend on it.
        this.baseUrl = baseUrl;
    }
}
