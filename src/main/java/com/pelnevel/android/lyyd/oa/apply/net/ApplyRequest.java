/*
 * Builds authenticated requests for the business-apply endpoints and hands them to the execute
 * methods inherited from BaseNetRequest, which report to the caller's handler. Each loader turns
 * an endpoint name into a URL through the ApplyServerConfig made in the constructor, puts its
 * query values into the request's params map, and runs it as a list or object request.
 * sendBusiness differs: it serializes its two values into a JSON body and posts it. downloadFile
 * wraps a plain URL in an auth request before saving to the given path.
 */
package com.pelnevel.android.lyyd.oa.apply.net;

import com.pelnevel.android.lyyd.oa.apply.ApplyServerConfig;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ApplyRequest extends BaseNetRequest {
    /**
     * Made once per ApplyRequest; every endpoint URL below is derived from it.
     */
    private ApplyServerConfig serverConfig;

    public ApplyRequest() {
        serverConfig = new ApplyServerConfig();
    }


    public void downloadFile(String savePath, String requestUrl, NetCallback<File> netCallback){
        // Wraps the plain URL in an auth request, then delegates to the downloadFile overload that
        // takes a NetRequest.
        downloadFile(savePath, HttpRequests.getAuthRequest(requestUrl), netCallback);
    }
    /**
     * 获取流程列表
     */
    public <T> void loadProcessList(ListResponseHandler<T> handler) {
        // Runs as a list request, so the handler receives a list of T rather than one object.
        executeListRequest(HttpRequests.getAuthRequest(serverConfig.getSchoolUrl("processList")), handler);
    }

    /**
     * 获取流程下表单元素配置
     */
    public <T> void loadFormConfig(String processId, ObjectResponseHandler<T> handler) {
        NetRequest netRequest = HttpRequests.getAuthRequest(serverConfig.getSchoolUrl("formConfig"));
        // The server key is spelled processid, all lower case, while the paging keys below use
        // camel case.
        netRequest.params.put("processid", processId);
        executeObjectRequest(netRequest, handler);
    }

    /**
     * 获取我的申请列表
     */
    public <T> void loadMyApplyList(String pageSize, String pageNum, ObjectResponseHandler<T> handler) {
        NetRequest netRequest = HttpRequests.getAuthRequest(serverConfig.getSchoolUrl("myApply"));
        // Paging values are passed as strings and put into params unchanged, for example "20" and
        // "2".
        netRequest.params.put("pageSize", pageSize);
        netRequest.params.put("pageNum", pageNum);
        executeObjectRequest(netRequest, handler);
    }


    /**
     * 我的列表筛选
     */
    public <T> void loadScreenList(String pageSize, String pageNum, String processId, ObjectResponseHandler<T> handler) {
        NetRequest netRequest = HttpRequests.getAuthRequest(serverConfig.getSchoolUrl("screen"));
        netRequest.params.put("pageSize", pageSize);
        netRequest.params.put("pageNum", pageNum);
        netRequest.params.put("processid", processId);
        executeObjectRequest(netRequest, handler);
    }

    /**
     * 事务分发接口
     */
    public <T> void sendBusiness(String property, String msg, ObjectResponseHandler<T> handler) {
        // These values go into the POST body, not params: the body is a JSON object with the keys
        // property and message.
        Map<String, String> params = new HashMap<>();
        params.put("property", property);
        params.put("message", msg);
        executeObjectRequest(HttpRequests.postContentAuthRequest(serverConfig.getSchoolUrl("sendBuss"), JsonUtils.object2JsonString(params)), handler);
    }
}
