/*
 * Fetches two lists, banners and tourist entries, with authenticated GETs to school URLs built by
 * OpenAppServer, and each result goes to the caller's list handler.
 */
package com.pelnevel.android.report.mobile_campus.module.app.model;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.report.mobile_campus.module.api.OpenAppServer;

public class BannerTouristModel extends BaseNetRequest {

    OpenAppServer bannerApi = new OpenAppServer();

    public <T> void getBannerList(ListResponseHandler<T> listResponseHandler) {
        // No query parameters are added, so the endpoint name alone selects the data.
        NetRequest request = HttpRequests.getAuthRequest(bannerApi.buildSchoolUrl("getBannerList"));

        executeListRequest(request, listResponseHandler);
    }

    public <T> void getTouristList(ListResponseHandler<T> listResponseHandler) {
        // Same shape as getBannerList, differing only in the "touristList" endpoint name.
        NetRequest request = HttpRequests.getAuthRequest(bannerApi.buildSchoolUrl("touristList"));

        executeListRequest(request, listResponseHandler);
    }
}
