/*
 * Fetches the school index data from the endpoint SchoolIntroApi returns for "index" and passes
 * the response to the caller's ObjectResponseHandler.
 */
package com.pelnevel.android.lyyd.school.api;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.lyyd.school.SchoolIntroApi;

public class IndexApi extends BaseNetRequest {

    /**
     * Turns endpoint keys into request URLs; each IndexApi holds its own instance.
     */
    SchoolIntroApi urls = new SchoolIntroApi();

    /**
     * 加载首页数据
     *
     * @param networkResponseHandler 网络请求响应处理器
     */
    public <T> void loadIndex(ObjectResponseHandler<T> networkResponseHandler) {
        // getAuthRequest builds a GET request; the result is read into one object, not a list,
        // through executeObjectRequest.
        NetRequest request = HttpRequests.getAuthRequest(urls.getUrl("index"));
        //不需要进度框加载提示
        request.showLoading = false;
        executeObjectRequest(request, networkResponseHandler);
    }
}
