/*
 * Builds the three score requests. Each one names an endpoint through ScoreStrings.getSchoolUrl
 * and, where there are arguments, puts them in a small map turned into a JSON body. It then hands
 * the request and the caller's handler to the inherited execute method that matches the handler
 * type.
 */
package com.pelnevel.android.lyyd.score.remote;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.score.ScoreStrings;

import java.util.HashMap;
import java.util.Map;

public class ScoreQueryClient extends BaseNetRequest {

    ScoreStrings urls = new ScoreStrings();

    /**
     * The only request in this class without a body; it uses getAuthRequest instead of a JSON
     * post.
     */
    public <T> void getSemester(ObjectResponseHandler<T> callback) {
        /*****************************************************
         * 获取学年和学期
         */
        executeObjectRequest(HttpRequests.getAuthRequest(urls.getSchoolUrl("getSemester")), callback);
    }

    public <T> void getSubScore(String subName, ListResponseHandler<T> callback) {
        /*****************************************************
         * 获取科目成绩
         */
        HashMap<String, String> map = new HashMap<>();
        // The JSON key has to match what the server expects, so renaming it changes the request.
        map.put("subName", subName);
        executeListRequest(HttpRequests.postContentAuthRequest(urls.getSchoolUrl("getSubScore"), JsonUtils.object2JsonString(map)), callback);
    }

    public <T> void hasSubject(String xn, String xq, ObjectResponseHandler<T> callback) {
        /*****************************************************
         * 获取是否有科目
         */
        Map<String, String> map = new HashMap<>();
        map.put("xn", xn);//学年
        map.put("xq", xq);//学期
        // executeObjectRequest pairs with ObjectResponseHandler and executeListRequest with
        // ListResponseHandler, so the method chosen here decides whether callers get one object or
        // a list.
        executeObjectRequest(HttpRequests.postContentAuthRequest(urls.getSchoolUrl("hasSubject"), JsonUtils.object2JsonString(map)), callback);
    }
}
