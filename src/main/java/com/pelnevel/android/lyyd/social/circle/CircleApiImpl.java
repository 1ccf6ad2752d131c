/*
 * Wraps each circle-related server call as one method: build an authenticated NetRequest, fill in
 * its fields, and pass it with the caller's handler to the inherited executeListRequest or
 * executeObjectRequest. Some calls send GET query parameters, others a JSON body serialized from a
 * string map, and uploadPostImages sends a multipart request. Most URLs come from the shared
 * CircleUrlConfig for a ServerType, while five methods append a fixed path to
 * ServerUrls.getSchoolServerUrl(). All but loadCirclePosts, loadUserInfos, loadRecentPics and
 * loadCircleDetail also send the static customBaseUrl as an xxdm header when it is non-empty.
 */
package com.pelnevel.android.lyyd.social.circle;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.UrlBuilderWithProvider;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.entity.MessageList;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.social.social.entity.BannerInfo;
import com.pelnevel.android.lyyd.social.social.entity.CommentInfo;
import com.pelnevel.android.lyyd.social.social.entity.LikeInfo;
import com.pelnevel.android.lyyd.social.social.entity.NewInfo;
import com.pelnevel.android.lyyd.social.social.entity.PostListEntity;
import com.pelnevel.android.lyyd.social.social.entity.UserTX;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every method is void, so results reach callers only through the handler passed in; the only
 * instance state is apiUrls.
 */
public class CircleApiImpl extends BaseNetRequest implements CircleService {

    /**
     * One URL builder shared by every method that calls buildUrl; it pairs a ServerType with one
     * of CircleUrlConfig's static endpoint fields.
     */
    private CircleUrlConfig apiUrls = new CircleUrlConfig();


    @Override
    public void loadCommentList(String circleId, int pageNum, int pageSize, ListResponseHandler<CommentInfo> handler) {
        // GET with paging in the query string; the handler is typed to receive CommentInfo items.
        NetRequest request = HttpRequests.getAuthRequest(apiUrls.buildUrl(ServerType.LIANYI, CircleUrlConfig.comments));
        request.params.put("circleId", circleId);
        // Params are strings, so ints are concatenated with "": a pageNum of 3 becomes "3".
        request.params.put("pageNum", pageNum + "");
        request.params.put("pageSize", pageSize + "");
        // customBaseUrl is read when the request is built, so a value set later affects only
        // requests built after that; TextUtils.isEmpty treats null and "" alike, leaving the
        // header off in both cases.
        if (!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
            request.headers.put("xxdm", UrlBuilderWithProvider.customBaseUrl);
        }
        // List endpoint, so the list variant of execute is used, and the handler's element type
        // must match what the server returns.
        executeListRequest(request, handler);
    }

    @Override
    public void loadCirclePosts(String lastId, ListResponseHandler<PostListEntity> handler) {
        // The map becomes the JSON body, since postContentAuthRequest takes a content string
        // rather than query params.
        Map<String, String> map = new HashMap<>();
        map.put("lastId", lastId);
        // Fixed path on the school server instead of apiUrls, and no xxdm header is added before
        // sending.
        NetRequest request = HttpRequests.postContentAuthRequest(ServerUrls.getSchoolServerUrl() + "/mobileapi_ydxy/api/campus/circleOpen/getCircleList", JsonUtils.object2JsonString(map));
        executeListRequest(request, handler);
    }

    @Override
    public void setCommentHidden(String circleId, String commentId, ObjectResponseHandler<String> handler) {
        Map<String, String> map = new HashMap<>();
        map.put("circleId", circleId);
        map.put("id", commentId);
        // Sends both circleId and commentId as JSON, the latter under the key id, and expects a
        // single String back.
        NetRequest request = HttpRequests.postContentAuthRequest(apiUrls.buildUrl(ServerType.LIANYI, CircleUrlConfig.deleteComment), JsonUtils.object2JsonString(map));
        if (!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
            request.headers.put("xxdm", UrlBuilderWithProvider.customBaseUrl);
        }
        executeObjectRequest(request, handler);
    }

    @Override
    public void loadHotPosts(String lastId, ListResponseHandler<PostListEntity> handler) {
        NetRequest request = HttpRequests.getAuthRequest(apiUrls.buildUrl(ServerType.LIANYI, CircleUrlConfig.hotCircleList));
        // Concatenating with "" turns a null lastId into the text "null", whereas loadCircleSearch
        // puts lastId as it is.
        request.params.put("lastId", lastId + "");
        if (!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
            request.headers.put("xxdm", UrlBuilderWithProvider.customBaseUrl);
        }
        executeListRequest(request, handler);
    }

