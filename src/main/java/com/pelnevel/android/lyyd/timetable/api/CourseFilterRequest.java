/*
 * Backs the course filter screen. It loads an academy's majors, the timetable config, the grade
 * list, and pages of course names for an academy. Each call builds its URL from ScheduleApiUrls
 * through HttpRequests.getAuthRequest, adds query parameters where needed, and hands the handler
 * to the base class executor. The two lists come back parsed; the config and the course-name pages
 * come back as raw strings.
 */
package com.pelnevel.android.lyyd.timetable.api;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.lyyd.timetable.CourseFilter;
import com.pelnevel.android.lyyd.timetable.ScheduleApiUrls;
import com.pelnevel.android.lyyd.timetable.entity.GradeEntity;
import com.pelnevel.android.lyyd.timetable.entity.MajorEntity;

/**
 * <p>包名：com.pelnevel.android.lyyd.timetable.api</p>
 * <p>类描述：课程过滤页面请求后台使用的接口类</p>
 */
public class CourseFilterRequest extends BaseNetRequest implements MajorRequest {
    private ScheduleApiUrls urls = new ScheduleApiUrls();

    /**
     * 根据学院代码获取专业列表
     * @param code 学院代码
     * @param handler 数据回调
     */
    @Override
    public void loadMajors(String code, ListResponseHandler<MajorEntity> handler) {
        NetRequest request = HttpRequests.getAuthRequest(urls.buildSchoolUrl(ScheduleApiUrls.ckMajorsMethod));
        // The academy code goes out as xydm, the same key queryMajorCourses uses.
        request.params.put("xydm", code);
        executeListRequest(request, handler);
    }

    /**
     * 请求开课周次信息数据
     * @param handler 数据回调
     */
    @Override
    public void loadTimetableConfig(ObjectResponseHandler<String> handler) {
        executeObjectRequest(HttpRequests.getAuthRequest(
                urls.buildSchoolUrl(ScheduleApiUrls.searchScheduleMethod)),handler);
    }

    /**
     * 加载年级信息
     */
    @Override
    public void loadGrades(ListResponseHandler<GradeEntity> handler) {
        executeListRequest(HttpRequests.getAuthRequest(
                urls.buildSchoolUrl(ScheduleApiUrls.gradeListMethod)),handler);
    }

    /**
     * 查询某些条件的学院课程名列表
     * @param code 学院代码
     * @param filter 查询条件
     * @param pageNum 分页索引
     * @param handler 数据回调
     */
    @Override
    public void queryMajorCourses(String code, CourseFilter filter, int pageNum, ObjectResponseHandler<String> handler) {
        NetRequest request = HttpRequests.getAuthRequest(
                urls.buildSchoolUrl(ScheduleApiUrls.collegeCourseNamesMethod));
        // Pages hold 20 names. pageNum is sent as given, so the caller decides whether counting
        // starts at 0 or 1.
        request.params.put("pageSize", "20");
        request.params.put("pageNum", "" + pageNum);
        request.params.put("xydm", code);
        // A null filter, or one with no major or grade, leaves zydm and nj out, so only the paging
        // fields and xydm are sent.
        if (filter != null) {
            if (filter.getMajor() != null) {
                request.params.put("zydm", filter.getMajor().getZydm());
            }
            if (filter.getGrade() != null) {
                request.params.put("nj", filter.getGrade().getNj());
            }
        }
        executeObjectRequest(request,handler);
    }
}
