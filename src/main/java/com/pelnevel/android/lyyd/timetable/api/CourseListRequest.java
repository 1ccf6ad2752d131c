/*
 * Backs course search and the adding and removing of audit courses. queryCourses sends its filter
 * as query parameters on a paged request from HttpRequests.getAuthRequest and returns the raw
 * string reply. addCourse and removeCourse post a small JSON body built with JsonUtils through
 * HttpRequests.postContentAuthRequest. All three build their URL from ScheduleApiUrls.
 */
package com.pelnevel.android.lyyd.timetable.api;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.timetable.CourseFilter;
import com.pelnevel.android.lyyd.timetable.ScheduleApiUrls;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>包名：com.pelnevel.android.lyyd.timetable.api</p>
 * <p>类描述：课程查询页面请求后台使用的接口类</p>
 */
public class CourseListRequest extends BaseNetRequest implements CourseRequest {
    private ScheduleApiUrls urls = new ScheduleApiUrls();

    /**
     * 通过过滤条件查询栏目课程
     * @param filter 过滤条件
     * @param pageNum 分页索引
     * @param handler 数据回调
     */
    @Override
    public void queryCourses(String collegeCode, CourseFilter filter, int pageNum, ObjectResponseHandler<String> handler) {
        NetRequest request = HttpRequests.getAuthRequest(urls.buildSchoolUrl(ScheduleApiUrls.searchCollegeCoursesMethod));
        // Pages hold 10 courses here, half the 20 used by CourseFilterRequest.queryMajorCourses.
        request.params.put("pageSize", "10");
        request.params.put("pageNum", "" + pageNum);
        request.params.put("xydm", collegeCode);
        if (filter != null) {
            // A custom search key goes out as searchKey with search set to "1"; otherwise the same
            // key is sent as kcmc. Exactly one of the two keys is present.
            if (filter.isCustomSearchKey()) {
                request.params.put("search", "1");
                request.params.put("searchKey",filter.getSearchKey());
            } else {
                request.params.put("kcmc",filter.getSearchKey());
            }
            // Whatever getTime() returns is sent in its string form through the concatenation.
            request.params.put("timeFilter",""+ filter.getTime());
            if (filter.getMajor() != null) {
                request.params.put("zydm", filter.getMajor().getZydm());
            }
            if (filter.getGrade() != null) {
                request.params.put("nj", filter.getGrade().getNj());
            }
        }
        executeObjectRequest(request,handler);
    }

    /**
     * 添加空闲课程到我的栏目旁听课程中
     * @param courseId 空闲课程id
     * @param force 是否强制添加
     * @param handler 数据回调
     */
    @Override
    public void addCourse(String courseId, boolean force, ObjectResponseHandler<String> handler) {
        Map<String, Object> params = new HashMap<>();
        params.put("courseid", courseId);
        // force is always present, as "1" for true or "0" for false.
        params.put("force", force?"1":"0");
        executeObjectRequest(
                HttpRequests.postContentAuthRequest(
                        urls.buildSchoolUrl(ScheduleApiUrls.addPersonalCourseMethod),
                        JsonUtils.object2JsonString(params)),handler);
    }

    /**
     * 移除我的栏目旁听课程中的空闲课程
     * @param courseId 空闲课程id
     * @param jumpFromDetail 是否从空课程详情页面跳转过来的请求
     * @param handler 数据回调
     */
    @Override
    public void removeCourse(String courseId, boolean jumpFromDetail, ObjectResponseHandler<String> handler) {
        Map<String, Object> params = new HashMap<>();
        // jumpFromDetail is encoded the same way as force, "1" for true and "0" for false.
        params.put("jumpFromDetail", jumpFromDetail?"1":"0");
        params.put("courseid", courseId);
        executeObjectRequest(
                HttpRequests.postContentAuthRequest(
                        urls.buildSchoolUrl(ScheduleApiUrls.deletePersonalCourseMethod),
                        JsonUtils.object2JsonString(params)),handler);
    }
}
