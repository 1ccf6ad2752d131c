/*
 * Sends the reading module's requests to the SCHOOL server and hands each reply to a
 * caller-supplied handler. Each method builds its URL from the shared ReadingServerConfig, passing
 * the same name the method has, then wraps it in an authenticated request. Calls without
 * parameters use getAuthRequest with no body. The others put their string arguments in a map,
 * serialize it to JSON and send it through postContentAuthRequest. Nothing is returned; results
 * arrive only through executeObjectRequest or executeListRequest from BaseNetRequest.
 */
package com.pelnevel.android.report.mobile_campus.reading.api;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.report.mobile_campus.reading.ReadingServerConfig;

import java.util.HashMap;
import java.util.Map;

public class ReadingApi extends BaseNetRequest {

    /**
     * One config per ReadingApi instance, shared by every method to build its endpoint URL.
     */
    private ReadingServerConfig service = new ReadingServerConfig();

    /**
     * 加载首页数据
     */
    public <T> void getHomePageData(ObjectResponseHandler<T> responseHandler) {
        // No parameters are sent; the reply is parsed as a single object for the handler.
        executeObjectRequest(HttpRequests.getAuthRequest(service.buildUrl(ServerType.SCHOOL, "getHomePageData")), responseHandler);
    }

    /**
     * 加载归还数据
     */
    public <T> void getReturnData(String pageNum, String pageSize, ObjectResponseHandler<T> responseHandler) {
        // The map keys become the JSON field names the server receives, so renaming a key changes
        // the request.
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        String json = JsonUtils.object2JsonString(params);
        executeObjectRequest(HttpRequests.postContentAuthRequest(service.buildUrl(ServerType.SCHOOL, "getReturnData"), json), responseHandler);
    }

    /**
     * 加载我的收藏数据
     */
    public <T> void getMyCollect(ListResponseHandler<T> responseHandler) {
        // A list handler is used here, so the reply is treated as an array rather than one object.
        executeListRequest(HttpRequests.getAuthRequest(service.buildUrl(ServerType.SCHOOL, "getMyCollect")), responseHandler);
    }

    /**
     * 搜索我的收藏数据
     */
    public <T> void searchMyCollect(String startIndex, String pageSize, String keyword, ListResponseHandler<T> responseHandler) {
        // Paging here is by startIndex, unlike getReturnData, which sends pageNum.
        Map<String, String> params = new HashMap<>();
        params.put("startIndex", startIndex);
        params.put("pageSize", pageSize);
        params.put("keyword", keyword);
        String json = JsonUtils.object2JsonString(params);
        executeListRequest(HttpRequests.postContentAuthRequest(service.buildUrl(ServerType.SCHOOL, "searchMyCollect"), json), responseHandler);
    }

    /**
     * 收藏图书
     */
    public <T> void collectBook(String SJMC, String TP, String CBS, String ZZ, String GCD, String SQH, String CBRQ, String TXM, ObjectResponseHandler<T> responseHandler) {
        // The eight keys match same-named fields of BaseReadingData, so a caller can pass values
        // straight from a loaded record.
        Map<String, String> params = new HashMap<>();
        params.put("SJMC", SJMC);
        params.put("TP", TP);
        params.put("CBS", CBS);
        params.put("ZZ", ZZ);
        params.put("GCD", GCD);
        params.put("SQH", SQH);
        params.put("CBRQ", CBRQ);
        params.put("TXM", TXM);
        String json = JsonUtils.object2JsonString(params);
        executeObjectRequest(HttpRequests.postContentAuthRequest(service.buildUrl(ServerType.SCHOOL, "collectBook"), json), responseHandler);
    }

    /**
     * 取消收藏
     */
    public <T> void cancelCollect(String COLLECTXLH, ObjectResponseHandler<T> responseHandler) {
        // Only the COLLECTXLH value is sent, the same field that BaseReadingData records carry.
        Map<String, String> params = new HashMap<>();
        params.put("COLLECTXLH", COLLECTXLH);
        String json = JsonUtils.object2JsonString(params);
        executeObjectRequest(HttpRequests.postContentAuthRequest(service.buildUrl(ServerType.SCHOOL, "cancelCollect"), json), responseHandler);
    }
}
