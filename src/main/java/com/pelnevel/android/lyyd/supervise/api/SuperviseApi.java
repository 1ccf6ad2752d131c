/*
 * Builds the authenticated HTTP requests for the supervise feature and hands them to the base
 * class to run. Each method turns an endpoint name into a full URL through the config created in
 * the constructor. It then either sends an authenticated GET with no body, or turns a small
 * HashMap of fields into JSON and posts it. List endpoints go through executeListRequest with a
 * ListResponseHandler, and single-result endpoints go through executeObjectRequest with an
 * ObjectResponseHandler, so the handler a caller passes must fit the endpoint. Results arrive only
 * through the handler; no method returns data.
 */
package com.pelnevel.android.lyyd.supervise.api;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.supervise.SuperviseServerConfig;

import java.util.HashMap;

public class SuperviseApi extends BaseNetRequest {
    /**
     * Turns endpoint names such as "searchSector" into request URLs; it is created once per
     * instance and shared by every method, and the URL depends only on the string passed to
     * getSchoolUrl.
     */
    SuperviseServerConfig urls;

    public SuperviseApi() {
        this.urls = new SuperviseServerConfig();
    }

    /*关键字搜索用户*/
    public <T> void searchSector(String xm, ListResponseHandler<T> listResponseHandler) {
        HashMap<String, String> heMap = new HashMap<>();
        heMap.put("xm", xm);
        // The keyword travels as the single JSON field "xm" in the POST body, and the response is
        // parsed as a list.
        executeListRequest(HttpRequests.postContentAuthRequest(this.urls.getSchoolUrl("searchSector"), JsonUtils.object2JsonString(heMap)), listResponseHandler);
    }

    /*获取部门列表*/
    public <T> void getDepartmentList(ListResponseHandler<T> listResponseHandler) {
        // Authenticated GET with no body or fields, so every call for a given user sends the same
        // request; the result is parsed as a list.
        executeListRequest(HttpRequests.getAuthRequest(this.urls.getSchoolUrl("getDepartmentList")), listResponseHandler);
    }

    /*获取用户课程列表*/
    public <T> void getUserCourseList(ListResponseHandler<T> listResponseHandler, String... params) {
        HashMap<String, String> heMap = new HashMap<String, String>();
        // Two or more params select the department form: params[0] is sent as "bmdm" and params[1]
        // as "djj", and any further values are ignored. A single param is sent as "skls". With no
        // params, params[0] throws ArrayIndexOutOfBoundsException before any request is made.
        // Example: ("A", "B") posts {"bmdm":"A","djj":"B"}; ("T") posts {"skls":"T"}.
        if (params.length > 1) {
            heMap.put("bmdm", params[0]);
            heMap.put("djj", params[1]);
        } else {
            heMap.put("skls", params[0]);
        }
        executeListRequest(HttpRequests.postContentAuthRequest(this.urls.getSchoolUrl("getUserCourseList"), JsonUtils.object2JsonString(heMap)), listResponseHandler);
    }

    /*获取未听课列表*/
    public <T> void getNotListening(ListResponseHandler<T> listResponseHandler) {
        // Same GET shape as getStaleListening below; only the endpoint name differs.
        executeListRequest(HttpRequests.getAuthRequest(this.urls.getSchoolUrl("getNotListening")), listResponseHandler);
    }

    /*获取已听课列表*/
    public <T> void getStaleListening(ListResponseHandler<T> listResponseHandler) {
        executeListRequest(HttpRequests.getAuthRequest(this.urls.getSchoolUrl("getStaleListening")), listResponseHandler);
    }

    /*获取课程详情*/
    public <T> void getCourseDetails(String xlh, ObjectResponseHandler<T> objectResponseHandler) {
        HashMap<String, String> heMap = new HashMap<>();
        heMap.put("xlh", xlh);
        // The config key here is "detailsCourse", not the method name, so renaming the method
        // leaves the URL unchanged.
        executeObjectRequest(HttpRequests.postContentAuthRequest(this.urls.getSchoolUrl("detailsCourse"), JsonUtils.object2JsonString(heMap)), objectResponseHandler);
    }

    /*获取听课详情*/
    public <T> void getListenDetails(String xlh, ObjectResponseHandler<T> objectResponseHandler) {
        HashMap<String, String> heMap = new HashMap<>();
        heMap.put("xlh", xlh);
        executeObjectRequest(HttpRequests.postContentAuthRequest(this.urls.getSchoolUrl("detailsListen"), JsonUtils.object2JsonString(heMap)), objectResponseHandler);
    }

    /*添加听课*/
    public <T> void addListenCourse(String courseId, String time, String remind, String remindTime, ObjectResponseHandler<T> objectResponseHandler) {
        HashMap<String, String> heMap = new HashMap<>();
        heMap.put("courseId", courseId);
        heMap.put("listenTime", time);
        heMap.put("remind", remind);
        // The map keys are the JSON field names sent to the server: time goes out as "listenTime"
        // and remindTime as lowercase "remindtime", the same keys updateListenCourse uses.
        heMap.put("remindtime", remindTime);
        executeObjectRequest(HttpRequests.postContentAuthRequest(this.urls.getSchoolUrl("addListenCourse"), JsonUtils.object2JsonString(heMap)), objectResponseHandler);
    }

    /*修改听课*/
    public <T> void updateListenCourse(String dj, String ydrs, String sdrs, String nr, String listenTime, String remind, String remindTime, String xlh, ObjectResponseHandler<T> objectResponseHandler) {
        // Sends all eight editable fields, with "xlh" naming the record to change; the argument
        // order here must match the call in SupervisePresenter.updateListen.
        HashMap<String, String> heMap = new HashMap<>();
        heMap.put("dj", dj);
        heMap.put("ydrs", ydrs);
        heMap.put("sdrs", sdrs);
        heMap.put("nr", nr);
        heMap.put("listenTime", listenTime);
        heMap.put("remind", remind);
        heMap.put("remindtime", remindTime);
        heMap.put("xlh", xlh);
        executeObjectRequest(HttpRequests.postContentAuthRequest(this.urls.getSchoolUrl("updateListenCourse"), JsonUtils.object2JsonString(heMap)), objectResponseHandler);
    }

    /*评论听课*/
    public <T> void commentListenCourse(String dj, String ydrs, String sdrs, String nr, String xlh, ObjectResponseHandler<T> objectResponseHandler) {
        HashMap<String, String> heMap = new HashMap<>();
        heMap.put("dj", dj);
        heMap.put("ydrs", ydrs);
        heMap.put("sdrs", sdrs);
        heMap.put("nr", nr);
        heMap.put("xlh", xlh);
        // Posts the same grade, attendance and content fields as updateListenCourse, without the
        // date and reminder fields, to the "commentsListenCourse" endpoint.
        executeObjectRequest(HttpRequests.postContentAuthRequest(this.urls.getSchoolUrl("commentsListenCourse"), JsonUtils.object2JsonString(heMap)), objectResponseHandler);
    }

    /*删除听课*/
    public <T> void deleteListen(String xlh, ObjectResponseHandler<T> objectResponseHandler) {
        HashMap<String, String> heMap = new HashMap<>();
        heMap.put("xlh", xlh);
        // Only the record id is sent; the outcome comes back through the object handler.
        executeObjectRequest(HttpRequests.postContentAuthRequest(this.urls.getSchoolUrl("deleteListen"), JsonUtils.object2JsonString(heMap)), objectResponseHandler);
    }

}
