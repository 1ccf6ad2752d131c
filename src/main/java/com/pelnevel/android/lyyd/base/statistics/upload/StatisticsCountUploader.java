/*
 * Sends collected usage records to the server through BaseNetRequest and hands the response to the
 * caller's ObjectResponseHandler.
 */
package com.pelnevel.android.lyyd.base.statistics.upload;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.bean.AnalysisOutBean;
import com.pelnevel.android.lyyd.base.statistics.StatisticsUrlConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class StatisticsCountUploader extends BaseNetRequest {
    StatisticsUrlConstants statisticsUrls;

    public StatisticsCountUploader() {
        statisticsUrls = new StatisticsUrlConstants();
    }

    /**
     * 上传统计数据
     */
    public <T> void uploadCount(AnalysisOutBean analysisOutBean, ObjectResponseHandler<T> handler) {
        Map<String, String> param = new HashMap<>();
        Gson gson = new Gson();
        // Gson turns only the record list into JSON text. That text becomes the string value of
        // the data key in the map that JsonUtils converts for the request body.
        String data = gson.toJson(analysisOutBean.getAnalysisDatas());
        param.put("data", data);
        // The address is the school server URL from ServerUrls followed by a fixed statistics
        // count path.
        executeObjectRequest(HttpRequests.postContentAuthRequest(ServerUrls.getSchoolServerUrl() + "/mobileapi_ydxy/api/new/statistics/count", JsonUtils.object2JsonString(param)), handler);
    }
}
