/*
 * Wraps the circle and second-hand market endpoints as one call per operation. Each call builds a
 * NetRequest through HttpRequests and hands it, with the caller's handler, to the inherited
 * executeObjectRequest or executeListRequest. Most endpoints are resolved by the CircleUrlConfig
 * instance from ServerType.LIANYI and a key name. The market list, search, likes, comments and
 * detail calls instead append a fixed path to ServerUrls.getSchoolServerUrl(). Writes and all
 * market calls send a JSON body built from a HashMap, reads on the circle server send query
 * parameters, and posting uses a multipart body. The static UrlBuilderWithProvider.customBaseUrl
 * is read afresh on every call, so changing it affects later requests without recreating this
 * object.
 */
package com.pelnevel.android.lyyd.social.circle.api;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.UrlBuilderWithProvider;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.social.circle.CircleUrlConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps no per-request state, so methods can be called in any order. Each method returns nothing,
 * and its outcome reaches the caller only through the handler it passes on to the inherited
 * execute method.
 */
public class CircleApi extends BaseNetRequest {
    /**
     * Created once in the constructor and used by every buildUrl call below. The market methods
     * that concatenate ServerUrls.getSchoolServerUrl() never touch it. It is package-private and
     * not final, so code in the same package could replace it.
     */
    CircleUrlConfig urls;

    /**
     * Builds the URL config eagerly so that urls is ready before any request method runs.
     */
    public CircleApi() {
        urls = new CircleUrlConfig();
    }


    /**
     * 发送评论
     */

    public <T> void sendComment(String circleId,String content,String targetUserId,String targetUserType,String targetUserSchool,String parentId, ObjectResponseHandler<T> responseHandler) {
        // The map is filled completely before postContentAuthRequest runs, because
        // object2JsonString turns it into a string at that point. Entries put into the map
        // afterwards would not reach the request body.
        HashMap map = new HashMap();
        map.put("circleId", circleId);
        map.put("content", content);
        map.put("targetUserId", targetUserId);
        map.put("targetUserType", targetUserType);
        map.put("targetUserSchool", targetUserSchool);
        // TextUtils.isEmpty treats null and "" alike, so a top-level comment leaves the key out
        // entirely. A reply sends parentId under the name commentId; for example, parentId "57"
        // adds "commentId":"57" to the body.
        if (!TextUtils.isEmpty(parentId)) {
            map.put("commentId", parentId);
        }
        NetRequest netRequest = HttpRequests.postContentAuthRequest(urls.buildUrl(ServerType.LIANYI, "sendComment"), JsonUtils.object2JsonString(map));
        // The "xxdm" header is added only when a custom base URL is set, so requests against the
        // default server carry no such header. Every method that builds its URL through
        // urls.buildUrl repeats this step.
        if (!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
            netRequest.headers.put("xxdm", UrlBuilderWithProvider.customBaseUrl);
        }
        executeObjectRequest(netRequest, responseHandler);
    }


    /**
     * 获取首页-新鲜事列表
     */

    public <T> void loadFreshNewList(String lastId, ListResponseHandler<T> responseHandler) {
        // The URL comes from the config key freshNewList. lastId is added as a query parameter
        // after the request object exists, and it must be set before executeListRequest hands the
        // request off.
        NetRequest netRequest = HttpRequests.getAuthRequest(urls.buildUrl(ServerType.LIANYI, "freshNewList"));
        if (!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
            netRequest.headers.put("xxdm", UrlBuilderWithProvider.customBaseUrl);
        }
        netRequest.params.put("lastId", lastId);
        executeListRequest(netRequest, responseHandler);
    }

