/*
 * Builds the schedule and timetable requests for the school server and hands them to the execute
 * methods inherited from BaseNetRequest. Most methods put their arguments into a HashMap under the
 * server's key names and turn it into a JSON string with JsonUtils. They post that string through
 * HttpRequests.postContentAuthRequest to the URL that ScheduleServerConfig.getSchoolUrl returns
 * for an endpoint key. The course-sections and term-info reads instead send a getAuthRequest with
 * no body. Single-object replies go through executeObjectRequest and the month list through
 * executeListRequest, so the caller's handler type must match the method used.
 */
package com.pelnevel.android.lyyd.schedule.api;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.meeting.ScheduleServerConfig;

import java.util.HashMap;
import java.util.Map;

public class ScheduleApi extends BaseNetRequest {
    /**
     * Source of every endpoint URL; one instance is created per ScheduleApi in the constructor and
     * is asked for a URL by key on each call.
     */
    ScheduleServerConfig urls;

    public ScheduleApi() {
        urls = new ScheduleServerConfig();
    }

    /**
     * 添加个人课程
     */
    public <T> void addPersonalCourse(String courseName
            , String courseWeek
            , String courseUnit
            , String courseDay
            , String courseRoom
            , ObjectResponseHandler<T> callback) {
        // Course fields travel under the server keys kcmc, qsjsz, djj, xqj and skdd for name,
        // week, unit, day and room; updateCourse reuses these same five keys, so renaming one here
        // means renaming it there too.
        Map<String, Object> map = new HashMap<>();
        map.put("kcmc", courseName);
        map.put("qsjsz", courseWeek);
        map.put("djj", courseUnit);
        map.put("xqj", courseDay);
        map.put("skdd", courseRoom);
        // The endpoint key is resolved to a full URL at call time, and the JSON body is fully
        // built before the request object is created.
        executeObjectRequest(HttpRequests.postContentAuthRequest(urls.getSchoolUrl("addPersonalCourse"), JsonUtils.object2JsonString(map)), callback);
    }

    /**
     * 添加日程
     */
    public <T> void addSchedule(
            String startTime
            , String endTime
            , String title
            , String content
            , String remind
            , String color
            , String address, String remindTime, ObjectResponseHandler<T> callback) {
        Map<String, Object> map = new HashMap<>();
        // The server keys differ from some parameter names: content goes out as scheduleContent,
        // remind as scheduleRemind and address as locate.
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("title", title);
        map.put("scheduleContent", content);
        map.put("scheduleColor", color);
        map.put("scheduleRemind", remind);
        map.put("locate", address);
        map.put("remindTime", remindTime);
        // updateSchedule sends these same eight keys plus xlh, so the two methods must keep the
        // same key names.
        executeObjectRequest(HttpRequests.postContentAuthRequest(urls.getSchoolUrl("addSchedule"), JsonUtils.object2JsonString(map)), callback);

    }

    /**
     * 获取当前课表课节与时间
     */
    public <T> void getCourseSections(ObjectResponseHandler<T> callback) {
        // An authenticated GET with no parameters; getTermInfo sends the same kind of bodiless
        // request.
        executeObjectRequest(HttpRequests.getAuthRequest(urls.getSchoolUrl("courseSections")), callback);

    }

    /**
     * 删除课程
     */
    public <T> void deletePersonalCourse(String xlh, ObjectResponseHandler<T> callback) {
        Map<String, Object> map = new HashMap<>();
        // The record to delete is named only by its xlh value; deleteSchedule sends the same
        // one-key body and differs only in the endpoint key.
        map.put("xlh", xlh);
        executeObjectRequest(HttpRequests.postContentAuthRequest(urls.getSchoolUrl("deletePersonalCourse"), JsonUtils.object2JsonString(map)), callback);
    }

    /**
     * 删除日程
     */

    public <T> void deleteSchedule(String xlh, ObjectResponseHandler<T> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("xlh", xlh);
        executeObjectRequest(HttpRequests.postContentAuthRequest(urls.getSchoolUrl("deleteSchedule"), JsonUtils.object2JsonString(map)), callback);
    }

