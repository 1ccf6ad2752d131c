/*
 * Loads pages of comments and deletes comments for a CommentView, using its own ScoreApiImpl and
 * turning each handler callback into a view call. For loadComments, error code "-7010" is reported
 * as state -1 with no message. Other errors report state 0 and show the server message, and
 * success reports state 0 with the list. Both requests call showSchedule from onFinish.
 */
package com.pelnevel.android.lyyd.student_score.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.student_score.entity.CommentInfo;
import com.pelnevel.android.lyyd.student_score.model.ScoreApi;
import com.pelnevel.android.lyyd.student_score.model.ScoreApiImpl;
import com.pelnevel.android.lyyd.student_score.view.CommentView;

import java.util.ArrayList;

public class CommentPresenter {
    private CommentView view;
    private ScoreApi model;

    public CommentPresenter(CommentView view) {
        this.view = view;
        model = new ScoreApiImpl();
    }

    /**
     * pageNum is final so the callbacks can hand it back, letting the view tell which page a
     * result or failure belongs to.
     */
    public void loadComments(String xn, String xq, String kcdm, final int pageNum, int pageSize) {
        model.getComments(xn, xq, kcdm, pageNum, pageSize, new ListResponseHandler<CommentInfo>(CommentInfo.class) {
            @Override
            public void onFinish(Object tag) {
                view.showSchedule();
            }

            @Override
            public void onError(String cod, String msg, String ext, Object tag) {
                // A code of -7010 gets the separate state -1 and no message. Any other code gives
                // state 0 and shows msg.
                if ("-7010".equals(cod)) {
                    view.onCommentsLoaded(null, pageNum, -1);
                } else {
                    view.onCommentsLoaded(null, pageNum, 0);
                    view.showMessage(msg);
                }
            }

            @Override
            public void onSuccess(String cod, String msg, String ext, ArrayList<CommentInfo> list, Object tag) {
                view.onCommentsLoaded(list, pageNum, 0);
            }
        });
    }

    /**
     * xlh is passed back in both outcomes so the view knows which comment the result concerns. A
     * null first argument marks failure, while success passes the response ext.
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
}