    /**
     * 二手市场搜索列表，marketType 与 marketStatus 都为空时不传
     */
    public <T> void searchMarketList(String lastId, String marketType, String marketStatus, String keyword, ListResponseHandler<T> responseHandler) {
        // Posts to a fixed school-server path rather than a config key. It sets no xxdm header,
        // even when a custom base URL is present.
        HashMap map = new HashMap();
        map.put("lastId", lastId);
        // The two filters travel together: if either is non-empty, both keys are put. So
        // marketType "2" with marketStatus null still puts marketStatus into the map as null, and
        // only when both are empty are both left out.
        if (!TextUtils.isEmpty(marketType) || !TextUtils.isEmpty(marketStatus)) {
            map.put("marketType", marketType);
            map.put("marketStatus", marketStatus);
        }
        // keyWord, with a capital W, is always put, even when keyword is null or empty.
        map.put("keyWord", keyword);
        NetRequest netRequest = HttpRequests.postContentAuthRequest(ServerUrls.getSchoolServerUrl() + "/mobileapi_ydxy/api/campus/circleOpen/serchMarketList", JsonUtils.object2JsonString(map));
        executeListRequest(netRequest,responseHandler);
    }


    /**
     * 搜索新鲜事列表
     */

    public <T> void searchFreshNewList(String lastId, String marketType, String marketStatus, String keyword, ListResponseHandler<T> responseHandler) {
        // Applies the same paired-filter rule as searchMarketList, but as GET query parameters on
        // the circle server under the config key serchFreshNewList.
        NetRequest netRequest = HttpRequests.getAuthRequest(urls.buildUrl(ServerType.LIANYI, "serchFreshNewList"));
        if (!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
            netRequest.headers.put("xxdm", UrlBuilderWithProvider.customBaseUrl);
        }
        netRequest.params.put("lastId", lastId);
        // For example, marketType "" with marketStatus "1" adds both parameters, with marketType
        // as an empty string.
        if (!TextUtils.isEmpty(marketType) || !TextUtils.isEmpty(marketStatus)) {
            netRequest.params.put("marketType", marketType);
            netRequest.params.put("marketStatus", marketStatus);
        }
        netRequest.params.put("keyWord", keyword);
        executeListRequest(netRequest, responseHandler);
    }

    /**
     * 二手市场列表（圈子服务器）
     */

    public <T> void queryMarketItems(String lastId, ListResponseHandler<T> responseHandler) {
        // Uses the same config key, serchFreshNewList, as searchFreshNewList but passes only
        // lastId, with no filters and no keyWord.
        NetRequest netRequest = HttpRequests.getAuthRequest(urls.buildUrl(ServerType.LIANYI, "serchFreshNewList"));
        if (!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
            netRequest.headers.put("xxdm", UrlBuilderWithProvider.customBaseUrl);
        }
        netRequest.params.put("lastId", lastId);
        executeListRequest(netRequest, responseHandler);
    }

    /**
     * 点赞列表
     */

    public <T> void loadLikes(String circleId, ListResponseHandler<T> responseHandler) {
        // Requests the like list for one item as a GET, with circleId as the only query parameter.
        NetRequest netRequest = HttpRequests.getAuthRequest(urls.buildUrl(ServerType.LIANYI, "likes"));
        if (!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
            netRequest.headers.put("xxdm", UrlBuilderWithProvider.customBaseUrl);
        }
        netRequest.params.put("circleId", circleId);
        executeListRequest(netRequest, responseHandler);
    }

    /**
     * 二手市场列表点赞列表
     */

    public <T> void loadMarketLikes(String circleId, ListResponseHandler<T> responseHandler) {
        // Unlike loadLikes, this posts circleId in a JSON body to a fixed school-server path. It
        // still adds the xxdm header when a custom base URL is set.
        HashMap map = new HashMap();
        map.put("circleId", circleId);
        NetRequest netRequest = HttpRequests.postContentAuthRequest(ServerUrls.getSchoolServerUrl() + "/mobileapi_ydxy/api/campus/circleOpen/getMarketLikes", JsonUtils.object2JsonString(map));
        if (!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
            netRequest.headers.put("xxdm", UrlBuilderWithProvider.customBaseUrl);
        }
        executeListRequest(netRequest, responseHandler);
    }

