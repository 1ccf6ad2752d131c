/*
 * Loads course details from CourseApiUrls endpoints. One call returns a single CourseDetailEntity,
 * and the other returns a list of them for one course id. Both put their arguments into the query
 * of a request from HttpRequests.getAuthRequest and leave parsing and delivery to the base class.
 */
package com.pelnevel.android.lyyd.timetable.api;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.lyyd.timetable.CourseApiUrls;
import com.pelnevel.android.lyyd.timetable.entity.CourseDetailEntity;

/**
 * <p>包名：com.pelnevel.android.lyyd.timetable.api</p>
 * <p>类描述：加载课程详情数据使用的后台接口类</p>
 */
public class CourseDetailRequest extends BaseNetRequest implements CourseDetailRequest2 {
    private CourseApiUrls urls = new CourseApiUrls();

    /**
     * 加载课程详情数据
     * @param xlh 序列号，每个课程会有一个
     * @param xqj 周几
     * @param handler 数据回调
     */
    @Override
    public void loadCourseDetail(String xlh, String djz, String xqj, ObjectResponseHandler<CourseDetailEntity> handler) {
        NetRequest request = HttpRequests.getAuthRequest(urls.buildSchoolUrl(CourseApiUrls.courseDetailMethod));
        // All three arguments go out under the same names as the method parameters.
        request.params.put("xlh", xlh);
        request.params.put("djz", djz);
        request.params.put("xqj", xqj);
        executeObjectRequest(request,handler);
    }

    /**
     * 空闲课程具体的详情数据
     * @param courseId 空闲课程id
     * @param handler 数据回调
     */
    @Override
    public void loadCourseDetails(String courseId, ListResponseHandler<CourseDetailEntity> handler) {
        NetRequest request = HttpRequests.getAuthRequest(urls.buildSchoolUrl(CourseApiUrls.freeCourseParticularsMethod));
        // The key is the lower-case courseid, the same spelling that addCourse and removeCourse in
        // CourseListRequest send.
        request.params.put("courseid",courseId);
        executeListRequest(request,handler);
    }
}
