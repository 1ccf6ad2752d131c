/*
 * Implements ScoreApi over HTTP. It builds authenticated requests against paths resolved by
 * ScoreServerConfig.getSchoolUrl and passes them, with the caller's handler, to the inherited
 * executeObjectRequest or executeListRequest. sendOperation, sendComment, deleteComment and
 * markRead post a JSON body built from a string map. gradeList, courseInfo, comments, schoolYears
 * and time are read requests carrying their values in request.params. sendComment exists only on
 * this class, so callers that need it hold a ScoreApiImpl rather than the interface.
 */
package com.pelnevel.android.lyyd.student_score.model;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.student_score.ScoreServerConfig;
import com.pelnevel.android.lyyd.student_score.entity.CommentInfo;
import com.pelnevel.android.lyyd.student_score.entity.LikeInfo;
import com.pelnevel.android.lyyd.student_score.entity.ScoreDetail;
import com.pelnevel.android.lyyd.student_score.entity.ScoreInfo;
import com.pelnevel.android.lyyd.student_score.entity.TimeInfo;

import java.util.HashMap;
import java.util.Map;

public class ScoreApiImpl extends BaseNetRequest implements ScoreApi {
    /**
     * Each instance builds its own ScoreServerConfig, used here only to turn a path key into a
     * full URL.
     */
    private ScoreServerConfig urls = new ScoreServerConfig();

    /**
     * 点赞/反对
     */
    @Override
    public void sendOperation(final String xn, final String xq, final String kcdm, final String yhdm, final String type, ObjectResponseHandler<LikeInfo> handler) {
        Map<String, String> params = new HashMap<>();
        params.put("xn", xn);
        params.put("xq", xq);
        params.put("kcdm", kcdm);
        // yhdm goes out under the key targetUserId and type under czlx, so the server field names
        // differ from the parameter names.
        params.put("targetUserId", yhdm);
        params.put("czlx", type);
        // The map is serialized into a JSON string that becomes the request body, rather than
        // being sent as query values.
        NetRequest request = HttpRequests.postContentAuthRequest(urls.getSchoolUrl("sendOperation"), JsonUtils.object2JsonString(params));
        executeObjectRequest(request, handler);
    }

    @Override
    public void getGradeList(String xn, ObjectResponseHandler<ScoreInfo> handler) {
        // Only xn is sent, and the result is parsed as one ScoreInfo object, not a list.
        NetRequest request = HttpRequests.getAuthRequest(urls.getSchoolUrl("gradeList"));
        request.params.put("xn", xn);
        executeObjectRequest(request, handler);
    }

    @Override
    public void getCourseInfo(final String xn, final String xq, final String kcdm, ObjectResponseHandler<ScoreDetail> handler) {
        NetRequest request = HttpRequests.getAuthRequest(urls.getSchoolUrl("courseInfo"));
        request.params.put("xn", xn);
        request.params.put("xq", xq);
        request.params.put("kcdm", kcdm);
        executeObjectRequest(request, handler);
    }


    /**
     * Not declared in ScoreApi, so it is reachable only through a ScoreApiImpl reference. It posts
     * xn, xq, kcdm and plnr as JSON to the sendComment path.
     */
    public void sendComment(String xn, String xq, String kcdm, String plnr, ObjectResponseHandler<String> handler) {
        Map<String, String> params = new HashMap<>();
        params.put("xn", xn);
        params.put("xq", xq);
        params.put("kcdm", kcdm);
        params.put("plnr", plnr);
        NetRequest request = HttpRequests.postContentAuthRequest(urls.getSchoolUrl("sendComment"), JsonUtils.object2JsonString(params));
        executeObjectRequest(request, handler);
    }

    @Override
    public void deleteComment(final String xlh, ObjectResponseHandler<String> handler) {
        Map<String, String> params = new HashMap<>();
        params.put("xlh", xlh);
        // Deletion is keyed by xlh alone, with no course fields.
        NetRequest request = HttpRequests.postContentAuthRequest(urls.getSchoolUrl("deleteComment"), JsonUtils.object2JsonString(params));
        executeObjectRequest(request, handler);
    }

    @Override
    public void markRead(String xn, String xq, String kcdm, ObjectResponseHandler<String> handler) {
        Map<String, String> params = new HashMap<>();
        params.put("xn", xn);
        params.put("xq", xq);
        params.put("kcdm", kcdm);
        // The interface method is named markRead, but the path key sent here is setRead.
        NetRequest request = HttpRequests.postContentAuthRequest(urls.getSchoolUrl("setRead"), JsonUtils.object2JsonString(params));
        executeObjectRequest(request, handler);
    }

    @Override
    public void getComments(String xn, String xq, String kcdm, int pageNum, int pageSize, ListResponseHandler<CommentInfo> handler) {
        NetRequest request = HttpRequests.getAuthRequest(urls.getSchoolUrl("comments"));
        request.params.put("xn", xn);
        request.params.put("xq", xq);
        request.params.put("kcdm", kcdm);
        // The integer paging values are put as strings by appending an empty string; for example,
        // pageNum 2 becomes "2".
        request.params.put("pageNum", pageNum + "");
        request.params.put("pageSize", pageSize + "");
        // The list executor is used here, so the handler receives an ArrayList of CommentInfo.
        executeListRequest(request, handler);
    }

    @Override
    public void getSchoolYears(ListResponseHandler<String> handler) {
        NetRequest request = HttpRequests.getAuthRequest(urls.getSchoolUrl("schoolYears"));
        // Nothing is sent beyond authentication, and the list executor delivers plain strings.
        executeListRequest(request, handler);
    }

    @Override
    public void getTime(ObjectResponseHandler<TimeInfo> handler) {
        NetRequest request = HttpRequests.getAuthRequest(urls.getSchoolUrl("time"));
        executeObjectRequest(request, handler);
    }
}
