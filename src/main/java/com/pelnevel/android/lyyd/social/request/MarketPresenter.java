/*
 * Connects the market post screen to CircleApi. Each public action calls one CircleApi request
 * with an anonymous ObjectResponseHandler and turns the reply into callbacks on the
 * MarketPostViewCallback. Every handler calls showSchedule from onFinish. On error, most actions
 * report a null result and then show the server message, while likeOperator only shows the
 * message. On success, the id is passed back when the reply allows; otherwise the view gets null
 * or a retry prompt, so the view treats a null id as failure.
 */
package com.pelnevel.android.lyyd.social.request;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.social.market.entity.UserScore;
import com.pelnevel.android.lyyd.social.market.view.MarketPostViewCallback;
import com.pelnevel.android.lyyd.social.circle.api.CircleApi;

/**
 * Holds the view that receives every result and the model that sends each request; both are set
 * only in the constructor.
 */
public class MarketPresenter {
    private MarketPostViewCallback view;
    private CircleApi model;

    /**
     * Each presenter builds its own CircleApi. The view is stored unchecked, so a null view throws
     * once a reply arrives.
     */
    public MarketPresenter(MarketPostViewCallback view) {
        this.view = view;
        model = new CircleApi();
    }

    /**
     * Sends the circle id and type through alterClassify; success needs the body "true", and any
     * other body only prompts a retry without calling onAlterClassifyResult.
     */
    public void alterClassify(String circleId, String type) {
        // alterClassify tests the data argument, whereas deleteCircle, turnover, hideCircle,
        // reGrounding and stickCircle test msg.
        model.alterClassify(circleId, type, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onFinish(Object tag) {
                view.showSchedule();
            }

            @Override
            public void onError(String code, String msg, String content, Object tag) {
                // A null result tells the view the action failed, before the server message is
                // shown.
                view.onAlterClassifyResult(null);
                view.showMessage(msg);
            }

            @Override
            public void onSuccess(String status, String msg, String content, String data, Object tag) {
                // Any body other than "true" counts as an unusable reply, so the user is asked to
                // retry instead of being given a result.
                if ("true".equals(data)) {
                    view.onAlterClassifyResult(circleId);
                } else
                    view.showMessage("请重试");
            }
        });
    }

    /**
     * Reports through onDeleteCircleResult: the circle id on success, and null on error or a
     * "false" reply.
     */
    public void deleteCircle(String circleId) {
        model.deleteCircle(circleId, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onFinish(Object tag) {
                view.showSchedule();
            }

            @Override
            public void onError(String code, String msg, String content, Object tag) {
                view.onDeleteCircleResult(null);
                view.showMessage(msg);
            }

            @Override
            public void onSuccess(String status, String msg, String content, String data, Object tag) {
                // Only the literal raw reply "false" maps to null; any other text, an empty string
                // included, passes the circle id on, and a null raw reply would throw here.
                if (!msg.equals("false")) {
                    view.onDeleteCircleResult(circleId);
                } else {
                    view.onDeleteCircleResult(null);
                }
            }
        });
    }

    public void turnover(String id) {
        model.turnover(id, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onFinish(Object tag) {
                view.showSchedule();
            }

            @Override
            public void onError(String code, String msg, String content, Object tag) {
                view.onTurnoverResult(null);
                view.showMessage(msg);
            }

            @Override
            public void onSuccess(String status, String msg, String content, String data, Object tag) {
                // The test is on msg, not data as in alterClassify, and it is case sensitive. A
                // msg of "False" still passes id to onTurnoverResult; only "false" gives null.
                if (!msg.equals("false")) {
                    view.onTurnoverResult(id);
                } else {
                    view.onTurnoverResult(null);
                }
            }
        });
    }

    /**
     * The circle id is not sent with the request; it is only handed back to onScoreLoaded beside
     * the loaded score.
     */
    public void loadUserScore(String circleId) {
        // getUserScores takes only the handler, so no circle-specific request is made here.
        model.getUserScores(new ObjectResponseHandler<UserScore>(UserScore.class) {
            @Override
            public void onFinish(Object tag) {
                view.showSchedule();
            }

            @Override
            public void onError(String code, String msg, String content, Object tag) {
                view.onScoreLoaded(null, null);
                view.showMessage(msg);
            }

            @Override
            public void onSuccess(String status, String msg, String content, UserScore data, Object tag) {
                // A null score prompts a retry without calling onScoreLoaded, unlike onError,
                // which calls onScoreLoaded(null, null).
                if (data != null)
                    view.onScoreLoaded(circleId, data);
                else
                    view.showMessage("请重试");
            }
        });
    }

    public void hideCircle(String circleId) {
        model.hideCircle(circleId, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onFinish(Object tag) {
                view.showSchedule();
            }

            @Override
            public void onError(String code, String msg, String content, Object tag) {
                view.onHideCircleResult(null);
                view.showMessage(msg);
            }

            @Override
            public void onSuccess(String status, String msg, String content, String data, Object tag) {
                // Same rule as deleteCircle: any msg except the exact text "false" passes the
                // circle id to onHideCircleResult.
                if (!msg.equals("false")) {
                    view.onHideCircleResult(circleId);
                } else {
                    view.onHideCircleResult(null);
                }
            }
        });
    }

    /**
     * Only failures reach the view here; a successful like operation leaves the view untouched
     * apart from the refresh in onFinish.
     */
    public void likeOperator(String circleId, String setLike) {
        model.likeOperator(circleId, setLike, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onFinish(Object tag) {
                view.showSchedule();
            }

            @Override
            public void onError(String code, String msg, String content, Object tag) {
                // No result callback is made on failure, so the view learns of it only from the
                // message.
                view.showMessage(msg);
            }

            // The reply is ignored; the view gets no confirmation that the like operation took
            // effect.
            @Override
            public void onSuccess(String status, String msg, String content, String data, Object tag) {
            }
        });
    }

    public void reGrounding(String circleId) {
        model.reGrounding(circleId, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onFinish(Object tag) {
                view.showSchedule();
            }

            @Override
            public void onError(String code, String msg, String content, Object tag) {
                view.onReGroundingResult(null);
                view.showMessage(msg);
            }

            @Override
            public void onSuccess(String status, String msg, String content, String data, Object tag) {
                // As in turnover, only a msg equal to "false" yields null; for example, msg "ok"
                // passes circleId to onReGroundingResult.
                if (!msg.equals("false")) {
                    view.onReGroundingResult(circleId);
                } else {
                    view.onReGroundingResult(null);
                }
            }
        });
    }

    /**
     * All three strings go to the model's stickCircle unchanged, and the result is reported through
     * onStickCircleResult like the other actions.
     */
    public void stickCircle(String circleId, String place, String operator) {
        model.stickCircle(circleId, place, operator,new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onFinish(Object tag) {
                view.showSchedule();
            }

            @Override
            public void onError(String code, String msg, String content, Object tag) {
                view.onStickCircleResult(null);
                view.showMessage(msg);
            }

            @Override
            public void onSuccess(String status, String msg, String content, String data, Object tag) {
                if (!msg.equals("false")) {
                    view.onStickCircleResult(circleId);
                } else {
                    view.onStickCircleResult(null);
                }
            }
        });
    }

}