    /**
     * 课程详情
     *
     * @param courseSN 课程编号
     * @param teacherName 老师名字
     * @param courseName 课程名字
     */
    public <T> void getCourseDetail(String courseSN, String teacherName, String courseName, ObjectResponseHandler<T> callback) {
        Map<String, Object> map = new HashMap<>();
        // The courseSN argument goes out under the key xlh, the same key the update and delete
        // calls use to name a record.
        map.put("xlh", courseSN);
        executeObjectRequest(HttpRequests.postContentAuthRequest(urls.getSchoolUrl("getDetailsCourse"), JsonUtils.object2JsonString(map)), callback);
    }

    /**
     * oa日程详情
     */
    public <T> void getOaScheduleDetail(String xlh, ObjectResponseHandler<T> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("xlh", xlh);
        // Same xlh-only body as getScheduleDetail; only the endpoint key differs.
        executeObjectRequest(HttpRequests.postContentAuthRequest(urls.getSchoolUrl("getDetailsOaSchedule"), JsonUtils.object2JsonString(map)), callback);
    }

    /**
     * 日程详情
     */

    public <T> void getScheduleDetail(String xlh, ObjectResponseHandler<T> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("xlh", xlh);
        // Logs the requested xlh through DebugPrinter before sending, the only method here that
        // logs its input.
        DebugPrinter.print("getDetailsSchedule","xlh = "+xlh );
        executeObjectRequest(HttpRequests.postContentAuthRequest(urls.getSchoolUrl("getDetailsSchedule"), JsonUtils.object2JsonString(map)), callback);
    }

    /**
     * 获取整月的日程
     */
    public <T> void getScheduleListByMonth(String yearMonth, ListResponseHandler<T> callback) {
        Map<String, Object> map = new HashMap<>();
        // The month string is sent as given under year_month; no format check happens here, so the
        // caller must pass the form the server expects.
        map.put("year_month", yearMonth);
        // The only call that uses executeListRequest, so its reply goes to a ListResponseHandler
        // instead of an ObjectResponseHandler.
        executeListRequest(HttpRequests.postContentAuthRequest(urls.getSchoolUrl("getListByMonth"), JsonUtils.object2JsonString(map)), callback);
    }

    /**
     * 获取当前学期信息
     */

    public <T> void getTermInfo(ObjectResponseHandler<T> callback) {
        executeObjectRequest(HttpRequests.getAuthRequest(urls.getSchoolUrl("termInfo")), callback);
    }

    /**
     * 修改课程
     */
    public <T> void updateCourse(String xlh, String courseName
            , String courseWeek
            , String courseUnit
            , String courseDay
            , String courseRoom
            , ObjectResponseHandler<T> callback) {
        Map<String, Object> map = new HashMap<>();
        // xlh selects the course to change; the other five keys and their mapping from parameters
        // match addPersonalCourse.
        map.put("xlh", xlh);
        map.put("kcmc", courseName);
        map.put("qsjsz", courseWeek);
        map.put("djj", courseUnit);
        map.put("xqj", courseDay);
        map.put("skdd", courseRoom);
        executeObjectRequest(HttpRequests.postContentAuthRequest(urls.getSchoolUrl("updateCourse"), JsonUtils.object2JsonString(map)), callback);
    }

    /**
     * 修改日程
     */
    public <T> void updateSchedule(String xlh, String startTime
            , String endTime
            , String title
            , String content
            , String remind
            , String color
            , String address
            , String remindTime
            , ObjectResponseHandler<T> callback) {
        Map<String, Object> map = new HashMap<>();
        // xlh selects the schedule entry to change; the remaining keys match addSchedule,
        // including the renamed content, remind and address keys.
        map.put("xlh", xlh);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("title", title);
        map.put("scheduleContent", content);
        map.put("scheduleColor", color);
        map.put("scheduleRemind", remind);
        map.put("locate", address);
        map.put("remindTime", remindTime);
        executeObjectRequest(HttpRequests.postContentAuthRequest(urls.getSchoolUrl("updateSchedule"), JsonUtils.object2JsonString(map)), callback);
    }
}
