/*
 * Carries out the remote schedule requests. Each method builds a NetRequest from
 * HttpRequests.getAuthRequest for a school URL and adds form parameters where needed. It then
 * hands the request and the caller's handler to the inherited executeListRequest or
 * executeObjectRequest. Methods returning lists use the first, and single-object methods use the
 * second. The keys xn, xq, bjmc, djz and cacheTime are the names the values travel under.
 */
package com.pelnevel.android.lyyd.report.baseapp.modules.schedule.data.source.repository;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.data.source.ScheduleApi;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.CheckUpdateEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.Classes;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfWeekEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;

/**
 * 课程表远程请求接口实现类
 *
 */

public class ScheduleRequestsImpl extends BaseNetRequest implements ScheduleRequests {

    /**
     * Created once per instance and reused to build every URL in this class.
     */
    private ScheduleApi scheduleApi = new ScheduleApi();

    @Override
    public void getClassList(ListResponseHandler<Classes> responseHandler) {
        // Sent with no parameters beyond whatever getAuthRequest puts on the request.
        NetRequest netRequest = HttpRequests.getAuthRequest(scheduleApi.getSchoolUrl(ScheduleApi.classListPath));
        executeListRequest(netRequest, responseHandler);
    }

    @Override
    public void getScheduleList(String year, String semester, String classId, String week,
                                ListResponseHandler<ScheduleOfWeekEntity> responseHandler) {
        NetRequest netRequest = HttpRequests.getAuthRequest(scheduleApi.getSchoolUrl(ScheduleApi.scheduleListPath));
        // Parameters must be in the params map before execute is called, since the request is
        // handed off there. For example, week "5" travels as djz=5 next to the term keys.
        netRequest.params.put("xn", year);
        netRequest.params.put("xq", semester);
        netRequest.params.put("bjmc", classId);
        netRequest.params.put("djz", week);
        executeListRequest(netRequest, responseHandler);
    }

    @Override
    public void getScheduleOfTerm(String year, String semester,
                                  ListResponseHandler<ScheduleOfTermEntity> responseHandler) {
        // Uses the same term keys as getScheduleList but no class or week, so it asks for the
        // whole term.
        NetRequest netRequest = HttpRequests.getAuthRequest(scheduleApi.getSchoolUrl(ScheduleApi.scheduleOfTermPath));
        netRequest.params.put("xn", year);
        netRequest.params.put("xq", semester);
        executeListRequest(netRequest, responseHandler);
    }

    @Override
    public void getCourseSections(ObjectResponseHandler<String> responseHandler) {
        // This method, getTermParams and getTermInfo take no parameters and differ only in their
        // path constant.
        NetRequest netRequest = HttpRequests.getAuthRequest(scheduleApi.getSchoolUrl(ScheduleApi.courseSectionsPath));
        executeObjectRequest(netRequest, responseHandler);
    }

    @Override
    public void checkUpdate(String year, String semester, String cacheTime,
                            ObjectResponseHandler<CheckUpdateEntity> responseHandler) {
        NetRequest netRequest = HttpRequests.getAuthRequest(scheduleApi.getSchoolUrl(ScheduleApi.checkUpdatePath));
        netRequest.params.put("xn", year);
        netRequest.params.put("xq", semester);
        // cacheTime is put on the request exactly as the caller passed it, without formatting or
        // checks.
        netRequest.params.put("cacheTime", cacheTime);
        executeObjectRequest(netRequest, responseHandler);
    }

    @Override
    public void getTermParams(ObjectResponseHandler<String> responseHandler) {
        NetRequest netRequest = HttpRequests.getAuthRequest(scheduleApi.getSchoolUrl(ScheduleApi.termParamsPath));
        executeObjectRequest(netRequest, responseHandler);
    }

    @Override
    public void getTermInfo(ObjectResponseHandler<String> responseHandler) {
        NetRequest netRequest = HttpRequests.getAuthRequest(scheduleApi.getSchoolUrl(ScheduleApi.termInfoPath));
        executeObjectRequest(netRequest, responseHandler);
    }
}
