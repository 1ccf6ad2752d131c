/*
 * Fetches map data from the endpoint that SchoolMapApi returns for the key "data" and passes the
 * server response to the caller's ObjectResponseHandler through
 * BaseNetRequest.executeObjectRequest.
 */
package com.pelnevel.android.lyyd.school.api;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.lyyd.school.SchoolMapApi;

public class DataApi extends BaseNetRequest {

    /**
     * Turns endpoint keys into request URLs; each DataApi holds its own instance.
     */
    SchoolMapApi urls = new SchoolMapApi();

    /**
     * 加载地图数据
     *
     * @param networkResponseHandler 网络请求响应处理器
     */
    public <T> void loadData(ObjectResponseHandler<T> networkResponseHandler) {
        // The URL is looked up by key, so renaming "data" here or in SchoolMapApi breaks the
        // request.
        NetRequest request = HttpRequests.getAuthRequest(urls.getUrl("data"));
        //不需要进度框加载提示
        request.showLoading = false;
        executeObjectRequest(request, networkResponseHandler);
    }

}
