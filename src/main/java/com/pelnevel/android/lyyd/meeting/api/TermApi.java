/*
 * Requests term data from the schedule service: the current week and term, and the term
 * information for a teacher. Each call resolves its URL from ScheduleServerConfig and hands the
 * parsed result to the caller's handler.
 */
package com.pelnevel.android.lyyd.meeting.api;

import com.pelnevel.android.lyyd.meeting.ScheduleServerConfig;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 学期Api接口请求调用实体
 */
public class TermApi extends BaseNetRequest {
    ScheduleServerConfig service;

    public TermApi() {
        this.service = new ScheduleServerConfig();
    }

    /**
     * 返回当前周和学期
     *
     * @param listener
     * @param <T>
     */
    public <T> void getCurrentOrWeek(ObjectResponseHandler<T> listener) {
        // The map stays empty, so the POST content is the serialization of an empty map with no
        // parameters.
        Map<String, String> map = new HashMap<>();
        executeObjectRequest(HttpRequests.postContentAuthRequest(service.getSchoolUrl("getCurrentOrWeek"), JsonUtils.object2JsonString(map)), listener);
    }

    /**
     * 返回教师学期
     *
     * @param handler
     * @param <T>
     */
    public <T> void getTermInfoForTeacher(ObjectResponseHandler<T> handler) {
        // Unlike getCurrentOrWeek, this is a GET with no body.
        executeObjectRequest(HttpRequests.getAuthRequest(service.getSchoolUrl("termInfoForTeacher")), handler);
    }
}
