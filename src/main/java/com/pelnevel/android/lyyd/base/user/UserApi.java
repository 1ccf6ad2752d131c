/*
 * Wraps the user selection endpoints: each method packs its String arguments into a map,
 * serializes it with JsonUtils and posts it with auth to api.getSchoolUrl with the endpoint's
 * name. Methods taking an ObjectResponseHandler go through executeObjectRequest, and those taking
 * a ListResponseHandler go through executeListRequest. getFastSelect and mainSelect take no
 * arguments and send a null body.
 */
package com.pelnevel.android.lyyd.base.user;

import com.pelnevel.android.lyyd.base.ApiServerConfig;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class UserApi extends BaseNetRequest {

    /**
     * Shared URL builder; each method passes its endpoint name, such as "clickCheck", to
     * getSchoolUrl.
     */
    ApiServerConfig api = new ApiServerConfig();

    /**
     * Posts a body holding only code to clickAllCheck and expects one object, while clickCheck
     * posts the same shape but expects a list.
     */
    public <T> void clickAllCheck(String code,  ObjectResponseHandler<T> handler) {
        Map<String, String> map = new HashMap<>();
        map.put("code",code);
        String json = JsonUtils.object2JsonString(map);
        executeObjectRequest(HttpRequests.postContentAuthRequest(api.getSchoolUrl("clickAllCheck"), json), handler);
    }

    public <T> void clickCheck(String code,  ListResponseHandler<T> handler) {
        Map<String, String> map = new HashMap<>();
        map.put("code",code);
        String json = JsonUtils.object2JsonString(map);
        executeListRequest(HttpRequests.postContentAuthRequest(api.getSchoolUrl("clickCheck"), json), handler);
    }

    public <T> void clickFastSelectTab(String code, ObjectResponseHandler<T> handler) {
        Map<String, String> map = new HashMap<>();
        map.put("code",code);
        String json = JsonUtils.object2JsonString(map);
        executeObjectRequest(HttpRequests.postContentAuthRequest(api.getSchoolUrl("clickFastSelectTab"), json), handler);
    }

    public <T> void getFastSelect(ListResponseHandler<T> handler) {
        // The body is null rather than an empty JSON object; mainSelect does the same.
        executeListRequest(HttpRequests.postContentAuthRequest(api.getSchoolUrl("getFastSelect"), null), handler);
    }

    public <T> void mainSelect(ObjectResponseHandler<T> handler) {
        executeObjectRequest(HttpRequests.postContentAuthRequest(api.getSchoolUrl("mainSelect"), null), handler);
    }

    /**
     * userIds is sent as a single string exactly as given, next to code, not as a JSON array.
     */
    public <T> void getNextInfo(String code,String userIds,ObjectResponseHandler<T> handler) {
        Map<String, String> map = new HashMap<>();
        map.put("code",code);
        map.put("userIds",userIds);
        String json = JsonUtils.object2JsonString(map);
        executeObjectRequest(HttpRequests.postContentAuthRequest(api.getSchoolUrl("getNextInfo"), json), handler);
    }

    /**
     * users goes out as one string under the key "users", and the reply is handled as a list.
     */
    public <T> void getUserInfo(String users, ListResponseHandler<T> handler) {
        Map<String, String> map = new HashMap<>();
        map.put("users",users);
        String json = JsonUtils.object2JsonString(map);
        executeListRequest(HttpRequests.postContentAuthRequest(api.getSchoolUrl("getUserInfo"), json), handler);
    }

    /**
     * searchAllUser sends only the keyword and expects one object, while secondSearchUser adds
     * userIds and expects a list.
     */
    public <T> void searchAllUser(String keyword, ObjectResponseHandler<T> handler) {
        Map<String, String> map = new HashMap<>();
        map.put("keyword",keyword);
        String json = JsonUtils.object2JsonString(map);
        executeObjectRequest(HttpRequests.postContentAuthRequest(api.getSchoolUrl("searchAllUser"), json), handler);
    }

    public <T> void secondSearchUser(String userIds, String keyword,  ListResponseHandler<T> handler) {
        Map<String, String> map = new HashMap<>();
        map.put("keyword",keyword);
        map.put("userIds",userIds);
        String json = JsonUtils.object2JsonString(map);
        executeListRequest(HttpRequests.postContentAuthRequest(api.getSchoolUrl("secondSearchUser"), json), handler);
    }

}
