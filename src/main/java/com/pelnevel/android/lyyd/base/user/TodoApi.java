package com.pelnevel.android.lyyd.base.user;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class TodoApi extends BaseNetRequest {

    public  <T> void getUrgentList(ObjectResponseHandler<T> handler) {
        Map<String, String> map = new HashMap<>();
        // Asks for page 1 with a page size of 100000, so up to that many items come back in a
        // single response.
        map.put("pageNum","1");
        map.put("pageSize","100000");
        String json = JsonUtils.object2JsonString(map);
        executeObjectRequest(HttpRequests.postContentAuthRequest(
                ServerUrls.getSchoolServerUrl() + "/" + "mobileapi_ydxy" + "/api/java" + "/todoitem/getUrgentList",
                json), handler);
    }
}
