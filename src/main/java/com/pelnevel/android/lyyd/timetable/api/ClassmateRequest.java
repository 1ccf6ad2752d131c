/*
 * Fetches classmate lists from the course API. Both methods copy their string arguments into query
 * parameters of a request from HttpRequests.getAuthRequest, and the reply is parsed as
 * ClassmateEntity items. Endpoint names are given here as the literals "matchGateMsg" and
 * "highestScoreMsg".
 */
package com.pelnevel.android.lyyd.timetable.api;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.lyyd.timetable.CourseApiUrls;
import com.pelnevel.android.lyyd.timetable.entity.ClassmateEntity;

/**
 * <p>包名：com.pelnevel.android.lyyd.timetable.api</p>
 * <p>类描述：执行查找同班同学请求后台使用的接口类</p>
 */
public class ClassmateRequest extends BaseNetRequest implements ClassmateRequest2 {
    private CourseApiUrls urls = new CourseApiUrls();

    /**
     * 通过课程属性请求同一班级课程的同学
     * @param code 课程代码
     * @param xqj 周几
     * @param djj 第几节
     * @param handler 数据回调
     */
    @Override
    public void loadClassmates(String year, String term, String code, String djz, String xqj, String djj, ListResponseHandler<ClassmateEntity> handler) {
        // year and term go out as xn and xq, code is sent under dm, and djz, xqj and djj keep
        // their own names.
        NetRequest request = HttpRequests.getAuthRequest(urls.buildSchoolUrl("matchGateMsg"));
        request.params.put("xn", year);
        request.params.put("xq", term);
        request.params.put("dm", code);
        request.params.put("djz", djz);
        request.params.put("xqj", xqj);
        request.params.put("djj", djj);
        executeListRequest(request,handler);
    }

    /**
     * 通过课程名查询课程的最高班级同学的分数
     * @param kcmc 课程名
     * @param zgfzscj 最高分数
     * @param handler 数据回调
     */
    @Override
    public void loadClassmatesByFilter(String year, String term, String kcmc, String zgfzscj, ListResponseHandler<ClassmateEntity> handler) {
        // Uses the same xn and xq pairing as loadClassmates, with kcmc and zgfzscj passed through
        // unchanged under their own names.
        NetRequest request = HttpRequests.getAuthRequest(urls.buildSchoolUrl("highestScoreMsg"));
        request.params.put("xn", year);
        request.params.put("xq", term);
        request.params.put("kcmc", kcmc);
        request.params.put("zgfzscj", zgfzscj);
        executeListRequest(request,handler);
    }
}
