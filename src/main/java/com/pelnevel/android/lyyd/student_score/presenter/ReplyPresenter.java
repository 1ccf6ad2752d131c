/*
 * Posts a comment through ScoreApiImpl.sendComment and reports the outcome to a MessageView,
 * calling showSchedule from onFinish.
 */
package com.pelnevel.android.lyyd.student_score.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.student_score.model.ScoreApiImpl;
import com.pelnevel.android.lyyd.student_score.view.MessageView;

public class ReplyPresenter {
    private MessageView view;
    /**
     * Typed as ScoreApiImpl because sendComment is not declared in ScoreApi.
     */
    private ScoreApiImpl model;

    public ReplyPresenter(MessageView view) {
        this.view = view;
        model = new ScoreApiImpl();
    }

    public void sendComment(String xn, String xq, String kcdm, String plnr) {
        model.sendComment(xn, xq, kcdm, plnr, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onFinish(Object tag) {
                view.showSchedule();
            }

            @Override
            public void onError(String cod, String msg, String ext, Object tag) {
                // On failure, onMessage receives the literal "false" and the message is then
                // shown. On success it receives the response ext.
                view.onMessage("false");
                view.showMessage(msg);
            }

            @Override
            public void onSuccess(String cod, String msg, String ext, String obj, Object tag) {
                view.onMessage(ext);
            }
        });
    }
}
