/*
 * Fetches detail data as a list: getDetail builds a GET request with no parameters for the
 * "getDetail" route and hands it, with the caller's handler, to the inherited executeListRequest.
 */
package com.pelnevel.android.report.mobile_campus.module.net.profile;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.report.mobile_campus.module.url.RatepayingUrl;

public class DetailApi extends BaseNetRequest {
    /**
     * The only URL helper here, created with each instance.
     */
    RatepayingUrl urls = new RatepayingUrl();

    public DetailApi() {
        super();
    }
    public <T> void getDetail(ListResponseHandler<T> handler) {
        executeListRequest(HttpRequests.getAuthRequest(urls.getSchoolUrl("getDetail")), handler);
    }

}
