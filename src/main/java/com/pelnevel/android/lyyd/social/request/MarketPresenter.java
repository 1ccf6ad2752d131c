package com.pelnevel.android.lyyd.social.request;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.social.market.entity.UserScore;
import com.pelnevel.android.lyyd.social.market.view.MarketPostViewCallback;
import com.pelnevel.android.lyyd.social.circle.api.CircleApi;

/**
 * Each request below reports its result through the view: the error path passes null to the
 * matching callback and then shows the server message; onFinish always asks the view to refresh.
 */
public class MarketPresenter {
    private MarketPostViewCallback view;
    private CircleApi model;

    public MarketPresenter(MarketPostViewCallback view) {
        this.view = view;
        model = new CircleApi();
    }

    /**
     * Sends both ids through alterClassify; success needs a non-null parsed body, and a null body
     * only prompts a retry without calling onUploadFailed.
     */
    public void updateNickname(String uuids, String otheruuid) {
        model.alterClassify(uuids, otheruuid, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onFinish(Object tag) {
                view.showSchedule();
            }

            @Override
            public void onError(String url, String msg, String code, Object tag) {
                view.onUploadFailed(null);
                view.showMessage(msg);
            }

            @Override
            public void onSuccess(String url, String o, String code, String b, Object tag) {
                // A null parsed body counts as an unusable reply, so the user is asked to retry
                // instead of being given a result.
                if (b != null) {
                    view.onUploadFailed(uuids);
                } else
                    view.showMessage("请重试");
            }
        });
    }

    public void setPostTop(String uuids) {
        model.deleteCircle(uuids, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onFinish(Object tag) {
                view.showSchedule();
            }

            @Override
            public void onError(String url, String msg, String code, Object tag) {
                view.onLoadFailed(null);
                view.showMessage(msg);
            }

            @Override
            public void onSuccess(String url, String o, String code, String b, Object tag) {
                // Only the literal raw reply "false" maps to null; any other text, an empty string
                // included, passes the ids on, and a null raw reply would throw here.
                if (!o.equals("false")) {
                    view.onLoadFailed(uuids);
                } else {
                    view.onLoadFailed(null);
                }
            }
        });
    }

    public void setPostEssence(String uuids) {
        model.turnover(uuids, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onFinish(Object tag) {
                view.showSchedule();
            }

            @Override
            public void onError(String url, String msg, String code, Object tag) {
                view.onSubmitFailed(null);
                view.showMessage(msg);
            }

            @Override
            public void onSuccess(String url, String o, String code, String b, Object tag) {
                if (!o.equals("false")) {
                    view.onSubmitFailed(uuids);
                } else {
                    view.onSubmitFailed(null);
                }
            }
        });
    }

    /**
     * The ids are not sent with the request; they are only handed back to onScoreLoaded beside the
     * loaded score.
     */
    public void loadUserScore(String uuids) {
        model.getUserScores(new ObjectResponseHandler<UserScore>(UserScore.class) {
            @Override
            public void onFinish(Object tag) {
                view.showSchedule();
            }

            @Override
            public void onError(String url, String msg, String code, Object tag) {
                // Both arguments are null on error, so the view must accept a missing id and a
                // missing score.
                view.onScoreLoaded(null, null);
                view.showMessage(msg);
            }

            @Override
            public void onSuccess(String url, String o, String code, UserScore b, Object tag) {
                if (b != null)
                    view.onScoreLoaded(uuids, b);
                else
                    view.showMessage("请重试");
            }
        });
    }

    public void setPostVisible(String uuids) {
        model.hideCircle(uuids, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onFinish(Object tag) {
                view.showSchedule();
            }

            @Override
            public void onError(String url, String msg, String code, Object tag) {
                view.onCheckFailed(null);
                view.showMessage(msg);
            }

            @Override
            public void onSuccess(String url, String o, String code, String b, Object tag) {
                if (!o.equals("false")) {
                    view.onCheckFailed(uuids);
                } else {
                    view.onCheckFailed(null);
                }
            }
        });
    }

    /**
     * Only failures reach the view here; a successful report leaves the view untouched apart from
     * the refresh in onFinish.
     */
    public void reportPost(String uuids, String otheruuid) {
        model.likeOperator(uuids, otheruuid, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onFinish(Object tag) {
                view.showSchedule();
            }

            @Override
            public void onError(String url, String msg, String code, Object tag) {
                view.showMessage(msg);
            }

            @Override
            public void onSuccess(String url, String o, String code, String b, Object tag) {
            }
        });
    }

    public void setCommentTop(String uuids) {
        model.reGrounding(uuids, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onFinish(Object tag) {
                view.showSchedule();
            }

            @Override
            public void onError(String url, String msg, String code, Object tag) {
                view.onDeleteFailed(null);
                view.showMessage(msg);
            }

            @Override
            public void onSuccess(String url, String o, String code, String b, Object tag) {
                // The raw reply decides the result here as well: the text "false" clears the id,
                // and anything else passes it on.
                if (!o.equals("false")) {
                    view.onDeleteFailed(uuids);
                } else {
                    view.onDeleteFailed(null);
                }
            }
        });
    }

    /**
     * All three strings go to updateSignature unchanged, and the result is reported through
     * onPublishFailed like the other actions.
     */
    public void updateSignature(String uuids, String otheruuid, String otheruuid2) {
        model.stickCircle(uuids, otheruuid, otheruuid2,new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onFinish(Object tag) {
                view.showSchedule();
            }

            @Override
            public void onError(String url, String msg, String code, Object tag) {
                view.onPublishFailed(null);
                view.showMessage(msg);
            }

            @Override
            public void onSuccess(String url, String o, String code, String b, Object tag) {
                if (!o.equals("false")) {
                    view.onPublishFailed(uuids);
                } else {
                    view.onPublishFailed(null);
                }
            }
        });
    }

}
