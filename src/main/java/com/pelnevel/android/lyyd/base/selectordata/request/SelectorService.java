/*
 * Builds authenticated requests for selector data against school-server URLs and passes each one,
 * with the caller's handler, to BaseNetRequest's list or object executor. The URL suffix picks the
 * endpoint. fetchDepartments and fetchFastSelect post, while groups, roles and staff tags use GET.
 */
package com.pelnevel.android.lyyd.base.selectordata.request;

import com.pelnevel.android.lyyd.base.urlconfig.ServerConfig;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;

/**
 * 选择器数据请求类
 *
 */
public class SelectorService extends BaseNetRequest {

    /**
     * Built once in the constructor; turns each endpoint suffix into a full school URL.
     */
    private ServerConfig urls;

    public SelectorService() {
        urls = new ServerConfig();
    }

    public <T> void fetchDepartments(String contextYyId, ObjectResponseHandler<T> handler) {
        // The request is built with a null second argument, and the department scope is then added
        // to its params map before it executes.
        NetRequest netRequest = HttpRequests.postContentAuthRequest(urls.getSchoolUrl("getAllDepartment"), null);
        netRequest.params.put("contextYYID", contextYyId);
        executeObjectRequest(netRequest, handler);
    }

    public <T> void fetchFastSelect(ListResponseHandler<T> handler) {
        // Posts with no extra params, and the response is parsed as a list.
        executeListRequest(HttpRequests.postContentAuthRequest(urls.getSchoolUrl("getFastSelect2"), null), handler);
    }

    public <T> void fetchGroups(ObjectResponseHandler<T> handler) {
        executeObjectRequest(HttpRequests.getAuthRequest(urls.getSchoolUrl("getOaGroupsInfo")), handler);
    }

    public <T> void fetchRoles(ObjectResponseHandler<T> handler) {
        executeObjectRequest(HttpRequests.getAuthRequest(urls.getSchoolUrl("getOaRolesInfo")), handler);
    }

    public <T> void fetchStaffTags(ListResponseHandler<T> handler) {
        executeListRequest(HttpRequests.getAuthRequest(urls.getSchoolUrl("getStaffTag")), handler);
    }
}