    /**
     * 获取评论列表
     */

    public <T> void loadComments(String circleId, String pageNum, String pageSize, ListResponseHandler<T> responseHandler) {
        // pageNum and pageSize are taken as strings and passed on unchanged; no parsing or bounds
        // check happens in this method.
        NetRequest netRequest = HttpRequests.getAuthRequest(urls.buildUrl(ServerType.LIANYI, "comments"));
        if (!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
            netRequest.headers.put("xxdm", UrlBuilderWithProvider.customBaseUrl);
        }
        netRequest.params.put("circleId", circleId);
        netRequest.params.put("pageNum", pageNum);
        netRequest.params.put("pageSize", pageSize);
        executeListRequest(netRequest, responseHandler);
    }

    /**
     * 二手市场评论列表
     */

    public <T> void loadMarketComments(String circleId, String pageNum, String pageSize, ListResponseHandler<T> responseHandler) {
        // Sends the same three values as loadComments, but in a JSON body posted to the school
        // server, and adds the xxdm header under the same condition.
        HashMap map = new HashMap();
        map.put("circleId", circleId);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        NetRequest netRequest = HttpRequests.postContentAuthRequest(ServerUrls.getSchoolServerUrl() + "/mobileapi_ydxy/api/campus/circleOpen/getMarketComments", JsonUtils.object2JsonString(map));
        if (!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
            netRequest.headers.put("xxdm", UrlBuilderWithProvider.customBaseUrl);
        }
        executeListRequest(netRequest, responseHandler);
    }


    /**
     * 点赞取消操作
     */

    public <T> void likeOperator(String circleId, String setLike, ObjectResponseHandler<T> responseHandler) {
        // setLike is sent exactly as given alongside circleId; nothing here checks or interprets
        // its value.
        HashMap map = new HashMap();
        map.put("circleId", circleId);
        map.put("setLike", setLike);
        NetRequest netRequest = HttpRequests.postContentAuthRequest(urls.buildUrl(ServerType.LIANYI, "likeOperator"), JsonUtils.object2JsonString(map));
        if (!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
            netRequest.headers.put("xxdm", UrlBuilderWithProvider.customBaseUrl);
        }
        executeObjectRequest(netRequest, responseHandler);
    }


    /**
     * 删除树洞操作
     */

    public <T> void deleteCircle(String circleId, ObjectResponseHandler<T> responseHandler) {
        // The item id is sent under the generic key id, not circleId, so the body is a
        // single-entry object.
        HashMap map = new HashMap();
        map.put("id", circleId);
        NetRequest netRequest = HttpRequests.postContentAuthRequest(urls.buildUrl(ServerType.LIANYI, "deleteCircle"), JsonUtils.object2JsonString(map));
        if (!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
            netRequest.headers.put("xxdm", UrlBuilderWithProvider.customBaseUrl);
        }
        executeObjectRequest(netRequest, responseHandler);
    }


    /**
     * 删除评论操作
     */

    public <T> void deleteComment(String circleId, String commentId, ObjectResponseHandler<T> responseHandler) {
        // Both ids are sent: the parent item as circleId and the comment itself as id.
        HashMap map = new HashMap();
        map.put("circleId", circleId);
        map.put("id", commentId);
        NetRequest netRequest = HttpRequests.postContentAuthRequest(urls.buildUrl(ServerType.LIANYI, "deleteComment"), JsonUtils.object2JsonString(map));
        if (!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
            netRequest.headers.put("xxdm", UrlBuilderWithProvider.customBaseUrl);
        }
        executeObjectRequest(netRequest, responseHandler);
    }


    /**
     * 隐藏树洞操作
     */

    public <T> void hideCircle(String circleId, ObjectResponseHandler<T> responseHandler) {
        // Uses the same single-key body as deleteCircle and differs only in the config key
        // hideCircle.
        HashMap map = new HashMap();
        map.put("id", circleId);
        NetRequest netRequest = HttpRequests.postContentAuthRequest(urls.buildUrl(ServerType.LIANYI, "hideCircle"), JsonUtils.object2JsonString(map));
        if (!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
            netRequest.headers.put("xxdm", UrlBuilderWithProvider.customBaseUrl);
        }
        executeObjectRequest(netRequest, responseHandler);
    }

