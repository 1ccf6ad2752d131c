/*
 * Drives the score detail screen: it loads one course's score detail, pages and deletes its
 * comments, and sends an operation through sendOperation, all through its own ScoreApi instance.
 * Each callback maps to one ScoreDetailView method. The loaders pass state -1 for error code
 * "-7010", state 0 with the message shown for other errors, and state 0 with data on success. The
 * actions pass null on failure and show the message. Every request calls showSchedule from
 * onFinish.
 */
package com.pelnevel.android.lyyd.student_score.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.student_score.entity.CommentInfo;
import com.pelnevel.android.lyyd.student_score.entity.LikeInfo;
import com.pelnevel.android.lyyd.student_score.entity.ScoreDetail;
import com.pelnevel.android.lyyd.student_score.model.ScoreApi;
import com.pelnevel.android.lyyd.student_score.model.ScoreApiImpl;
import com.pelnevel.android.lyyd.student_score.view.ScoreDetailView;

import java.util.ArrayList;

public class ScoreDetailPresenter {
    //    1、获取成绩详情
    //    2、获取评论、删除评论
    //    3、点赞、反对
    private ScoreDetailView view;
    private ScoreApi model;

    public ScoreDetailPresenter(ScoreDetailView view) {
        this.view = view;
        model = new ScoreApiImpl();
    }

    /**
     * Unlike CommentPresenter.loadComments, pageNum is not passed back, so onCommentListLoaded
     * cannot tell pages apart from its arguments.
     */
    public void loadComments(final String xn, final String xq, String kcdm, final int pageNum, int pageSize) {
        model.getComments(xn, xq, kcdm, pageNum, pageSize, new ListResponseHandler<CommentInfo>(CommentInfo.class) {
            @Override
            public void onFinish(Object tag) {
                view.showSchedule();
            }

            @Override
            public void onError(String cod, String msg, String ext, Object tag) {
                // A code of -7010 maps to state -1 without a message; other failures map to state
                // 0 and show msg.
                if ("-7010".equals(cod)) {
                    view.onCommentListLoaded(null, -1);
                } else {
                    view.onCommentListLoaded(null, 0);
                    view.showMessage(msg);
                }
            }

            @Override
            public void onSuccess(String cod, String msg, String ext, ArrayList<CommentInfo> list, Object tag) {
                view.onCommentListLoaded(list, 0);
            }
        });
    }

    /**
     * On failure the view gets null and the xlh; on success it gets the response ext and the same
     * xlh, so it can find which comment the result is for.
     */
    public void deleteComment(final String xlh) {
        model.deleteComment(xlh, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onFinish(Object tag) {
                view.showSchedule();
            }

            @Override
            public void onError(String cod, String msg, String ext, Object tag) {
                view.onActionResult(null, xlh);
                view.showMessage(msg);
            }

            @Override
            public void onSuccess(String cod, String msg, String ext, String obj, Object tag) {
                view.onActionResult(ext, xlh);
            }
        });
    }

    /**
     * czlx is passed through as the type argument, which ScoreApiImpl sends under the key czlx,
     * while yhdm is sent as targetUserId.
     */
    public void sendOperation(String xn, String xq, String kcdm, String yhdm, String czlx) {
        model.sendOperation(xn, xq, kcdm, yhdm, czlx, new ObjectResponseHandler<LikeInfo>(LikeInfo.class) {
            @Override
            public void onFinish(Object tag) {
                view.showSchedule();
            }

            @Override
            public void onError(String cod, String msg, String ext, Object tag) {
                // A null LikeInfo signals failure to the view, and the parsed LikeInfo is passed
                // through on success.
                view.onLikeUpdated(null);
                view.showMessage(msg);
            }

            @Override
            public void onSuccess(String cod, String msg, String ext, LikeInfo obj, Object tag) {
                view.onLikeUpdated(obj);
            }
        });
    }

    /**
     * Fetches one ScoreDetail for the given xn, xq and kcdm, using the same -7010 handling as
     * comment loading.
     */
    public void loadScoreDetail(String xn, String xq, String kcdm) {
        model.getCourseInfo(xn, xq, kcdm, new ObjectResponseHandler<ScoreDetail>(ScoreDetail.class) {
            @Override
            public void onFinish(Object tag) {
                view.showSchedule();
            }

            @Override
            public void onError(String cod, String msg, String ext, Object tag) {
                if ("-7010".equals(cod)) {
                    view.onScoreDetailLoaded(null, -1);
                } else {
                    view.onScoreDetailLoaded(null, 0);
                    view.showMessage(msg);
                }
            }

            @Override
            public void onSuccess(String cod, String msg, String ext, ScoreDetail obj, Object tag) {
                view.onScoreDetailLoaded(obj, 0);
            }
        });
    }
}
