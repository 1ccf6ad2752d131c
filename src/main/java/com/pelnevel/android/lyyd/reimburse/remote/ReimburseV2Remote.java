/*
 * Sends project reimbursement queries to NewProjectApi paths as authenticated requests and gives
 * each response to the caller's handler through the BaseNetRequest executors. Detail, reimbursed
 * and per-project calls POST a JSON body holding a single PROJECT_ID entry. The reimbursement list
 * is fetched by GET with no body. Only loadDetail expects a single object, so it alone uses
 * executeObjectRequest.
 */
package com.pelnevel.android.lyyd.reimburse.remote;

import com.pelnevel.android.lyyd.reimburse.NewProjectApi;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class ReimburseV2Remote extends BaseNetRequest {
    /**
     * This is package-private and used by every call to build its URL from a NewProjectApi path
     * constant.
     */
    NewProjectApi service = new NewProjectApi();

    /**
     * 加载经费详情
     */
    public <T> void loadDetail(String projectId, ObjectResponseHandler<T> handler) {
        // Each call builds its own map, so the serialized body carries just this request's
        // PROJECT_ID.
        Map<String, Object> map = new HashMap<>();
        map.put("PROJECT_ID", projectId);
        executeObjectRequest(HttpRequests.postContentAuthRequest(service.buildSchoolUrl(NewProjectApi.detailPath), JsonUtils.object2JsonString(map)), handler);
    }

    /**
     * 加载已报销信息
     */
    public <T> void loadReimbursed(String projectId, ListResponseHandler<T> handler) {
        Map<String, Object> map = new HashMap<>();
        map.put("PROJECT_ID", projectId);
        executeListRequest(HttpRequests.postContentAuthRequest(service.buildSchoolUrl(NewProjectApi.reimbursedStatus), JsonUtils.object2JsonString(map)), handler);
    }

    /**
     * 加载可报销信息
     */
    public <T> void loadReimbursement(ListResponseHandler<T> handler) {
        // There is no id and no body, so this call uses getAuthRequest rather than the POST form
        // used elsewhere.
        executeListRequest(HttpRequests.getAuthRequest(service.buildSchoolUrl(NewProjectApi.reimbursementPath)), handler);
    }

    /**
     * 加载某项目下可报销信息
     */
    public <T> void loadReimbursedForProject(String projectId, ListResponseHandler<T> handler) {
        // This matches loadReimbursed except for the path, unreimbursedStatus instead of
        // reimbursedStatus, so the same id can ask for either set.
        Map<String, Object> map = new HashMap<>();
        map.put("PROJECT_ID", projectId);
        executeListRequest(HttpRequests.postContentAuthRequest(service.buildSchoolUrl(NewProjectApi.unreimbursedStatus), JsonUtils.object2JsonString(map)), handler);
    }
}
