/*
 * Sends the punch-card requests: adding a check-in at a place, asking for the open permission and
 * listing the current user's records. Each method posts through
 * HttpRequests.postContentAuthRequest to a URL that UserPlaceApi returns for a key. The request
 * then goes to executeObjectRequest or executeListRequest with the caller's handler.
 */
package com.pelnevel.android.lyyd.school.api;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.school.UserPlaceApi;

import java.util.HashMap;
import java.util.Map;

public class PunchCardApi extends BaseNetRequest {

    UserPlaceApi urls = new UserPlaceApi();

    /**
     * 添加打卡记录
     *
     * @param place 地点
     * @param networkResponseHandler 网络请求响应处理器
     */
    public <T> void addPunchCard(String place, ObjectResponseHandler<T> networkResponseHandler) {
        // The check-in time is the device clock at the moment of the call, formatted with
        // DateUtil.minuteFormat, so the server receives no seconds.
        String cardTime = DateUtil.formatCurrentTime(DateUtil.minuteFormat);
        Map<String, String> bodyParamMap = new HashMap<>();
        //打卡时间
        bodyParamMap.put("card_time", cardTime);
        bodyParamMap.put("place", place);
        // The body has two string fields, for example {"card_time":<formatted
        // time>,"place":"Library"}; the order of keys in the JSON is not fixed by HashMap.
        String params = JsonUtils.object2JsonString(bodyParamMap);

        NetRequest request = HttpRequests.postContentAuthRequest(urls.getUrl("addPunchCardRecord"), params);
        executeObjectRequest(request, networkResponseHandler);
    }

    /**
     * 获取打开权限
     *
     * @param networkResponseHandler 网络请求响应处理器
     */
    public <T> void queryOpenPermission(ObjectResponseHandler<T> networkResponseHandler) {
        // A null body is passed, so this post carries no parameters of its own.
        NetRequest request = HttpRequests.postContentAuthRequest(urls.getUrl("findOpenPermission"), null);
        executeObjectRequest(request, networkResponseHandler);
    }

    /**
     * 根据当前用户id获取打卡记录
     *
     * @param networkResponseHandler 网络请求响应处理器
     */
    public <T> void queryPunchCardRecords(ListResponseHandler<T> networkResponseHandler) {
        Map<String, String> bodyParamMap = new HashMap<>();
        //用户id
        bodyParamMap.put("customerId", UserSession.getCurrentUser().getUserId());
        String params = JsonUtils.object2JsonString(bodyParamMap);

        NetRequest request = HttpRequests.postContentAuthRequest(urls.getUrl("findPunchCardRecord"), params);
        // The records come back as a list and go to the ListResponseHandler.
        executeListRequest(request, networkResponseHandler);
    }

}
