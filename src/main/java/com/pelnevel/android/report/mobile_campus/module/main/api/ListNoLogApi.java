/*
 * Loads the list from the "getListNoLog" path, resolved by an OpenHomepageModuleApi instance, with
 * one authenticated GET request that carries no parameters.
 */
package com.pelnevel.android.report.mobile_campus.module.main.api;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.report.mobile_campus.module.main.OpenHomepageModuleApi;

public class ListNoLogApi extends BaseNetRequest {

    OpenHomepageModuleApi listEndpoints = new OpenHomepageModuleApi();

    public <T> void loadListNoLog(ListResponseHandler<T> listener) {
        NetRequest netRequest = HttpRequests.getAuthRequest(listEndpoints.getSchoolUrl("getListNoLog"));
        // Flagged anonymous, the opposite of EmcMessageApi, and given the same 30 * 1000 read
        // timeout that the CampusOfficeApi loaders use.
        netRequest.anonymous = true;
        netRequest.readTimeout = 30 * 1000;
        executeListRequest(netRequest, listener);
    }
}
