/*
 * Message management calls each build one authenticated request against a path resolved by the
 * shared messageEndpoints object, then hand it to executeObjectRequest or executeListRequest.
 * Deletes of many or all messages and the paged date lists send their values as a serialized map
 * in a POST body. Single deletes and read-state updates send theirs as parameters of a GET
 * request. Two pairs share a path: loadDateMessages and loadDateMessagesByState both call
 * "getDateMessage", and updateState and updateStateBatch both call "updateState", with the second
 * method of each pair adding one more field.
 */
package com.pelnevel.android.report.mobile_campus.module.main.api;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.report.mobile_campus.module.main.MessageShowApi;

import java.util.HashMap;
import java.util.Map;

public class MessageManageApi extends BaseNetRequest {

    /**
     * Turns short names such as "batchdelete" or "updateState" into request URLs; it is created
     * once per MessageManageApi.
     */
    MessageShowApi messageEndpoints = new MessageShowApi();

    /**
     * 信息管理主页信息删除
     */
    public <T> void batchDelete(String xlhs, ObjectResponseHandler<T> listener) {
        Map<String, Object> params = new HashMap<>();
        // xlhs is sent as one string exactly as given; this method does not split or check it.
        params.put("xlhs", xlhs);
        NetRequest netRequest = HttpRequests.postContentAuthRequest(messageEndpoints.getSchoolUrl("batchdelete"), JsonUtils.object2JsonString(params));
        executeObjectRequest(netRequest, listener);
    }

    /**
     * 信息主页  单条删除
     */
    public <T> void deleteMessage(String xlh, String isEmc, ObjectResponseHandler<T> listener) {
        NetRequest netRequest = HttpRequests.getAuthRequest(messageEndpoints.getSchoolUrl("delete"));
        netRequest.params.put("xlh", xlh);
        // TextUtils.isEmpty is true for null and for a zero-length string, so in both cases the
        // isEmc parameter is left out of the request entirely.
        if (!TextUtils.isEmpty(isEmc))
            netRequest.params.put("isEmc", isEmc);
        executeObjectRequest(netRequest, listener);
    }

    /**
     * 信息管理主页消息全清
     */
    public <T> void deleteAll(String stateCode, ObjectResponseHandler<T> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("stateCode", stateCode);
        NetRequest netRequest = HttpRequests.postContentAuthRequest(messageEndpoints.getSchoolUrl("alldelete"), JsonUtils.object2JsonString(params));
        executeObjectRequest(netRequest, listener);
    }

    /**
     * 加载信息主页日期消息
     */
    public <T> void loadDateMessages(String page, ListResponseHandler<T> listener) {
        Map<String, Object> params = new HashMap<>();
        // page is a string and is sent as given; no stateCode is added, which is what separates
        // this call from loadDateMessagesByState on the same path.
        params.put("page", page);
        NetRequest netRequest = HttpRequests.postContentAuthRequest(messageEndpoints.getSchoolUrl("getDateMessage"), JsonUtils.object2JsonString(params));
        executeListRequest(netRequest, listener);
    }

    /**
     * 根据未读已读获取消息管理界面消息
     *
     * @param stateCode  状态值
     */
    public <T> void loadDateMessagesByState(String stateCode, String page, ListResponseHandler<T> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("stateCode", stateCode);
        params.put("page", page);
        NetRequest netRequest = HttpRequests.postContentAuthRequest(messageEndpoints.getSchoolUrl("getDateMessage"), JsonUtils.object2JsonString(params));
        executeListRequest(netRequest, listener);
    }

    /**
     * 消息管理界面全部设为已读
     */
    public <T> void updateAllState(ObjectResponseHandler<T> listener) {
        // No parameters are added before this request is executed.
        NetRequest netRequest = HttpRequests.getAuthRequest(messageEndpoints.getSchoolUrl("allUpdateState"));
        executeObjectRequest(netRequest, listener);
    }

    /**
     * 信息管理界面单条消息设为已读
     */
    public <T> void updateState(String xlh, String isEmc, ObjectResponseHandler<T> listener) {
        NetRequest netRequest = HttpRequests.getAuthRequest(messageEndpoints.getSchoolUrl("updateState"));
        netRequest.params.put("xlh", xlh);
        if (!TextUtils.isEmpty(isEmc))
            netRequest.params.put("isEmc", isEmc);
        executeObjectRequest(netRequest, listener);
    }

    /**
     * 信息管理界面一类消息设为已读
     */
    public <T> void updateStateBatch(String xlh, String batchId, String isEmc, ObjectResponseHandler<T> listener) {
        NetRequest netRequest = HttpRequests.getAuthRequest(messageEndpoints.getSchoolUrl("updateState"));
        netRequest.params.put("xlh", xlh);
        // batchId is put even when null or empty, unlike isEmc, which is guarded the same way as
        // in deleteMessage.
        netRequest.params.put("batchId", batchId);
        if (!TextUtils.isEmpty(isEmc))
            netRequest.params.put("isEmc", isEmc);
        executeObjectRequest(netRequest, listener);
    }
}
