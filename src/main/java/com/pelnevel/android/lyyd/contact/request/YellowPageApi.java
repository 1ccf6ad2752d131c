/*
 * Fetches yellow-page data through authenticated requests whose URLs come from an
 * AddressBookOpenConfig's getOpenUrl, not ContactApi's getSchoolUrl. Both methods hand a single
 * object to the handler, never a list.
 */
package com.pelnevel.android.lyyd.contact.request;

import com.pelnevel.android.lyyd.contact.AddressBookOpenConfig;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;

public class YellowPageApi extends BaseNetRequest {

    AddressBookOpenConfig service = new AddressBookOpenConfig();

    /**
     * Sends dm as a request parameter to the getYellowByType endpoint.
     */
    public <T> void getYellowByType(String dm, ObjectResponseHandler<T> handler) {
        NetRequest request = HttpRequests.getAuthRequest(service.getOpenUrl("getYellowByType"));
        request.params.put("dm", dm);
        executeObjectRequest(request, handler);
    }

    public <T> void getYellowPage(ObjectResponseHandler<T> handler) {
        // Sends no parameters of its own.
        executeObjectRequest(HttpRequests.getAuthRequest(service.getOpenUrl("yellowPage")), handler);
    }
}
