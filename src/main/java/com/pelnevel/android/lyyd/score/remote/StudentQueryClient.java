/*
 * Builds the four class and student requests in the same way. A HashMap of string fields is
 * serialised with JsonUtils into the body of an authenticated POST, sent to an endpoint named
 * through ScoreStrings.getSchoolUrl, and the reply is routed to the caller's handler. Every method
 * here uses executeListRequest, so all four results arrive as lists.
 */
package com.pelnevel.android.lyyd.score.remote;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.score.ScoreStrings;

import java.util.HashMap;

public class StudentQueryClient extends BaseNetRequest {
    /**
     * Each client holds its own ScoreStrings instance for building endpoint URLs.
     */
    ScoreStrings urls = new ScoreStrings();

    /**
     * 根据搜索参数，获取班级信息
     */
    public <T> void getClazz(String params, ListResponseHandler<T> callback) {
        /*****************************************************
         * 获取班级信息
         */
        HashMap<String, String> map = new HashMap<>();
        map.put("params", params);
        executeListRequest(HttpRequests.postContentAuthRequest(urls.getSchoolUrl("getClazz"), JsonUtils.object2JsonString(map)), callback);
    }

    /**
     * 搜索学生
     */
    public <T> void searchStudent(String name, String params, ListResponseHandler<T> callback) {
        /*****************************************************
         * search student 搜索 学生
         */
        HashMap<String, String> map = new HashMap<>();
        // The name is sent as studentName, next to the same params field that getClazz sends.
        map.put("studentName", name);
        map.put("params", params);
        executeListRequest(HttpRequests.postContentAuthRequest(urls.getSchoolUrl("searchStudent"), JsonUtils.object2JsonString(map)), callback);
    }

    /**
     * 获取学生信息
     */
    public <T> void getStudentMsg(String xh, ListResponseHandler<T> callback) {
        /*****************************************************
         * 获取学生信息
         */
        HashMap<String, String> map = new HashMap<>();
        // The student number is the only field in the body.
        map.put("xh", xh);
        executeListRequest(HttpRequests.postContentAuthRequest(urls.getSchoolUrl("getStudentMsg"), JsonUtils.object2JsonString(map)), callback);
    }

    /**
     * 获取班级学生列表
     */
    public <T> void getStudents(String bjId, ListResponseHandler<T> callback) {
        /*****************************************************
         * 获取班级学生列表
         */
        HashMap<String, String> map = new HashMap<>();
        map.put("bjid", bjId);
        executeListRequest(HttpRequests.postContentAuthRequest(urls.getSchoolUrl("getStudents"), JsonUtils.object2JsonString(map)), callback);
    }
}
