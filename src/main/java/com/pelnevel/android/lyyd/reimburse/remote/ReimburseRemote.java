/*
 * Turns project reimbursement queries into authenticated HTTP requests on ProjectApi paths and
 * runs them through BaseNetRequest's executors with the caller's handler. Three of the four calls
 * put the project number in a one-entry map under PROJECT_NUMBER, turn it into JSON and POST it.
 * The reimbursement list is a GET with no body. The single-object result goes through
 * executeObjectRequest and the lists through executeListRequest.
 */
package com.pelnevel.android.lyyd.reimburse.remote;

import com.pelnevel.android.lyyd.reimburse.ProjectApi;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class ReimburseRemote extends BaseNetRequest {
    /**
     * This is package-private and shared by all four calls to turn a path constant into a full
     * URL.
     */
    ProjectApi service = new ProjectApi();

    /**
     * 加载经费详情
     */
    public <T> void loadDetail(String annualProjectNumber, ObjectResponseHandler<T> handler) {
        // A new map is built on each call, so the JSON body holds only this call's one field.
        Map<String, Object> map = new HashMap<>();
        map.put("PROJECT_NUMBER", annualProjectNumber);
        executeObjectRequest(HttpRequests.postContentAuthRequest(service.buildSchoolUrl(ProjectApi.detailPath), JsonUtils.object2JsonString(map)), handler);
    }

    /**
     * 加载已报销信息
     */
    public <T> void loadReimbursed(String annualProjectNumber, ListResponseHandler<T> handler) {
        Map<String, Object> map = new HashMap<>();
        map.put("PROJECT_NUMBER", annualProjectNumber);
        executeListRequest(HttpRequests.postContentAuthRequest(service.buildSchoolUrl(ProjectApi.reimbursedStatus), JsonUtils.object2JsonString(map)), handler);
    }

    /**
     * 加载可报销信息
     */
    public <T> void loadReimbursement(ListResponseHandler<T> handler) {
        // This is the only call here with no body, so it uses getAuthRequest instead of
        // postContentAuthRequest.
        executeListRequest(HttpRequests.getAuthRequest(service.buildSchoolUrl(ProjectApi.reimbursementPath)), handler);
    }

    /**
     * 加载可用经费信息
     */
    public <T> void loadReimbursedForProject(String annualProjectNumber, ListResponseHandler<T> handler) {
        // The body is the same as in loadReimbursed; only the path constant differs,
        // unreimbursedStatus instead of reimbursedStatus.
        Map<String, Object> map = new HashMap<>();
        map.put("PROJECT_NUMBER", annualProjectNumber);
        executeListRequest(HttpRequests.postContentAuthRequest(service.buildSchoolUrl(ProjectApi.unreimbursedStatus), JsonUtils.object2JsonString(map)), handler);
    }
}
