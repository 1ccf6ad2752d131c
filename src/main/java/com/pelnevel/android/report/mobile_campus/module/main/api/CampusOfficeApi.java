/*
 * Six loaders for the home page each build one authenticated POST request and hand it, with the
 * caller's handler, to executeObjectRequest or executeListRequest inherited from BaseNetRequest.
 * The URL for each request comes from the shared campusEndpoints object. Campus and office data
 * are parsed as single objects, while the list, home tabs, display mode and permission settings
 * are parsed as lists. The four loaders that build a body serialize a map with
 * JsonUtils.object2JsonString and set readTimeout on their own request. loadModelShowContent and
 * loadRight pass null as the body and keep the request's default timeout.
 */
package com.pelnevel.android.report.mobile_campus.module.main.api;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.report.mobile_campus.module.main.HomepageModuleApi;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ICampusList;
import com.pelnevel.android.report.mobile_campus.module.main.entity.IOfficeList;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainTab;

import java.util.HashMap;
import java.util.Map;

/**
 * @des 首页校区、办公部门、列表、首页风格、权限设置接口
 */
public class CampusOfficeApi extends BaseNetRequest {
    /**
     * Turns each short path name such as "getCampus" into the URL passed to HttpRequests; one
     * instance is created per CampusOfficeApi and reused by every loader.
     */
    HomepageModuleApi campusEndpoints = new HomepageModuleApi();

    /**
     * 获取校区信息
     */
    public void loadCampus(ObjectResponseHandler<ICampusList> responseHandler) {
        // The map stays empty, yet it is still serialized and sent as the body, unlike
        // loadModelShowContent and loadRight, which pass null.
        Map<String, Object> data = new HashMap<>();
        NetRequest netRequest = HttpRequests.postContentAuthRequest(campusEndpoints.getSchoolUrl("getCampus"), JsonUtils.object2JsonString(data));
        // Set after the request is built, so the 30 * 1000 = 30000 value applies to this request
        // object only.
        netRequest.readTimeout = 30 * 1000;
        executeObjectRequest(netRequest, responseHandler);
    }

    /**
     * 获取办公部门信息
     */
    public void loadOffice(ObjectResponseHandler<IOfficeList> responseHandler) {
        Map<String, Object> data = new HashMap<>();
        NetRequest netRequest = HttpRequests.postContentAuthRequest(campusEndpoints.getSchoolUrl("getOffice"), JsonUtils.object2JsonString(data));
        netRequest.readTimeout = 30 * 1000;
        executeObjectRequest(netRequest, responseHandler);
    }

    /**
     * 获取列表
     */
    public <T> void loadList(ListResponseHandler<T> responseHandler) {
        Map<String, Object> data = new HashMap<>();
        // The same two fields and values that PopupListApi.loadPopupList sends to its own
        // "getList" path; the second is the app version name read from DeviceUtils on each call.
        data.put("zdlx", "3");
        data.put("khdbb", DeviceUtils.getAppVersionName());
        NetRequest netRequest = HttpRequests.postContentAuthRequest(campusEndpoints.getSchoolUrl("getList"), JsonUtils.object2JsonString(data));
        netRequest.readTimeout = 30 * 1000;
        executeListRequest(netRequest, responseHandler);
    }

    /**
     * 获取首页tab
     */
    public void loadHomeTab(ListResponseHandler<MainTab> responseHandler) {
        Map<String, Object> data = new HashMap<>();
        NetRequest netRequest = HttpRequests.postContentAuthRequest(campusEndpoints.getSchoolUrl("getHomeTab"), JsonUtils.object2JsonString(data));
        netRequest.readTimeout = 30 * 1000;
        executeListRequest(netRequest, responseHandler);
    }

    /**
     * 获取首页风格模式
     */
    public <T> void loadModelShowContent(ListResponseHandler<T> responseHandler) {
        // No body and no readTimeout override, so this request keeps whatever defaults
        // postContentAuthRequest gives it.
        NetRequest netRequest = HttpRequests.postContentAuthRequest(campusEndpoints.getSchoolUrl("getModelShowContent"), null);
        executeListRequest(netRequest, responseHandler);
    }

    /**
     * 获取权限设置
     */
    public <T> void loadRight(ListResponseHandler<T> responseHandler) {
        NetRequest netRequest = HttpRequests.postContentAuthRequest(campusEndpoints.getSchoolUrl("getRight"), null);
        executeListRequest(netRequest, responseHandler);
    }
}
