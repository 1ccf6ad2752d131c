/*
 * Issues the news-module requests of the mobile campus app: each public method builds its
 * parameters, serializes them to JSON with JsonUtils, posts them through
 * HttpRequests.postContentAuthRequest to a SCHOOL URL from ServerConfig, and passes the response
 * to the inherited executeListRequest or executeObjectRequest with the caller's handler.
 * requestToutiao and requestAds share one endpoint and differ only in a type parameter.
 */
package com.pelnevel.android.report.mobile_campus.module.server.news;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.report.mobile_campus.module.server.ServerConfig;

import java.util.HashMap;
import java.util.Map;

public class NewsApi extends BaseNetRequest {

    /**
     * Each NewsApi holds its own ServerConfig, which it uses only to build URLs.
     */
    ServerConfig serverConfig = new ServerConfig();

    /**
     * 按类型获取展示数据
     */
    private <T> void requestShowData(String yiban_data_type, ListResponseHandler<T> callback) {
        // Sends {"yiban_data_type": type} to showData; the type string picks which list comes
        // back, e.g. "Toutiao" or "Ad".
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("yiban_data_type", yiban_data_type);

        executeListRequest(HttpRequests.postContentAuthRequest(serverConfig.getSchoolUrl("showData"), JsonUtils.object2JsonString(requestParams)), callback);
    }

    /**
     * 获取头条
     */
    public <T> void requestToutiao(ListResponseHandler<T> callback) {
        requestShowData("Toutiao", callback);
    }

    /**
     * 获取应用列表
     */
    public <T> void requestApplications(ListResponseHandler<T> callback) {
        // The endpoint takes no parameters, so null is passed as the request body instead of a
        // JSON string.
        executeListRequest(HttpRequests.postContentAuthRequest(serverConfig.getSchoolUrl("application"), null), callback);
    }

    /**
     * 获取新闻详情
     * @param newsId 新闻id
     */
    public <T> void requestArticleDetail(String newsId, ObjectResponseHandler<T> callback) {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("news_id", newsId);

        executeObjectRequest(HttpRequests.postContentAuthRequest(serverConfig.getSchoolUrl("getDetailByArticleId"), JsonUtils.object2JsonString(requestParams)), callback);
    }

    /**
     * 获取文章列表
     * @param page  页码
     * @param pageSize 每页条数
     */
    public <T> void requestArticleList(String page, String pageSize, ListResponseHandler<T> callback) {
        Map<String, Object> requestParams = new HashMap<>();
        // Page values stay strings and go out as JSON strings, e.g. page "2" and pageSize "20"
        // give {"page":"2","pagesize":"20"} in HashMap order; the key is lowercase pagesize.
        requestParams.put("page", page);
        requestParams.put("pagesize", pageSize);

        executeListRequest(HttpRequests.postContentAuthRequest(serverConfig.getSchoolUrl("GetArticleList"), JsonUtils.object2JsonString(requestParams)), callback);
    }

    /**
     * 获取广告
     */
    public <T> void requestAds(ListResponseHandler<T> callback) {
        requestShowData("Ad", callback);
    }
}
