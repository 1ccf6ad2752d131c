/*
 * Covers home page popup data. loadBouncedPictures sends a parameterless authenticated GET to
 * "getBouncedPictures", and loadPopupList posts a serialized map to "getList". Both paths are
 * resolved by one shared HomePageApi instance, and both replies are parsed as a list of the
 * caller's type.
 */
package com.pelnevel.android.report.mobile_campus.module.main.api;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.report.mobile_campus.module.main.HomePageApi;

import java.util.HashMap;
import java.util.Map;

public class PopupListApi extends BaseNetRequest {
    HomePageApi endpoints = new HomePageApi();

    public <T> void loadBouncedPictures(ListResponseHandler<T> responseHandler) {
        // No readTimeout override here, unlike loadPopupList.
        NetRequest netRequest = HttpRequests.getAuthRequest(endpoints.getSchoolUrl("getBouncedPictures"));
        executeListRequest(netRequest, responseHandler);
    }

    public <T> void loadPopupList(ListResponseHandler<T> responseHandler) {
        Map<String, Object> data = new HashMap<>();
        // Same body and same 30 * 1000 read timeout as CampusOfficeApi.loadList, but its "getList"
        // path is resolved by HomePageApi instead of HomepageModuleApi.
        data.put("zdlx", "3");
        data.put("khdbb", DeviceUtils.getAppVersionName());
        NetRequest netRequest = HttpRequests.postContentAuthRequest(endpoints.getSchoolUrl("getList"),
                JsonUtils.object2JsonString(data));
        netRequest.readTimeout = 30 * 1000;
        executeListRequest(netRequest, responseHandler);
    }
}
