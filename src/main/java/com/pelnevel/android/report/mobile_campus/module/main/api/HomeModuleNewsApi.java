/*
 * Fetches the news items of one home page module by putting the module id into a string map and
 * serializing that map as the body of an authenticated POST to getNewsFromModule2. The reply is
 * parsed into a list of MainList.Data2Bean.NEWSLISTBean.
 */
package com.pelnevel.android.report.mobile_campus.module.main.api;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntityUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;

import java.util.HashMap;
import java.util.Map;

/**
 * @des 首页module消息
 */
public class HomeModuleNewsApi extends BaseNetRequest {

    public void loadModuleNews(String moduleId, ListResponseHandler<MainList.Data2Bean.NEWSLISTBean> listener) {
        Map<String, String> data = new HashMap<>();
        data.put("moduleId", moduleId);
        // The server URL comes from the current SchoolEntityUtils entity at call time, not from an
        // endpoint helper object as in CampusOfficeApi.
        NetRequest netRequest = HttpRequests.postContentAuthRequest(SchoolEntityUtils.getEntity().getServerUrl() + "/mobileapi_ydxy/api/homepageModule/getNewsFromModule2",
                JsonUtils.object2JsonString(data));
        executeListRequest(netRequest, listener);
    }
}
