/*
 * Fetches the home page schedule with one authenticated POST to getSchedule under the current
 * school entity's server URL, and the caller's handler parses the reply into a single
 * AsyScheduleItemBean.
 */
package com.pelnevel.android.report.mobile_campus.module.main.api;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntityUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.report.mobile_campus.module.main.entity.AsyScheduleItemBean;

public class ScheduleApi extends BaseNetRequest {
    public void loadSchedule(ObjectResponseHandler<AsyScheduleItemBean> responseHandler) {
        // The body argument is null rather than a serialized empty map, and no read timeout is set
        // on the request.
        NetRequest netRequest = HttpRequests.postContentAuthRequest(SchoolEntityUtils.getEntity().getServerUrl() + "/mobileapi_ydxy/api/homepageModule/getSchedule", null);
        executeObjectRequest(netRequest, responseHandler);
    }
}
