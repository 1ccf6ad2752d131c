/*
 * Implements each FriendshipRemote call the same way. It puts the request fields into a HashMap,
 * serializes it to JSON, and builds a request with HttpRequests.postContentAuthRequest for the URL
 * that FriendshipServerConfig returns for the operation name. When
 * UrlBuilderWithProvider.customBaseUrl is non-empty, its value is added as the "xxdm" header.
 * executeObjectRequest from BaseNetRequest then runs the request and reports to the caller's
 * handler. The UserInfo arguments are not put into any request, and both paged calls ask for 10
 * items per page.
 */
package com.pelnevel.android.lyyd.social.friendship.remote;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.UrlBuilderWithProvider;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.getuserinfo.entity.UserInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.social.friendship.FriendshipServerConfig;
import com.pelnevel.android.lyyd.social.friendship.entity.RelationObj;

import java.util.HashMap;

@SuppressWarnings("unchecked")
public class FriendshipRemoteImpl extends BaseNetRequest implements FriendshipRemote {

    /**
     * One config per remote instance, used only to build each operation's URL from its name.
     */
    private FriendshipServerConfig api = new FriendshipServerConfig();

    @Override
    public void getRelationship(UserInfo currentUser, String targetUserId, String targetUserType, String targetSchoolId,
                                ObjectResponseHandler<RelationObj> handler) {
        HashMap<String, Object> mapParams = new HashMap<>();
        // The target fields identify the other user. currentUser is not sent.
        mapParams.put("targetUserId", targetUserId);
        mapParams.put("targetUserType", targetUserType);
        mapParams.put("targetSchoolId", targetSchoolId);
        NetRequest request = HttpRequests.postContentAuthRequest(api.getLianyiUrl("getRelationship"), JsonUtils.object2JsonString(mapParams));
        // The header is added only when a custom base URL is set. Otherwise the request carries no
        // xxdm header.
        if (!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
            request.headers.put("xxdm", UrlBuilderWithProvider.customBaseUrl);
        }
        // Success and failure both reach the caller only through handler. This method returns
        // nothing.
        executeObjectRequest(request, handler);

    }

    @Override
    public void addFriend(UserInfo currentUser, String targetUserId, String targetUserType, String targetSchoolId,
                          String noteName, ObjectResponseHandler<String> handler) {
        HashMap<String, Object> mapParams = new HashMap<>();
        mapParams.put("targetUserId", targetUserId);
        mapParams.put("targetUserType", targetUserType);
        mapParams.put("targetSchoolId", targetSchoolId);
        // noteName is sent with the follow request, so the name is set in the same call.
        mapParams.put("noteName", noteName);
        NetRequest request = HttpRequests.postContentAuthRequest(api.getLianyiUrl("addFriend"), JsonUtils.object2JsonString(mapParams));
        if (!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
            request.headers.put("xxdm", UrlBuilderWithProvider.customBaseUrl);
        }
        executeObjectRequest(request, handler);
    }

    @Override
    public void getMyFans(int pageNum, ObjectResponseHandler<String> handler) {
        HashMap<String, Object> mapParams = new HashMap<>();
        // Both paging values are sent as strings: pageNum 2 becomes "2", and the size is always
        // "10".
        mapParams.put("pageNum", pageNum + "");
        mapParams.put("pageSize", 10 + "");
        NetRequest request = HttpRequests.postContentAuthRequest(api.getLianyiUrl("getMyFans"), JsonUtils.object2JsonString(mapParams));
        if (!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
            request.headers.put("xxdm", UrlBuilderWithProvider.customBaseUrl);
        }
        executeObjectRequest(request, handler);
    }


    @Override
    public void deleteFriend(UserInfo userInfo, String targetUserId, String targetUserType, String targetSchoolId,
                             ObjectResponseHandler<String> objectResponseHandler){
        HashMap<String, Object> mapParams = new HashMap<>();
        // Same fields as getRelationship, and only the operation name in the URL differs.
        mapParams.put("targetUserId", targetUserId);
        mapParams.put("targetUserType", targetUserType);
        mapParams.put("targetSchoolId", targetSchoolId);
        NetRequest request = HttpRequests.postContentAuthRequest(api.getLianyiUrl("deleteFriend"), JsonUtils.object2JsonString(mapParams));
        if (!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
            request.headers.put("xxdm", UrlBuilderWithProvider.customBaseUrl);
        }
        executeObjectRequest(request, objectResponseHandler);
    }


    @Override
    public void updateNoteName(UserInfo userInfo, String targetUserId, String targetUserType, String targetSchoolId,
                               String noteName, ObjectResponseHandler<String> objectResponseHandler){
        HashMap<String, Object> mapParams = new HashMap<>();
        mapParams.put("targetUserId", targetUserId);
        mapParams.put("targetUserType", targetUserType);
        mapParams.put("targetSchoolId", targetSchoolId);
        // The new note name. FriendshipPresenter.updateNoteName copies it into its UserInfo once
        // this request succeeds.
        mapParams.put("noteName", noteName);
        NetRequest request = HttpRequests.postContentAuthRequest(api.getLianyiUrl("updateNoteName"), JsonUtils.object2JsonString(mapParams));
        if (!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
            request.headers.put("xxdm", UrlBuilderWithProvider.customBaseUrl);
        }
        executeObjectRequest(request, objectResponseHandler);
    }

    @Override
    public void getMyFollows(int pageNum, ObjectResponseHandler<String> handler) {
        HashMap<String, Object> mapParams = new HashMap<>();
        mapParams.put("pageNum", pageNum + "");
        // Same fixed page size as getMyFans, so pages of follows also hold up to 10 entries.
        mapParams.put("pageSize", 10 + "");
        NetRequest request = HttpRequests.postContentAuthRequest(api.getLianyiUrl("getMyFollows"), JsonUtils.object2JsonString(mapParams));
        if (!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
            request.headers.put("xxdm", UrlBuilderWithProvider.customBaseUrl);
        }
        executeObjectRequest(request, handler);
    }
}
