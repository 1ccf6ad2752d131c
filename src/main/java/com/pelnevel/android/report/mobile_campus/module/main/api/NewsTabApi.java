/*
 * Loads the news-flow tabs and the news list for one tab. Each loader builds one request on the
 * current school entity's server URL, read at call time. The two tab loaders send parameterless
 * GET requests, one under the api path and one under the open path, and both parse the reply into
 * HomeNewsTabBean items. The list loader posts a serialized map and parses TabNewsDetailBean
 * items.
 */
package com.pelnevel.android.report.mobile_campus.module.main.api;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntityUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.report.mobile_campus.module.main.entity.HomeNewsTabBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.TabNewsDetailBean;

import java.util.HashMap;
import java.util.Map;

public class NewsTabApi extends BaseNetRequest {

    /**
     * 获取信息流tab
     */
    public void loadNewsTabs(ListResponseHandler<HomeNewsTabBean> listResponseHandler) {
        executeListRequest(HttpRequests.getAuthRequest(SchoolEntityUtils.getEntity().getServerUrl()
                + "/mobileapi_ydxy/api/newstab/getNewsTab"), listResponseHandler);
    }

    /**
     * 获取 非登录获取信息流tab
     */
    public void loadTouristNewsTabs(ListResponseHandler<HomeNewsTabBean> listResponseHandler) {
        // Built with the same getAuthRequest helper as loadNewsTabs; only the path differs.
        executeListRequest(HttpRequests.getAuthRequest(SchoolEntityUtils.getEntity().getServerUrl()
                + "/mobileapi_ydxy/open/getTouristNewsTabs"), listResponseHandler);
    }

    /**
     * 获取信息流list
     */
    public void loadNewsList(String pageSize, String pageNum, String appId, String tabName, ListResponseHandler<TabNewsDetailBean> listResponseHandler) {
        Map<String, Object> params = new HashMap<>();
        // All four values are strings that go into the body unchanged, with no range check here:
        // pageSize "10" with pageNum "2" is sent as exactly those two strings.
        params.put("pageSize", pageSize);
        params.put("pageNum", pageNum);
        params.put("appId", appId);
        params.put("tabName", tabName);
        NetRequest netRequest = HttpRequests.postContentAuthRequest(SchoolEntityUtils.getEntity().getServerUrl()
                + "/mobileapi_ydxy/api/newstab/getNewsListByYYID", JsonUtils.object2JsonString(params));
        executeListRequest(netRequest, listResponseHandler);
    }
}
