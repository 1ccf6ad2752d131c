/*
 * Declares the score module's server calls. Each method takes request values plus a handler that
 * receives the parsed result or the error, so callers get results through callbacks rather than
 * return values.
 */
package com.pelnevel.android.lyyd.student_score.model;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.student_score.entity.CommentInfo;
import com.pelnevel.android.lyyd.student_score.entity.LikeInfo;
import com.pelnevel.android.lyyd.student_score.entity.ScoreDetail;
import com.pelnevel.android.lyyd.student_score.entity.ScoreInfo;
import com.pelnevel.android.lyyd.student_score.entity.TimeInfo;

public interface ScoreApi {
    /**
     * 点赞/反对
     */
    void sendOperation(String xn, String xq, String kcdm, String yhdm, String type, ObjectResponseHandler<LikeInfo> handler);

    /**
     * Fetches the grade data for a single xn only; no xq is part of this request.
     */
    void getGradeList(String xn, ObjectResponseHandler<ScoreInfo> handler);

    /**
     * Identifies one course by the xn, xq and kcdm triple, the same triple used by the comment and
     * markRead calls.
     */
    void getCourseInfo(final String xn, final String xq, final String kcdm, ObjectResponseHandler<ScoreDetail> handler);

    void deleteComment(final String xlh, ObjectResponseHandler<String> handler);

    void markRead(String xn, String xq, String kcdm, ObjectResponseHandler<String> handler);

    /**
     * pageNum and pageSize page through a course's comments, and the results arrive through a list
     * handler.
     */
    void getComments(String xn, String xq, String kcdm, int pageNum, int pageSize, ListResponseHandler<CommentInfo> handler);

    void getSchoolYears(ListResponseHandler<String> handler);

    void getTime(ObjectResponseHandler<TimeInfo> handler);
}
