/*
 * Sends the campus picture requests: liking, uploading and deleting pictures, and listing pictures
 * by type. Each method builds a NetRequest with HttpRequests, taking its URL from the shared
 * CampusViewApi instance. It then passes the request to BaseNetRequest together with the handler
 * the caller gave, so each reply reaches that handler. Like and delete post a small JSON body,
 * upload posts a multipart body, and the type query is a GET with query parameters.
 */
package com.pelnevel.android.lyyd.school.api;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionHelper;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.school.CampusViewApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PictureApi extends BaseNetRequest {

    /**
     * Resolves endpoint keys such as "addLike" and supplies the server, semester and URL parts
     * used by queryPicTypes.
     */
    CampusViewApi urls = new CampusViewApi();

    /**
     * 点赞
     *
     * @param picId 图片id
     * @param networkResponseHandler 网络请求响应处理器
     */
    public <T> void addLike(String picId, ObjectResponseHandler<T> networkResponseHandler) {
        Map<String, String> bodyParamMap = new HashMap<>();
        //id
        bodyParamMap.put("PICID", picId);
        // The body is a one-field JSON object, so a picId of "12" gives {"PICID":"12"}.
        String params = JsonUtils.object2JsonString(bodyParamMap);

        NetRequest request = HttpRequests.postContentAuthRequest(urls.getUrl("addLike"), params);
        executeObjectRequest(request, networkResponseHandler);
    }

    /**
     * 上传照片
     *
     * @param submitFileBeanList 图片
     * @param networkResponseHandler 网络请求响应处理器
     */
    public <T> void addMyPics(ArrayList<SubmitFileBean> submitFileBeanList, ObjectResponseHandler<T> networkResponseHandler) {
        // The file beans go as a multipart body exactly as passed; an empty or null list is not
        // checked here and is handed on to HttpRequests as is.
        NetRequest request = HttpRequests.postMultipartAuthRequest(urls.getUrl("addMyPIC"), submitFileBeanList);
        executeObjectRequest(request, networkResponseHandler);
    }

    /**
     * 删除图片
     *
     * @param picId 图片id
     * @param networkResponseHandler 网络请求响应处理器
     */
    public <T> void deleteMyPic(String picId, ObjectResponseHandler<T> networkResponseHandler) {
        Map<String, String> bodyParamMap = new HashMap<>();
        //id
        bodyParamMap.put("PICID", picId);
        String params = JsonUtils.object2JsonString(bodyParamMap);

        // Same body format as addLike; only the endpoint key "delMyPic" tells the two requests
        // apart.
        NetRequest request = HttpRequests.postContentAuthRequest(urls.getUrl("delMyPic"), params);
        executeObjectRequest(request, networkResponseHandler);
    }

    /**
     * 按类型获取图片
     *
     * @param type 图片类型
     * @param networkResponseHandler 网络请求响应处理器
     */
    public <T> void queryPicTypes(String type, ListResponseHandler<T> networkResponseHandler) {
        // Unlike the other calls, this URL is not found by key; it is joined from the SCHOOL
        // server type, the son server, "open", the current semester and "TypeForPic".
        NetRequest request = HttpRequests.getAuthRequest(urls.buildServerUrl(ServerType.SCHOOL, urls.getSonServer(), "open", urls.getSemester(), "TypeForPic"));
        request.params.put("type", type);

        // userId is added only when a session key exists, so a query without a session still runs
        // and sends just "type".
        if (SessionHelper.hasSessionKey()) {
            request.params.put("userId", UserSession.getCurrentUser().getUserId());
        }
        //不需要进度框加载提示
        request.showLoading = false;
        // The reply is parsed as a list, so the caller must pass a ListResponseHandler rather than
        // an ObjectResponseHandler.
        executeListRequest(request, networkResponseHandler);
    }
}
