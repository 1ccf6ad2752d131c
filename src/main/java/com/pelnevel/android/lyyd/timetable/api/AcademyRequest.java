/*
 * Sends the audit section's three school-scoped lookups. Each method builds a request through
 * HttpRequests.getAuthRequest on a ScheduleApiUrls school URL, adds no parameters, and passes the
 * handler to the base class executor. The timetable config and audit params come back as raw
 * strings, and the academy list comes back as parsed AcademyEntity items.
 */
package com.pelnevel.android.lyyd.timetable.api;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.timetable.ScheduleApiUrls;
import com.pelnevel.android.lyyd.timetable.entity.AcademyEntity;

/**
 * <p>包名：com.pelnevel.android.lyyd.timetable.api</p>
 * <p>类描述：学院列表请求后台使用的接口类</p>
 */
public class AcademyRequest extends BaseNetRequest implements AcademyRequest2 {
    /**
     * Each request object keeps its own URL builder, and all three calls build their URL from it.
     */
    private ScheduleApiUrls urls = new ScheduleApiUrls();

    /**
     * 加载课程表配置
     * @param handler 数据回调
     */
    @Override
    public void loadTimetableConfig(ObjectResponseHandler<String> handler) {
        executeObjectRequest(HttpRequests.getAuthRequest(urls.buildSchoolUrl(ScheduleApiUrls.searchScheduleMethod)),handler);
    }

    /**
     * 加载旁听栏目的学院列表
     * @param handler 数据回调
     */
    @Override
    public void loadAcademies(ListResponseHandler<AcademyEntity> handler) {
        executeListRequest(HttpRequests.getAuthRequest(urls.buildSchoolUrl(ScheduleApiUrls.ckCollegesMethod)),handler);
    }

    /**
     * 加载栏目参数等信息
     * @param handler 数据回调
     */
    @Override
    public void loadAuditParams(ObjectResponseHandler<String> handler) {
        executeObjectRequest(HttpRequests.getAuthRequest(urls.buildSchoolUrl(ScheduleApiUrls.ckControlMethod)),handler);
    }
}