    /**
     * 隐藏评论操作
     */

    public <T> void hideComment(String commentId, ObjectResponseHandler<T> responseHandler) {
        // Only the comment id is sent, under id; unlike deleteComment, no circleId goes with it.
        HashMap map = new HashMap();
        map.put("id", commentId);
        NetRequest netRequest = HttpRequests.postContentAuthRequest(urls.buildUrl(ServerType.LIANYI, "hideComment"), JsonUtils.object2JsonString(map));
        if (!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
            netRequest.headers.put("xxdm", UrlBuilderWithProvider.customBaseUrl);
        }
        executeObjectRequest(netRequest, responseHandler);
    }


    /**
     * 树洞置顶
     */

    public <T> void stickCircle(String circleId, String place, String operator, ObjectResponseHandler<T> responseHandler) {
        // All three values are put as given, including null, and none of them is validated before
        // sending.
        HashMap map = new HashMap();
        map.put("id", circleId);//操作ID
        map.put("place", place);//操作位置
        map.put("operator", operator);//操作人
        NetRequest netRequest = HttpRequests.postContentAuthRequest(urls.buildUrl(ServerType.LIANYI, "stickCircle"), JsonUtils.object2JsonString(map));
        if (!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
            netRequest.headers.put("xxdm", UrlBuilderWithProvider.customBaseUrl);
        }
        executeObjectRequest(netRequest, responseHandler);
    }


    /**
     * 发帖带图片
     */

    public <T> void postWithFiles(String content, String type, String marketType, String time, String score, ArrayList<SubmitFileBean> files, ObjectResponseHandler<T> responseHandler) {
        // The files go into the multipart body when the request is built, and the five text fields
        // are added afterwards as form params. All five are put every time, even when null or
        // empty.
        NetRequest netRequest = HttpRequests.postMultipartAuthRequest(urls.buildUrl(ServerType.LIANYI, "post"), files);
        if (!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
            netRequest.headers.put("xxdm", UrlBuilderWithProvider.customBaseUrl);
        }
        netRequest.params.put("content", content);
        netRequest.params.put("type", type);
        netRequest.params.put("marketType", marketType);
        netRequest.params.put("score", score);
        netRequest.params.put("time", time);//时间
        executeObjectRequest(netRequest, responseHandler);
    }


    /**
     * 树洞详情
     */

    public <T> void loadPostInfo(String circleId, ListResponseHandler<T> responseHandler) {
        // Details are requested with a GET that sends circleId under id. They are delivered
        // through executeListRequest, so the caller must supply a ListResponseHandler rather than
        // an object handler.
        NetRequest netRequest = HttpRequests.getAuthRequest(urls.buildUrl(ServerType.LIANYI, "postInfo"));
        if (!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
            netRequest.headers.put("xxdm", UrlBuilderWithProvider.customBaseUrl);
        }
        netRequest.params.put("id", circleId);
        executeListRequest(netRequest, responseHandler);
    }

    /**
     * 二手市场详情
     */

    public <T> void loadMarketInfo(String circleId, ListResponseHandler<T> responseHandler) {
        // Posts id to the school server with no xxdm header, unlike the market likes and comments
        // calls, which add it.
        HashMap map = new HashMap();
        map.put("id", circleId);
        NetRequest netRequest = HttpRequests.postContentAuthRequest(ServerUrls.getSchoolServerUrl() + "/mobileapi_ydxy/api/campus/circleOpen/getMarketInfo", JsonUtils.object2JsonString(map));
        executeListRequest(netRequest, responseHandler);
    }

    /**
     * 二手市场列表
     */

