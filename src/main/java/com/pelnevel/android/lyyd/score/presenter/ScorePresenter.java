/*
 * Forwards three score requests from ScoreQueryClient to callbacks that the caller registers
 * beforehand. Each load method hands the client a new anonymous handler. That handler relays
 * onStart, onFinish, onError and onSuccess to the matching stored callback, and drops each event
 * while that field is null. The setters return the presenter so they can be chained. Each relay
 * reads its field when an event arrives, not when the request is made, so a callback set or
 * replaced after the load call still gets the later events.
 */
package com.pelnevel.android.lyyd.score.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.score.entity.HasSubject;
import com.pelnevel.android.lyyd.score.entity.ScoreTabEntity;
import com.pelnevel.android.lyyd.score.entity.SubScore;
import com.pelnevel.android.lyyd.score.remote.ScoreQueryClient;

import java.util.ArrayList;

public class ScorePresenter {
    /**
     * A single client instance serves all three requests of this presenter.
     */
    private ScoreQueryClient scoreClient = new ScoreQueryClient();

    private ObjectResponseHandler<ScoreTabEntity> onScoreTabCallback;

    public ScorePresenter setScoreTabCallback(ObjectResponseHandler<ScoreTabEntity> onScoreTabCallback) {
        this.onScoreTabCallback = onScoreTabCallback;
        return this;
    }

    /**
     * Requests the school year and term. The parsed ScoreTabEntity reaches
     * onScoreTabCallback.onSuccess unchanged, together with the status code, headers and raw
     * response text.
     */
    public void loadScoreTab() {
        scoreClient.getSemester(new ObjectResponseHandler<ScoreTabEntity>(ScoreTabEntity.class) {
            @Override
            public void onStart(Object context) {
                if (onScoreTabCallback != null) onScoreTabCallback.onStart(context);
            }

            @Override
            public void onFinish(Object context) {
                // Only onFinish runs the base handler's own method before relaying; the other
                // three events are passed on without calling super.
                super.onFinish(context);
                if (onScoreTabCallback != null) onScoreTabCallback.onFinish(context);
            }

            @Override
            public void onError(String result, String errorDes, String rawResult, Object context) {
                if (onScoreTabCallback != null) onScoreTabCallback.onError(result, errorDes, rawResult, context);
            }

            @Override
            public void onSuccess(String statuCode, String headers, String rawResult, ScoreTabEntity object, Object context) {
                if (onScoreTabCallback != null)
                    onScoreTabCallback.onSuccess(statuCode, headers, rawResult, object, context);
            }
        });

    }


    private ListResponseHandler<SubScore> onSubScoreCallback;

    public ScorePresenter setSubScoreCallback(ListResponseHandler<SubScore> onSubScoreCallback) {
        this.onSubScoreCallback = onSubScoreCallback;
        return this;
    }

    /**
     * The result comes back through a list handler, so success delivers an ArrayList of SubScore
     * rather than a single object.
     */
    public void loadSubScore(String name) {
        scoreClient.getSubScore(name, new ListResponseHandler<SubScore>(SubScore.class) {
            @Override
            public void onStart(Object context) {
                if (onSubScoreCallback != null) onSubScoreCallback.onStart(context);
            }

            @Override
            public void onFinish(Object context) {
                super.onFinish(context);
                if (onSubScoreCallback != null) onSubScoreCallback.onFinish(context);
            }

            @Override
            public void onError(String result, String errorDes, String rawResult, Object context) {
                if (onSubScoreCallback != null) onSubScoreCallback.onError(result, errorDes, rawResult, context);
            }

            @Override
            public void onSuccess(String statuCode, String headers, String rawResult, ArrayList<SubScore> objects, Object context) {
                if (onSubScoreCallback != null)
                    onSubScoreCallback.onSuccess(statuCode, headers, rawResult, objects, context);
            }
        });
    }


    private ObjectResponseHandler<HasSubject> onHasSubjectCallback;

    public ScorePresenter setHasSubjectCallback(ObjectResponseHandler<HasSubject> onHasSubjectCallback) {
        this.onHasSubjectCallback = onHasSubjectCallback;
        return this;
    }

    /**
     * xn and xq are passed straight to the client, which sends them under the same keys as year
     * and term.
     */
    public void loadHasSubject(String xn, String xq) {
        scoreClient.hasSubject(xn, xq, new ObjectResponseHandler<HasSubject>(HasSubject.class) {
            @Override
            public void onStart(Object context) {
                if (onHasSubjectCallback != null) onHasSubjectCallback.onStart(context);
            }

            @Override
            public void onFinish(Object context) {
                super.onFinish(context);
                if (onHasSubjectCallback != null) onHasSubjectCallback.onFinish(context);
            }

            @Override
            public void onError(String result, String errorDes, String rawResult, Object context) {
                if (onHasSubjectCallback != null) onHasSubjectCallback.onError(result, errorDes, rawResult, context);
            }

            @Override
            public void onSuccess(String statuCode, String headers, String rawResult, HasSubject object, Object context) {
                if (onHasSubjectCallback != null)
                    onHasSubjectCallback.onSuccess(statuCode, headers, rawResult, object, context);
            }
        });
    }
}