    @Override
    public void loadLikes(String circleId, ListResponseHandler<LikeInfo> handler) {
        Map<String, String> map = new HashMap<>();
        map.put("circleId", circleId);
        // Posts circleId as JSON to a fixed school-server path, while loadLikeOperators sends
        // circleId as a GET param to CircleUrlConfig.likes; both hand LikeInfo lists to their
        // handler.
        NetRequest request = HttpRequests.postContentAuthRequest(ServerUrls.getSchoolServerUrl() + "/mobileapi_ydxy/api/campus/circleOpen/getCircleLikes", JsonUtils.object2JsonString(map));
        if (!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
            request.headers.put("xxdm", UrlBuilderWithProvider.customBaseUrl);
        }
        executeListRequest(request, handler);
    }

    @Override
    public void searchPosts(String lastId, String userId, String userType,
                            String schoolId, ListResponseHandler<PostListEntity> handler) {
        // All four filters are sent as given; none is checked for null or empty here.
        NetRequest request = HttpRequests.getAuthRequest(apiUrls.buildUrl(ServerType.LIANYI, CircleUrlConfig.getSomeoneCircleList));
        request.params.put("lastId", lastId);
        request.params.put("userId", userId);
        request.params.put("userType", userType);
        request.params.put("schoolId", schoolId);
        if (!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
            request.headers.put("xxdm", UrlBuilderWithProvider.customBaseUrl);
        }
        executeListRequest(request, handler);
    }

    @Override
    public void loadUserInfos(List<String> userIds, ListResponseHandler<UserTX> handler) {
        // Joins userIds into one comma-separated param: ["7","9"] first appends "7,9," and the
        // trailing comma is then removed, giving "7,9".
        StringBuilder ids = new StringBuilder();
        // The guard keeps deleteCharAt off an empty builder, where index -1 would throw; a null or
        // empty list sends userIds as "".
        if (userIds != null && userIds.size() > 0) {
            for (String id : userIds) {
                ids.append(id);
                ids.append(",");
            }
            ids.deleteCharAt(ids.length() - 1);
        }
        // Uses avatarUrl directly rather than apiUrls.buildUrl, and adds no xxdm header.
        NetRequest request = HttpRequests.getAuthRequest(CircleUrlConfig.avatarUrl);
        request.params.put("userIds", ids.toString());
        executeListRequest(request, handler);
    }

    /**
     * 赞 状态
     */

    @Override
    public void setPostStick(String circleId, String setLike, ObjectResponseHandler<String> handler) {
        Map<String, String> map = new HashMap<>();
        // String concatenation turns null arguments into "null" before they reach the JSON body.
        map.put("circleId", circleId + "");
        map.put("setLike", setLike + "");
        // Sends circleId and setLike to the likeOperator endpoint and expects a single String
        // result.
        NetRequest request = HttpRequests.postContentAuthRequest(apiUrls.buildUrl(ServerType.LIANYI, CircleUrlConfig.likeOperator), JsonUtils.object2JsonString(map));
        if (!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
            request.headers.put("xxdm", UrlBuilderWithProvider.customBaseUrl);
        }
        executeObjectRequest(request, handler);
    }

    @Override
    public void addViewNum(String xlh, ObjectResponseHandler<String> handler) {
        Map<String, String> map = new HashMap<>();
        map.put("xlh", xlh);
        // The only URL here built for ServerType.SCHOOL; every other buildUrl call uses
        // ServerType.LIANYI.
        NetRequest request = HttpRequests.postContentAuthRequest(apiUrls.buildUrl(ServerType.SCHOOL, CircleUrlConfig.addViewNum), JsonUtils.object2JsonString(map));
        if (!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
            request.headers.put("xxdm", UrlBuilderWithProvider.customBaseUrl);
        }
        executeObjectRequest(request, handler);
    }

    @Override
    public void loadConcernPosts(String lastId, ListResponseHandler<PostListEntity> handler) {
        NetRequest request = HttpRequests.getAuthRequest(apiUrls.buildUrl(ServerType.LIANYI, CircleUrlConfig.concernCircleList));
        // Same null-to-"null" conversion as loadHotPosts.
        request.params.put("lastId", lastId + "");
        if (!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
            request.headers.put("xxdm", UrlBuilderWithProvider.customBaseUrl);
        }
        executeListRequest(request, handler);
    }

    @Override
    public void loadLikeOperators(String circleId, ListResponseHandler<LikeInfo> handler) {
        NetRequest request = HttpRequests.getAuthRequest(apiUrls.buildUrl(ServerType.LIANYI, CircleUrlConfig.likes));
        request.params.put("circleId", circleId);
        if (!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
            request.headers.put("xxdm", UrlBuilderWithProvider.customBaseUrl);
        }
        executeListRequest(request, handler);
    }