    public <T> void loadMarketList(String lastId, ListResponseHandler<T> responseHandler) {
        // The school-server market list takes only lastId and, like loadMarketInfo, adds no xxdm
        // header.
        HashMap map = new HashMap();
        map.put("lastId", lastId);
        NetRequest netRequest = HttpRequests.postContentAuthRequest(ServerUrls.getSchoolServerUrl() + "/mobileapi_ydxy/api/campus/circleOpen/getMarketList", JsonUtils.object2JsonString(map));
        executeListRequest(netRequest, responseHandler);
    }


    /**
     * 交易完成
     */

    public <T> void turnover(String id, ObjectResponseHandler<T> responseHandler) {
        // The id is sent unchanged under id, and the response goes through executeObjectRequest.
        HashMap map = new HashMap();
        map.put("id", id);
        NetRequest netRequest = HttpRequests.postContentAuthRequest(urls.buildUrl(ServerType.LIANYI, "turnover"), JsonUtils.object2JsonString(map));
        if (!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
            netRequest.headers.put("xxdm", UrlBuilderWithProvider.customBaseUrl);
        }
        executeObjectRequest(netRequest, responseHandler);
    }


    /**
     * 重新发布
     */

    public <T> void reGrounding(String circleId, ObjectResponseHandler<T> responseHandler) {
        // Uses the same single-key body as turnover and differs only in the config key
        // reGrounding.
        HashMap map = new HashMap();
        map.put("id", circleId);
        NetRequest netRequest = HttpRequests.postContentAuthRequest(urls.buildUrl(ServerType.LIANYI, "reGrounding"), JsonUtils.object2JsonString(map));
        if (!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
            netRequest.headers.put("xxdm", UrlBuilderWithProvider.customBaseUrl);
        }
        executeObjectRequest(netRequest, responseHandler);
    }


    /**
     * 获取用户积分
     */

    public <T> void getUserScores(ObjectResponseHandler<T> responseHandler) {
        // Sends no parameters or body; only the optional xxdm header varies between calls.
        NetRequest netRequest = HttpRequests.getAuthRequest(urls.buildUrl(ServerType.LIANYI, "getUserScores"));
        if (!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
            netRequest.headers.put("xxdm", UrlBuilderWithProvider.customBaseUrl);
        }
        executeObjectRequest(netRequest, responseHandler);
    }


    /**
     * 修改分类
     */

    public <T> void alterClassify(String circleId, String type,ObjectResponseHandler<T> responseHandler) {
        // The category arrives as the argument type but is sent under the key circleType.
        HashMap map = new HashMap();
        map.put("circleId", circleId);
        map.put("circleType", type);
        NetRequest netRequest = HttpRequests.postContentAuthRequest(urls.buildUrl(ServerType.LIANYI, "alterClassify"), JsonUtils.object2JsonString(map));
        if (!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
            netRequest.headers.put("xxdm", UrlBuilderWithProvider.customBaseUrl);
        }
        executeObjectRequest(netRequest, responseHandler);
    }


    /**
     * 置顶出价
     * bidScore 积分  bidduration 时长  bidunitprice 单价  circleId 树洞ID
     */

    public <T> void submitBidTop(String bidScore, String bidduration, String bidunitprice, String circleId, ObjectResponseHandler<T> responseHandler) {
        // The four values are strings sent as given, and no arithmetic or consistency check
        // between them happens here.
        HashMap map = new HashMap();
        map.put("bidScore", bidScore);
        map.put("bidduration", bidduration);
        map.put("bidunitprice", bidunitprice);
        map.put("circleId", circleId);
        // The config key is addTop, which differs from the method name submitBidTop.
        NetRequest netRequest = HttpRequests.postContentAuthRequest(urls.buildUrl(ServerType.LIANYI, "addTop"), JsonUtils.object2JsonString(map));
        if (!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
            netRequest.headers.put("xxdm", UrlBuilderWithProvider.customBaseUrl);
        }
        executeObjectRequest(netRequest, responseHandler);
    }

}
