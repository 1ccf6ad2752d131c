package com.pelnevel.android.report.mobile_campus.module.main.api;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntityUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequestType;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyTodoBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyTodoFilterBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyTodoTabCountBean;

import java.util.HashMap;

public class TodoApi extends BaseNetRequest {

    String baseUrl = "";
    // 获取统一待办配置
    public void getTodoConfig(String yyid,
                              ObjectResponseHandler<MainList.Data16Bean> handler) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("yyid", yyid);
        paramsMap.put("zdlx", "1");
        // The body is {"yyid": yyid, "zdlx": "1"}, and zdlx is always "1". The host is read from
        // SchoolEntityUtils at call time.
        NetRequest request = HttpRequests.postContentAuthRequest(SchoolEntityUtils.getEntity().getServerUrl()+"/mobileapi_ydxy/api/homepageModule/getUnifiedTodoConfig",JsonUtils.object2JsonString(paramsMap));
        executeObjectRequest(request, handler);
    }

    // 删除统一待办
    public <T> void deleteDrafts(String flowId,
                                 ObjectResponseHandler<String> handler) {
        // This is a form request, so flowId goes into request.params instead of a JSON body.
        NetRequest request = HttpRequests.postFormAuthRequest(baseUrl+"/ly-pd-mb/todo/api/todo/client/deleteDraftItems");
        request.requestType = HttpRequestType.POST_FORM;
        request.interceptable = false;
        request.needAuth = true;
        request.headers.put("userAuthType", "YDXY");
        request.contentType = "application/x-www-form-urlencoded";
        // Only one flowId is sent per call.
        request.params.put("flowId", flowId);
        executeObjectRequest(request, handler);
    }

    // 获取统一待办列表
    public <T> void getTodoList(String keyWord, String pageIndex, String pageSize,
                                String sourceCode, String todoCategory, UnifyTodoFilterBean todoFilterBean,
                                ListResponseHandler<UnifyTodoBean> handler) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("keyWord", keyWord);
        paramsMap.put("page", pageIndex);
        paramsMap.put("pageSize", pageSize);
        paramsMap.put("todoType", todoCategory);
        paramsMap.put("sourceCode", sourceCode);

//        applyTimeStartTime: 申请人发起时间开始
//        applyTimeEndTime: 申请人发起时间截止
//        arriveTimeStartTime: 节点到达时间开始
//        arriveTimeEndTime: 节点到达时间截止

        // 筛选处理
        if (todoFilterBean != null) {
            String applyTimeStartTime = todoFilterBean.getApplyTimeStartTime();
            String applyTimeEndTime = todoFilterBean.getApplyTimeEndTime();
            // A range is sent only when both ends are non-empty; a lone start or end date is
            // dropped. The apply range and the arrive range are checked separately.
            if (!TextUtils.isEmpty(applyTimeStartTime) && !TextUtils.isEmpty(applyTimeEndTime)) {
                // The date strings become a whole-day range. Start D and end E are sent as "D
                // 00:00:00" and "E 23:59:59", so both end days are included. The server keys use
                // different names from the bean's getters.
                paramsMap.put("applyStartime", applyTimeStartTime + " 00:00:00");
                paramsMap.put("applyEndtime", applyTimeEndTime + " 23:59:59");
            }

            String arriveTimeStartTime = todoFilterBean.getArriveTimeStartTime();
            String arriveTimeEndTime = todoFilterBean.getArriveTimeEndTime();
            // The rule is the same as for the apply range, but it is sent under the arriveStartime
            // and arriveEndtime keys.
            if (!TextUtils.isEmpty(arriveTimeStartTime) && !TextUtils.isEmpty(arriveTimeEndTime)) {
                paramsMap.put("arriveStartime", arriveTimeStartTime + " 00:00:00");
                paramsMap.put("arriveEndtime", arriveTimeEndTime + " 23:59:59");
            }

        }

        // The body passed to the factory is null because it is set from paramsMap below.
        NetRequest request = HttpRequests.postContentAuthRequest(baseUrl+"/ly-pd-mb/todo/api/todo/client/list", null);
        request.requestType = HttpRequestType.POST_CONTENT;//请求类型为POST，请求内容为application/json
        request.interceptable = false;//是否会被拦截，设置为false，表示不被拦截
        request.needAuth = true;//是否是必须授权的请求
        request.headers.put("userAuthType", "YDXY");
        request.contentType = "application/json";//请求的Content-Type
        request.body = JsonUtils.object2JsonString(paramsMap);//组装请求内容data数据
        executeListRequest(request, handler);
    }

    // 获取统一待办tab
    public <T> void getTodoTabCount(String sourceCode,
                                    ListResponseHandler<UnifyTodoTabCountBean> handler) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("sourceCode", sourceCode);

        // The body holds only sourceCode, and the result is parsed as a list of per-tab counts.
        NetRequest request = HttpRequests.postContentAuthRequest(baseUrl+"/ly-pd-mb/todo/api/todo/client/getTabCount",null);
        request.requestType = HttpRequestType.POST_CONTENT;//请求类型为POST，请求内容为application/json
        request.interceptable = false;//是否会被拦截，设置为false，表示不被拦截
        request.needAuth = true;//是否是必须授权的请求
        request.headers.put("userAuthType", "YDXY");
        request.contentType = "application/json";//请求的Content-Type
        request.body = JsonUtils.object2JsonString(paramsMap);//组装请求内容data数据
        executeListRequest(request, handler);
    }

    // 设置统一代办详情已读
    public <T> void setTodoRead(String todoId, String isUnreadDoc,
                                ObjectResponseHandler<String> handler) {
        NetRequest request = HttpRequests.postFormAuthRequest(baseUrl+"/ly-pd-mb/todo/api/todo/client/setTodoRead");
        request.requestType = HttpRequestType.POST_FORM;
        request.interceptable = false;
        request.needAuth = true;
        request.headers.put("userAuthType", "YDXY");
        request.contentType = "application/x-www-form-urlencoded";
        // Both values are sent exactly as given, so isUnreadDoc is passed as a string, not as a
        // boolean.
        request.params.put("todoId", todoId);
        request.params.put("isUnreadDoc", isUnreadDoc);
        executeObjectRequest(request, handler);
    }


    //    设置地址
    public void setBaseUrl(String baseUrl) {
        // This must be called before any request other than getTodoConfig.
        this.baseUrl = baseUrl;
    }


}