    @Override
    public void setPostHidden(String id, ObjectResponseHandler<String> handler) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        NetRequest request = HttpRequests.postContentAuthRequest(apiUrls.buildUrl(ServerType.LIANYI, CircleUrlConfig.deleteCircle), JsonUtils.object2JsonString(map));
        if (!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
            request.headers.put("xxdm", UrlBuilderWithProvider.customBaseUrl);
        }
        executeObjectRequest(request, handler);
    }

    @Override
    public void reportPost(String id, String operator, ObjectResponseHandler<String> handler) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // The operator argument travels in the body under the key content, not operator.
        map.put("content", operator);
        NetRequest request = HttpRequests.postContentAuthRequest(apiUrls.buildUrl(ServerType.LIANYI, CircleUrlConfig.reportCircle), JsonUtils.object2JsonString(map));
        if (!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
            request.headers.put("xxdm", UrlBuilderWithProvider.customBaseUrl);
        }
        executeObjectRequest(request, handler);
    }

    @Override
    public void postComment(String userId, String userType, String schoolId, ListResponseHandler<String> handler) {
        // Queries getCircleRecentlyPic with the user's id, type and school, and hands a list of
        // Strings back.
        NetRequest request = HttpRequests.getAuthRequest(apiUrls.buildUrl(ServerType.LIANYI, CircleUrlConfig.getCircleRecentlyPic));
        request.params.put("userId", userId);
        request.params.put("userType", userType);
        request.params.put("schoolId", schoolId);
        if (!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
            request.headers.put("xxdm", UrlBuilderWithProvider.customBaseUrl);
        }
        executeListRequest(request, handler);
    }

    @Override
    public void deletePost(String id, ObjectResponseHandler<String> handler) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        NetRequest request = HttpRequests.postContentAuthRequest(apiUrls.buildUrl(ServerType.LIANYI, CircleUrlConfig.hideCircle), JsonUtils.object2JsonString(map));
        if (!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
            request.headers.put("xxdm", UrlBuilderWithProvider.customBaseUrl);
        }
        executeObjectRequest(request, handler);
    }

    @Override
    public void uploadPostImages(String content, String type, ArrayList<SubmitFileBean> imgs, ObjectResponseHandler<String> handler) {
        // The image files go into the multipart request when it is created; content and type are
        // added afterwards as plain params alongside them.
        NetRequest request = HttpRequests.postMultipartAuthRequest(apiUrls.buildUrl(ServerType.LIANYI, CircleUrlConfig.postAction), imgs);
        request.params.put("content", content);
        request.params.put("type", type);
        if (!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
            request.headers.put("xxdm", UrlBuilderWithProvider.customBaseUrl);
        }
        executeObjectRequest(request, handler);
    }

    @Override
    public void unstickPost(String id, ObjectResponseHandler<String> handler) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // Posts the id to the hideComment endpoint.
        NetRequest request = HttpRequests.postContentAuthRequest(apiUrls.buildUrl(ServerType.LIANYI, CircleUrlConfig.hideComment), JsonUtils.object2JsonString(map));
        if (!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
            request.headers.put("xxdm", UrlBuilderWithProvider.customBaseUrl);
        }
        executeObjectRequest(request, handler);
    }

    @Override
    public void updateNicknameRemote(String id, String place, String operator, ObjectResponseHandler<String> handler) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("place", place);
        map.put("operator", operator);
        // Sends id, place and operator as JSON to the stickCircle endpoint and expects a single
        // String back.
        NetRequest request = HttpRequests.postContentAuthRequest(apiUrls.buildUrl(ServerType.LIANYI, CircleUrlConfig.stickCircle), JsonUtils.object2JsonString(map));
        if (!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
            request.headers.put("xxdm", UrlBuilderWithProvider.customBaseUrl);
        }
        executeObjectRequest(request, handler);
    }

    @Override
    public void loadBanners(String type, ListResponseHandler<BannerInfo> handler) {
        NetRequest request = HttpRequests.getAuthRequest(apiUrls.buildUrl(ServerType.LIANYI, CircleUrlConfig.banners));
        request.params.put("type", type);
        if (!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
            request.headers.put("xxdm", UrlBuilderWithProvider.customBaseUrl);
        }
        executeListRequest(request, handler);
    }

    @Override
    public void loadFreshNews(int pageNum, int pageSize, ListResponseHandler<NewInfo> handler) {
        // Pages by pageNum and pageSize, unlike the post feeds, which page by lastId.
        NetRequest request = HttpRequests.getAuthRequest(apiUrls.buildUrl(ServerType.LIANYI, CircleUrlConfig.freshPapers));
        request.params.put("pageNum", pageNum + "");
        request.params.put("pageSize", pageSize + "");
        if (!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
            request.headers.put("xxdm", UrlBuilderWithProvider.customBaseUrl);
        }
        executeListRequest(request, handler);
    }

    @Override
    public void loadReplyList(String circleId, int pageNum, int pageSize, ListResponseHandler<CommentInfo> handler) {
        Map<String, String> map = new HashMap<>();
        map.put("circleId", circleId);
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        // Same paging values as loadCommentList, but sent as a JSON body to a fixed school-server
        // path, so the ints are turned into strings for the map: a pageSize of 20 becomes "20".
        NetRequest request = HttpRequests.postContentAuthRequest(ServerUrls.getSchoolServerUrl() + "/mobileapi_ydxy/api/campus/circleOpen/getCircleComments", JsonUtils.object2JsonString(map));
        if (!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
            request.headers.put("xxdm", UrlBuilderWithProvider.customBaseUrl);
        }
        executeListRequest(request, handler);
    }

    @Override
    public void loadSomeoneCircles(String id, ListResponseHandler<PostListEntity> handler) {
        NetRequest request = HttpRequests.getAuthRequest(apiUrls.buildUrl(ServerType.LIANYI, CircleUrlConfig.postInfo));
        // Looks up by a single id yet hands a PostListEntity list to the handler.
        request.params.put("id", id);
        if (!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
            request.headers.put("xxdm", UrlBuilderWithProvider.customBaseUrl);
        }
        executeListRequest(request, handler);
    }


    @Override
    public void loadRecentPics(String lastId, ListResponseHandler<PostListEntity> handler) {
        Map<String, String> map = new HashMap<>();
        map.put("lastId", lastId + "");
        // Fixed getHotCircleList path on the school server, while loadHotPosts reaches
        // CircleUrlConfig.hotCircleList through buildUrl; this one sends no xxdm header.
        NetRequest request = HttpRequests.postContentAuthRequest(ServerUrls.getSchoolServerUrl() + "/mobileapi_ydxy/api/campus/circleOpen/getHotCircleList", JsonUtils.object2JsonString(map));
        executeListRequest(request, handler);
    }

    @Override
    public void loadCircleSearch(String lastId, ListResponseHandler<PostListEntity> handler) {
        NetRequest request = HttpRequests.getAuthRequest(apiUrls.buildUrl(ServerType.LIANYI, CircleUrlConfig.freshNewList));
        // lastId is put without the "" conversion used in loadHotPosts, so a null is passed on as
        // null.
        request.params.put("lastId", lastId);
        if (!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
            request.headers.put("xxdm", UrlBuilderWithProvider.customBaseUrl);
        }
        executeListRequest(request, handler);
    }

    @Override
    public void publishPost(String content, String circleId, String targetUserId,
                            String targetUserType, String targetUserSchool, String commentId, ObjectResponseHandler<String> handler) {
        // Each field is copied from its argument unchanged; nothing is validated or defaulted
        // here.
        Map<String, String> map = new HashMap<>();
        map.put("content", content);
        map.put("circleId", circleId);
        map.put("targetUserId", targetUserId);
        map.put("targetUserType", targetUserType);
        map.put("targetUserSchool", targetUserSchool);
        map.put("targetUserSchool", targetUserSchool);
        map.put("commentId", commentId);
        // The body goes to the sendComment endpoint, and the server's reply comes back as one
        // String.
        NetRequest request = HttpRequests.postContentAuthRequest(apiUrls.buildUrl(ServerType.LIANYI, CircleUrlConfig.sendComment), JsonUtils.object2JsonString(map));
        if (!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
            request.headers.put("xxdm", UrlBuilderWithProvider.customBaseUrl);
        }
        executeObjectRequest(request, handler);
    }

    @Override
    public void loadCircleDetail(String id, ListResponseHandler<PostListEntity> handler) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // Uses a list handler even for a single id, and like loadCirclePosts it skips the xxdm
        // header.
        NetRequest request = HttpRequests.postContentAuthRequest(ServerUrls.getSchoolServerUrl() + "/mobileapi_ydxy/api/campus/circleOpen/getCircleInfo", JsonUtils.object2JsonString(map));
        executeListRequest(request, handler);
    }


    /**
     * The user's circle messages (follows, likes, comments, replies) older than timestamp; an
     * empty timestamp asks for the newest.
     */
    public void loadMessages(String timestamp, ObjectResponseHandler<MessageList> handler) {
        NetRequest request = HttpRequests.getAuthRequest(apiUrls.buildUrl(ServerType.LIANYI, CircleUrlConfig.messageList));
        // timestamp goes out unchanged; no null or empty check is done here.
        request.params.put("timestamp", timestamp);
        if (!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
            request.headers.put("xxdm", UrlBuilderWithProvider.customBaseUrl);
        }
        // Unlike the other GET reads, the result is a single MessageList object, so the object
        // variant of execute is used.
        executeObjectRequest(request, handler);
    }
}
