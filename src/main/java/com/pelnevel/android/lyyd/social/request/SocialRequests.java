/*
 * Wraps one CircleApi so that each request method hands the API an anonymous handler, which
 * forwards the start, error, success and finish events to a listener field the caller set. Callers
 * register listeners through the chaining setters and then fire requests. Each handler reads its
 * field only when an event arrives, so a listener set or cleared after a request was sent still
 * decides who gets that request's result. Several request pairs share one field, so their events
 * cannot be told apart by listener alone. The market-item loaders also rewrite every returned item
 * before forwarding it: the content count is set to -1 and a menu of operation labels is built
 * from the current session user.
 */
package com.pelnevel.android.lyyd.social.request;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;
import com.pelnevel.android.lyyd.social.circle.api.CircleApi;
import com.pelnevel.android.lyyd.social.market.entity.MarketItemEntity;
import com.pelnevel.android.lyyd.social.market.entity.UserScore;
import com.pelnevel.android.lyyd.social.social.entity.CommentInfo;
import com.pelnevel.android.lyyd.social.social.entity.LikeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * An instance holds one listener per field. Two screens that need different listeners for the same
 * field therefore need separate instances, or the later setter call replaces the earlier listener
 * for both.
 */
public class SocialRequests {
    /**
     * Fed only by loadUserScore, whose handler is typed to UserScore, so this listener receives a
     * parsed object rather than a raw string.
     */
    private ObjectResponseHandler<UserScore> scoreCallback;
    /**
     * Receives the results of queryMarketItems, loadMarketList, loadPostInfo and loadMarketInfo,
     * each labelled per item first. Whichever of those four answers last is what the listener last
     * saw.
     */
    private ListResponseHandler<MarketItemEntity> marketItemCallback;
    /**
     * Receives the labelled results of the two search-style loaders, kept apart from
     * marketItemCallback so a search screen and a plain list screen can use different listeners on
     * one instance.
     */
    private ListResponseHandler<MarketItemEntity> marketItemListCallback;
    /**
     * Set through setUploadCallback and fed only by uploadFiles.
     */
    private ObjectResponseHandler<String> uploadCallback;//上传文件

    /**
     * Gets comment lists exactly as the API delivered them; unlike the market listeners, no
     * per-item rewriting happens before it is called.
     */
    private ListResponseHandler<CommentInfo> commentCallback;
    /**
     * Gets like lists unchanged, from either loadLikes or loadMarketLikes.
     */
    private ListResponseHandler<LikeInfo> likeCallback;
    /**
     * Each String-typed listener from here down pairs with exactly one request method and receives
     * the result string unparsed. A null field means that request's events are dropped, not
     * queued.
     */
    private ObjectResponseHandler<String> sendCommentCallback;
    private ObjectResponseHandler<String> deleteCommentCallback;
    private ObjectResponseHandler<String> alterClassifyCallback;
    private ObjectResponseHandler<String> deleteCircleCallback;
    private ObjectResponseHandler<String> hideCircleCallback;
    private ObjectResponseHandler<String> reGroundingCallback;
    private ObjectResponseHandler<String> turnoverCallback;
    private ObjectResponseHandler<String> hideCommentCallback;
    private ObjectResponseHandler<String> stickCircleCallback;
    private ObjectResponseHandler<String> submitBidTopCallback;
    private ObjectResponseHandler<String> likeOperatorCallback;

    /**
     * Each setter stores its listener and returns this, so registrations chain, for example new
     * SocialRequests().setCommentCallback(a).setLikeCallback(b). Passing null later silences that
     * listener, even for responses still in flight.
     */
    public SocialRequests setSubmitBidTopCallback(ObjectResponseHandler<String> submitBidTopCallback) {
        this.submitBidTopCallback = submitBidTopCallback;
        return this;
    }

    /**
     * Only likeOperator reads this field.
     */
    public SocialRequests setLikeOperatorCallback(ObjectResponseHandler<String> likeOperatorCallback) {
        this.likeOperatorCallback = likeOperatorCallback;
        return this;
    }

    public SocialRequests setDeleteCommentCallback(ObjectResponseHandler<String> deleteCommentCallback) {
        this.deleteCommentCallback = deleteCommentCallback;
        return this;
    }

    public SocialRequests setDeleteCircleCallback(ObjectResponseHandler<String> deleteCircleCallback) {
        this.deleteCircleCallback = deleteCircleCallback;
        return this;
    }

    public SocialRequests setHideCircleCallback(ObjectResponseHandler<String> hideCircleCallback) {
        this.hideCircleCallback = hideCircleCallback;
        return this;
    }

    public SocialRequests setHideCommentCallback(ObjectResponseHandler<String> hideCommentCallback) {
        this.hideCommentCallback = hideCommentCallback;
        return this;
    }

    public SocialRequests setTurnoverCallback(ObjectResponseHandler<String> turnoverCallback) {
        this.turnoverCallback = turnoverCallback;
        return this;
    }

    /**
     * One listener serves both comment loaders, so registering here covers loadComments and
     * loadMarketComments together.
     */
    public SocialRequests setCommentCallback(ListResponseHandler<CommentInfo> commentCallback) {
        this.commentCallback = commentCallback;
        return this;
    }

    public SocialRequests setLikeCallback(ListResponseHandler<LikeInfo> likeCallback) {
        this.likeCallback = likeCallback;
        return this;
    }

    /**
     * Registering here covers four loaders at once: queryMarketItems, loadMarketList, loadPostInfo
     * and loadMarketInfo.
     */
    public SocialRequests setMarketItemCallback(ListResponseHandler<MarketItemEntity> marketItemCallback) {
        this.marketItemCallback = marketItemCallback;
        return this;
    }

    public SocialRequests setUploadCallback(ObjectResponseHandler<String> uploadCallback) {
        this.uploadCallback = uploadCallback;
        return this;
    }

    public SocialRequests setAlterClassifyCallback(ObjectResponseHandler<String> alterClassifyCallback) {
        this.alterClassifyCallback = alterClassifyCallback;
        return this;
    }

    public SocialRequests setReGroundingCallback(ObjectResponseHandler<String> reGroundingCallback) {
        this.reGroundingCallback = reGroundingCallback;
        return this;
    }

    /**
     * Covers searchMarketList and searchFreshNewList; setting it to null also skips the item
     * labelling in both, because labelling runs inside the listener null check.
     */
    public SocialRequests setMarketItemListCallback(ListResponseHandler<MarketItemEntity> marketItemListCallback) {
        this.marketItemListCallback = marketItemListCallback;
        return this;
    }

    public SocialRequests setSendCommentCallback(ObjectResponseHandler<String> sendCommentCallback) {
        this.sendCommentCallback = sendCommentCallback;
        return this;
    }

    public SocialRequests setStickCircleCallback(ObjectResponseHandler<String> stickCircleCallback) {
        this.stickCircleCallback = stickCircleCallback;
        return this;
    }

    /**
     * The only listener typed to UserScore, matching the class token loadUserScore gives its
     * handler.
     */
    public SocialRequests setScoreCallback(ObjectResponseHandler<UserScore> scoreCallback) {
        this.scoreCallback = scoreCallback;
        return this;
    }

    /**
     * Created along with the instance and never reassigned, so every request from one
     * SocialRequests goes through the same CircleApi. Field initializers run during construction,
     * so it is ready before any request method can be called, even though it is declared below the
     * setters.
     */
    private CircleApi socialApi = new CircleApi();

    /**
     * 热门话题
     */
    public void submitBidTop(String bidScore, String bidduration, String bidunitprice, String circleId) {
        // The four strings go to the API in this order, unchanged. The anonymous handler is built
        // with String.class to match its type argument, so onSuccess receives a String result.
        // Being an inner class, it keeps this SocialRequests reachable for as long as the API
        // holds the handler.
        socialApi.submitBidTop(bidScore, bidduration, bidunitprice, circleId, new ObjectResponseHandler<String>(String.class) {
            // Only the listener hears about the finish; the base onFinish is not invoked here.
            @Override
            public void onFinish(Object obj) {
                // The field is read when the event fires, not when submitBidTop was called, so the
                // listener that counts is the one set at response time.
                if (submitBidTopCallback != null)
                    submitBidTopCallback.onFinish(obj);
            }


            @Override
            public void onStart(Object obj) {
                // The base onStart runs before forwarding; in the market and comment loaders that
                // lack this call, only the forwarded callback sees the start.
                super.onStart(obj);
                if (submitBidTopCallback != null)
                    submitBidTopCallback.onStart(obj);
            }

            // All four error values pass through untouched; nothing here maps or logs codes.
            @Override
            public void onError(String respCode, String respCont, String errCode, Object obj) {
                if (submitBidTopCallback != null)
                    submitBidTopCallback.onError(respCode, respCont, errCode, obj);
            }

            // The raw result string reaches the listener exactly as delivered to this handler.
            @Override
            public void onSuccess(String respCode, String respCont, String errCode, String result, Object obj) {
                if (submitBidTopCallback != null)
                    submitBidTopCallback.onSuccess(respCode, respCont, errCode, result, obj);
            }
        });
    }

    /**
     * 标签列表
     */
    public void likeOperator(String circleId, String setLike) {
        // Like results report through likeOperatorCallback, separate from submitBidTopCallback.
        socialApi.likeOperator(circleId, setLike, new ObjectResponseHandler<String>(String.class) {
            // Same forwarding pattern as submitBidTop: finish, start, error and success each go to
            // one field after a null check.
            @Override
            public void onFinish(Object obj) {
                if (likeOperatorCallback != null)
                    likeOperatorCallback.onFinish(obj);
            }


            // Calls the base onStart before forwarding, as submitBidTop does.
            @Override
            public void onStart(Object obj) {
                super.onStart(obj);
                if (likeOperatorCallback != null)
                    likeOperatorCallback.onStart(obj);
            }

            @Override
            public void onError(String respCode, String respCont, String errCode, Object obj) {
                if (likeOperatorCallback != null)
                    likeOperatorCallback.onError(respCode, respCont, errCode, obj);
            }

            // circleId and setLike are sent as given; any meaning of setLike's value is left to
            // the API and the listener's reading of the result.
            @Override
            public void onSuccess(String respCode, String respCont, String errCode, String result, Object obj) {
                if (likeOperatorCallback != null)
                    likeOperatorCallback.onSuccess(respCode, respCont, errCode, result, obj);
            }
        });
    }

    /**
     * 关注话题
     */
    public void deleteCircle(String circleId) {
        // Delete results report through deleteCircleCallback.
        socialApi.deleteCircle(circleId, new ObjectResponseHandler<String>(String.class) {
            // Forwarding only; the handler keeps no state of its own between events.
            @Override
            public void onFinish(Object obj) {
                if (deleteCircleCallback != null)
                    deleteCircleCallback.onFinish(obj);
            }


            @Override
            public void onStart(Object obj) {
                // The base onStart runs before the listener hears of the start.
                super.onStart(obj);
                if (deleteCircleCallback != null)
                    deleteCircleCallback.onStart(obj);
            }

            // An error for one circleId is indistinguishable from an error for another unless the
            // API puts the id in the values passed along.
            @Override
            public void onError(String respCode, String respCont, String errCode, Object obj) {
                if (deleteCircleCallback != null)
                    deleteCircleCallback.onError(respCode, respCont, errCode, obj);
            }

            // No parsing of the result; the listener decides what a success string means.
            @Override
            public void onSuccess(String respCode, String respCont, String errCode, String result, Object obj) {
                if (deleteCircleCallback != null)
                    deleteCircleCallback.onSuccess(respCode, respCont, errCode, result, obj);
            }
        });
    }

    /**
     * Both ids are Strings passed in the order circleId, commentId, so swapping them at a call
     * site still compiles.
     */
    public void deleteComment(String circleId, String commentId) {
        // Comment deletions report through deleteCommentCallback, not commentCallback.
        socialApi.deleteComment(circleId, commentId, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onFinish(Object obj) {
                if (deleteCommentCallback != null)
                    deleteCommentCallback.onFinish(obj);
            }


            @Override
            public void onStart(Object obj) {
                // The base onStart runs first, then the listener.
                super.onStart(obj);
                if (deleteCommentCallback != null)
                    deleteCommentCallback.onStart(obj);
            }

            @Override
            public void onError(String respCode, String respCont, String errCode, Object obj) {
                if (deleteCommentCallback != null)
                    deleteCommentCallback.onError(respCode, respCont, errCode, obj);
            }

            // The result goes to the listener untouched.
            @Override
            public void onSuccess(String respCode, String respCont, String errCode, String result, Object obj) {
                if (deleteCommentCallback != null)
                    deleteCommentCallback.onSuccess(respCode, respCont, errCode, result, obj);
            }
        });
    }

    //市场列表
    public void searchMarketList(String lastId, String marketType, String marketStatus, String keyword) {
        // The four filter strings go to the API unchanged and in this order. Each item in the
        // returned list is rewritten in onSuccess before the listener sees it.
        socialApi.searchMarketList(lastId, marketType, marketStatus, keyword, new ListResponseHandler<MarketItemEntity>(MarketItemEntity.class) {
            @Override
            public void onFinish(Object obj) {
                if (marketItemListCallback != null)
                    marketItemListCallback.onFinish(obj);
            }

            // No base onStart call here; the start is only forwarded.
            @Override
            public void onStart(Object obj) {
                if (marketItemListCallback != null)
                    marketItemListCallback.onStart(obj);
            }

            // Errors bypass the labelling entirely and reach the listener with their four values
            // as given.
            @Override
            public void onError(String respCode, String respCont, String errCode, Object obj) {
                if (marketItemListCallback != null)
                    marketItemListCallback.onError(respCode, respCont, errCode, obj);
            }

            // Labelling runs on the response thread inside this method, before the listener gets
            // the list.
            @Override
            public void onSuccess(String respCode, String respCont, String errCode, ArrayList<MarketItemEntity> array, Object obj) {
                // All labelling sits inside this null check, so with no listener registered the
                // items stay unmodified and nothing is forwarded.
                if (marketItemListCallback != null) {
                    // A null array skips the loop and is forwarded as null, so the listener must
                    // accept null as well as an empty list.
                    if (array != null) {
                        for (MarketItemEntity marketItemEntity : array) {
                            // Whatever content count the server sent is overwritten with -1 for
                            // every item in the list.
                            marketItemEntity.setContentNum(-1);
                            // Each item gets a fresh list, so no two items share or mutate one
                            // label list.
                            List<String> list = new ArrayList<>();
                            // "复制" and "举报" come first for every item regardless of owner or role.
                            list.add("复制");
                            list.add("举报");
                            // Ownership test comparing the item's userId to the session user's id.
                            // getUserId() must be non-null or equals throws NullPointerException,
                            // and getCurrentUser() must return a user.
                            if (marketItemEntity.getUserId().equals(UserSession.getCurrentUser().getUserId())) {
                                list.add("删除");
                            }
                            // The admin flag is compared as the string "true"; "true".equals
                            // tolerates a null flag, and a value such as "True" does not match.
                            if ("true".equals(UserSession.getCurrentUser().getIsAdmin())) {
                                list.add("屏蔽");
                                list.add("分类");
                            }
                            // The owner check is evaluated again here; only owned items whose type
                            // is exactly "2" get the status-driven labels, and other items stop
                            // after the owner and admin labels.
                            if (marketItemEntity.getUserId().equals(UserSession.getCurrentUser().getUserId()) && "2".equals(marketItemEntity.getType())) {
                                // getMarketStatus() must be non-null here. "0" leads to the two
                                // labels below, and any other value gives "重新上架".
                                if (marketItemEntity.getMarketStatus().equals("0")) {
                                    // Passes only when marketTop is exactly "0"; null, empty or
                                    // any other value leaves out the bid label.
                                    if (!TextUtils.isEmpty(marketItemEntity.getMarketTop()) && "0".equals(marketItemEntity.getMarketTop())) {
                                        list.add("参与竞价");
                                    }
                                    // Example: an owner who is not an admin, type "2",
                                    // marketStatus "0" and marketTop "0" gives the list "复制",
                                    // "举报", "删除", "参与竞价", "已成交", five entries in that order.
                                    list.add("已成交");
                                } else {
                                    // Example: an owner who is an admin, type "2" and marketStatus
                                    // "1" gives "复制", "举报", "删除", "屏蔽", "分类", "重新上架".
                                    list.add("重新上架");
                                }
                            }
                            // The label order built above is the order stored on the item.
                            marketItemEntity.setOperationList(list);
                        }
                    }
                    // The same array object is forwarded, so the listener sees the items already
                    // mutated.
                    marketItemListCallback.onSuccess(respCode, respCont, errCode, array, obj);
                }
            }
        });
    }

    /**
     * 工作岗位模块列表
     */
    public void searchFreshNewList(String lastId, String marketType, String marketStatus, String keyword) {
        // Shares marketItemListCallback and the same label rules as searchMarketList, so only one of
        // the two lists should be loaded at a time through one instance.
        socialApi.searchFreshNewList(lastId, marketType, marketStatus, keyword, new ListResponseHandler<MarketItemEntity>(MarketItemEntity.class) {
            // Same four-event forwarding as searchMarketList, but against a different API
            // endpoint.
            @Override
            public void onFinish(Object obj) {
                if (marketItemListCallback != null)
                    marketItemListCallback.onFinish(obj);
            }

            // As in searchMarketList, the base onStart is not called; only the listener hears of
            // the start.
            @Override
            public void onStart(Object obj) {
                if (marketItemListCallback != null)
                    marketItemListCallback.onStart(obj);
            }

            // Errors reach the listener without any labelling.
            @Override
            public void onError(String respCode, String respCont, String errCode, Object obj) {
                if (marketItemListCallback != null)
                    marketItemListCallback.onError(respCode, respCont, errCode, obj);
            }

            @Override
            public void onSuccess(String respCode, String respCont, String errCode, ArrayList<MarketItemEntity> array, Object obj) {
                // Without a listener registered, the returned items stay unmodified.
                if (marketItemListCallback != null) {
                    // A null array is forwarded as null without entering the loop.
                    if (array != null) {
                        for (MarketItemEntity marketItemEntity : array) {
                            // Same per-item rules as searchMarketList: content count forced to -1
                            // and labels built from ownership, admin flag, type, status and top
                            // flag.
                            marketItemEntity.setContentNum(-1);
                            List<String> list = new ArrayList<>();
                            list.add("复制");
                            list.add("举报");
                            // Example: an admin viewing someone else's item gets "复制", "举报", "屏蔽",
                            // "分类" and none of the owner labels.
                            if (marketItemEntity.getUserId().equals(UserSession.getCurrentUser().getUserId())) {
                                list.add("删除");
                            }
                            if ("true".equals(UserSession.getCurrentUser().getIsAdmin())) {
                                list.add("屏蔽");
                                list.add("分类");
                            }
                            // For an item the user owns whose type is not "2", the list ends after
                            // "删除" plus any admin labels.
                            if (marketItemEntity.getUserId().equals(UserSession.getCurrentUser().getUserId()) && "2".equals(marketItemEntity.getType())) {
                                if (marketItemEntity.getMarketStatus().equals("0")) {
                                    if (!TextUtils.isEmpty(marketItemEntity.getMarketTop()) && "0".equals(marketItemEntity.getMarketTop())) {
                                        list.add("参与竞价");
                                    }
                                    list.add("已成交");
                                } else {
                                    list.add("重新上架");
                                }
                            }
                            // Attaches the finished label list to the item before the list is
                            // forwarded.
                            marketItemEntity.setOperationList(list);
                        }
                    }
                    // The listener receives the original array reference with every item already
                    // rewritten.
                    marketItemListCallback.onSuccess(respCode, respCont, errCode, array, obj);
                }
            }
        });
    }

    /**
     * Only circleId is sent, and the result string is passed on exactly as received.
     */
    public void hideCircle(String circleId) {
        // Hide results report through hideCircleCallback.
        socialApi.hideCircle(circleId, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onFinish(Object obj) {
                if (hideCircleCallback != null)
                    hideCircleCallback.onFinish(obj);
            }


            @Override
            public void onStart(Object obj) {
                // The base onStart runs before forwarding.
                super.onStart(obj);
                if (hideCircleCallback != null)
                    hideCircleCallback.onStart(obj);
            }

            @Override
            public void onError(String respCode, String respCont, String errCode, Object obj) {
                if (hideCircleCallback != null)
                    hideCircleCallback.onError(respCode, respCont, errCode, obj);
            }

            // No parsing or checks on the success string here.
            @Override
            public void onSuccess(String respCode, String respCont, String errCode, String result, Object obj) {
                if (hideCircleCallback != null)
                    hideCircleCallback.onSuccess(respCode, respCont, errCode, result, obj);
            }
        });
    }

    /**
     * 添加评论
     */
    public void loadComments(String circleId, String pageNum, String pageSize) {
        // Post comments and market comments both report through commentCallback, so a listener
        // cannot tell them apart by callback alone.
        socialApi.loadComments(circleId, pageNum, pageSize, new ListResponseHandler<CommentInfo>(CommentInfo.class) {
            // Same forwarding pattern as the String requests, but with a CommentInfo list.
            @Override
            public void onFinish(Object obj) {
                if (commentCallback != null)
                    commentCallback.onFinish(obj);
            }

            // The base onStart is not called here; only the listener is told of the start.
            @Override
            public void onStart(Object obj) {
                if (commentCallback != null)
                    commentCallback.onStart(obj);
            }

            // Error values are forwarded as they arrive.
            @Override
            public void onError(String respCode, String respCont, String errCode, Object obj) {
                if (commentCallback != null)
                    commentCallback.onError(respCode, respCont, errCode, obj);
            }

            // The comment list is forwarded with no per-item changes; a null array is passed on as
            // null, and pageNum and pageSize are sent as the strings given.
            @Override
            public void onSuccess(String respCode, String respCont, String errCode, ArrayList<CommentInfo> array, Object obj) {
                if (commentCallback != null)
                    commentCallback.onSuccess(respCode, respCont, errCode, array, obj);
            }
        });
    }

    /**
     * 评论回复
     */
    public void loadMarketComments(String circleId, String pageNum, String pageSize) {
        // Shares commentCallback with loadComments.
        socialApi.loadMarketComments(circleId, pageNum, pageSize, new ListResponseHandler<CommentInfo>(CommentInfo.class) {
            // Identical forwarding to loadComments; only the API endpoint differs.
            @Override
            public void onFinish(Object obj) {
                if (commentCallback != null)
                    commentCallback.onFinish(obj);
            }

            // As in loadComments, the base onStart is skipped.
            @Override
            public void onStart(Object obj) {
                if (commentCallback != null)
                    commentCallback.onStart(obj);
            }

            @Override
            public void onError(String respCode, String respCont, String errCode, Object obj) {
                if (commentCallback != null)
                    commentCallback.onError(respCode, respCont, errCode, obj);
            }

            // The comment list is forwarded unchanged, null included.
            @Override
            public void onSuccess(String respCode, String respCont, String errCode, ArrayList<CommentInfo> array, Object obj) {
                if (commentCallback != null)
                    commentCallback.onSuccess(respCode, respCont, errCode, array, obj);
            }
        });
    }

    /**
     * Only lastId is sent. Results land in marketItemCallback, which is shared with
     * loadMarketList, loadPostInfo and loadMarketInfo.
     */
    public void queryMarketItems(String lastId) {
        socialApi.queryMarketItems(lastId, new ListResponseHandler<MarketItemEntity>(MarketItemEntity.class) {
            @Override
            public void onFinish(Object obj) {
                if (marketItemCallback != null)
                    marketItemCallback.onFinish(obj);
            }

            @Override
            public void onStart(Object obj) {
                // Calls the base onStart, unlike loadPostInfo and loadMarketInfo, which report to
                // the same listener.
                super.onStart(obj);
                if (marketItemCallback != null)
                    marketItemCallback.onStart(obj);
            }

            @Override
            public void onError(String respCode, String respCont, String errCode, Object obj) {
                if (marketItemCallback != null)
                    marketItemCallback.onError(respCode, respCont, errCode, obj);
            }

            @Override
            public void onSuccess(String respCode, String respCont, String errCode, ArrayList<MarketItemEntity> array, Object obj) {
                // All labelling is skipped when no listener is registered.
                if (marketItemCallback != null) {
                    // As in the list loaders, a null array skips the labelling and is still
                    // forwarded.
                    for (MarketItemEntity marketItemEntity : array != null ? array : new ArrayList<MarketItemEntity>()) {
                        // Same labelling rules as searchMarketList, applied to each returned item
                        // before the callback sees it.
                        marketItemEntity.setContentNum(-1);
                        List<String> list = new ArrayList<>();
                        list.add("复制");
                        list.add("举报");
                        // Each item repeats the session lookup, so a user change mid-loop would
                        // split one response between two users' rules.
                        if (marketItemEntity.getUserId().equals(UserSession.getCurrentUser().getUserId())) {
                            list.add("删除");
                        }
                        // Admin labels are added after the owner label, so "删除" precedes "屏蔽" and
                        // "分类" when both apply.
                        if ("true".equals(UserSession.getCurrentUser().getIsAdmin())) {
                            list.add("屏蔽");
                            list.add("分类");
                        }
                        if (marketItemEntity.getUserId().equals(UserSession.getCurrentUser().getUserId()) && "2".equals(marketItemEntity.getType())) {
                            // marketStatus must be non-null for owned type "2" items, or equals
                            // throws.
                            if (marketItemEntity.getMarketStatus().equals("0")) {
                                // Example: marketTop "1" on an owned, type "2", status "0" item
                                // gives "复制", "举报", "删除", "已成交", with no bid label.
                                if (!TextUtils.isEmpty(marketItemEntity.getMarketTop()) && "0".equals(marketItemEntity.getMarketTop())) {
                                    list.add("参与竞价");
                                }
                                list.add("已成交");
                            } else {
                                list.add("重新上架");
                            }
                        }
                        // The item keeps this list as its operation list.
                        marketItemEntity.setOperationList(list);
                    }
                    // Forwards the original array reference, which can still be null even though
                    // the loop ran over an empty list.
                    marketItemCallback.onSuccess(respCode, respCont, errCode, array, obj);
                }
            }
        });
    }

    /**
     * Same request shape as queryMarketItems against a different endpoint, reporting to the same
     * shared listener.
     */
    public void loadMarketList(String lastId) {
        socialApi.loadMarketList(lastId, new ListResponseHandler<MarketItemEntity>(MarketItemEntity.class) {
            @Override
            public void onFinish(Object obj) {
                if (marketItemCallback != null)
                    marketItemCallback.onFinish(obj);
            }

            @Override
            public void onStart(Object obj) {
                // The base onStart runs before the listener.
                super.onStart(obj);
                if (marketItemCallback != null)
                    marketItemCallback.onStart(obj);
            }

            @Override
            public void onError(String respCode, String respCont, String errCode, Object obj) {
                if (marketItemCallback != null)
                    marketItemCallback.onError(respCode, respCont, errCode, obj);
            }

            @Override
            public void onSuccess(String respCode, String respCont, String errCode, ArrayList<MarketItemEntity> array, Object obj) {
                if (marketItemCallback != null) {
                    // Same labelling rules as searchMarketList; a null array skips the labelling and
                    // is still forwarded.
                    for (MarketItemEntity marketItemEntity : array != null ? array : new ArrayList<MarketItemEntity>()) {
                        // The content count is forced to -1 whatever the server returned.
                        marketItemEntity.setContentNum(-1);
                        List<String> list = new ArrayList<>();
                        list.add("复制");
                        list.add("举报");
                        // The owner label needs a non-null item userId and a current user.
                        if (marketItemEntity.getUserId().equals(UserSession.getCurrentUser().getUserId())) {
                            list.add("删除");
                        }
                        if ("true".equals(UserSession.getCurrentUser().getIsAdmin())) {
                            list.add("屏蔽");
                            list.add("分类");
                        }
                        if (marketItemEntity.getUserId().equals(UserSession.getCurrentUser().getUserId()) && "2".equals(marketItemEntity.getType())) {
                            // Any marketStatus other than "0" yields "重新上架" for owned type "2"
                            // items.
                            if (marketItemEntity.getMarketStatus().equals("0")) {
                                if (!TextUtils.isEmpty(marketItemEntity.getMarketTop()) && "0".equals(marketItemEntity.getMarketTop())) {
                                    list.add("参与竞价");
                                }
                                list.add("已成交");
                            } else {
                                list.add("重新上架");
                            }
                        }
                        // Stores the built labels on the item.
                        marketItemEntity.setOperationList(list);
                    }
                    // The listener gets the same array, mutated, or null if the API gave null.
                    marketItemCallback.onSuccess(respCode, respCont, errCode, array, obj);
                }
            }
        });
    }

    /**
     * 评论点赞列表
     */
    public void loadLikes(String circleId) {
        // The like list is forwarded without per-item changes.
        socialApi.loadLikes(circleId, new ListResponseHandler<LikeInfo>(LikeInfo.class) {
            @Override
            public void onFinish(Object obj) {
                if (likeCallback != null)
                    likeCallback.onFinish(obj);
            }

            @Override
            public void onStart(Object obj) {
                // The base onStart runs first here.
                super.onStart(obj);
                if (likeCallback != null)
                    likeCallback.onStart(obj);
            }

            @Override
            public void onError(String respCode, String respCont, String errCode, Object obj) {
                if (likeCallback != null)
                    likeCallback.onError(respCode, respCont, errCode, obj);
            }

            // The array is forwarded as delivered, null included.
            @Override
            public void onSuccess(String respCode, String respCont, String errCode, ArrayList<LikeInfo> array, Object obj) {
                if (likeCallback != null)
                    likeCallback.onSuccess(respCode, respCont, errCode, array, obj);
            }
        });
    }

    /**
     * 文章点赞列表
     */
    public void loadMarketLikes(String circleId) {
        // Shares likeCallback with loadLikes.
        socialApi.loadMarketLikes(circleId, new ListResponseHandler<LikeInfo>(LikeInfo.class) {
            // Only the API endpoint differs from loadLikes.
            @Override
            public void onFinish(Object obj) {
                if (likeCallback != null)
                    likeCallback.onFinish(obj);
            }

            @Override
            public void onStart(Object obj) {
                // The base onStart runs before forwarding.
                super.onStart(obj);
                if (likeCallback != null)
                    likeCallback.onStart(obj);
            }

            @Override
            public void onError(String respCode, String respCont, String errCode, Object obj) {
                if (likeCallback != null)
                    likeCallback.onError(respCode, respCont, errCode, obj);
            }

            // The like list is passed through untouched.
            @Override
            public void onSuccess(String respCode, String respCont, String errCode, ArrayList<LikeInfo> array, Object obj) {
                if (likeCallback != null)
                    likeCallback.onSuccess(respCode, respCont, errCode, array, obj);
            }
        });
    }

    /**
     * Takes a single circleId yet receives a list, delivered to marketItemCallback after the same
     * labelling as searchMarketList.
     */
    public void loadPostInfo(String circleId) {
        socialApi.loadPostInfo(circleId, new ListResponseHandler<MarketItemEntity>(MarketItemEntity.class) {
            @Override
            public void onFinish(Object obj) {
                if (marketItemCallback != null)
                    marketItemCallback.onFinish(obj);
            }

            // The base onStart is not called here, unlike queryMarketItems, which reports to the
            // same listener.
            @Override
            public void onStart(Object obj) {
                if (marketItemCallback != null)
                    marketItemCallback.onStart(obj);
            }

            @Override
            public void onError(String respCode, String respCont, String errCode, Object obj) {
                if (marketItemCallback != null)
                    marketItemCallback.onError(respCode, respCont, errCode, obj);
            }

            // The labelling and null handling match searchMarketList.
            @Override
            public void onSuccess(String respCode, String respCont, String errCode, ArrayList<MarketItemEntity> array, Object obj) {
                if (marketItemCallback != null) {
                    // A null array skips labelling and is forwarded as null.
                    if (array != null) {
                        for (MarketItemEntity marketItemEntity : array) {
                            // Same labelling rules as searchMarketList.
                            marketItemEntity.setContentNum(-1);
                            List<String> list = new ArrayList<>();
                            list.add("复制");
                            list.add("举报");
                            if (marketItemEntity.getUserId().equals(UserSession.getCurrentUser().getUserId())) {
                                list.add("删除");
                            }
                            if ("true".equals(UserSession.getCurrentUser().getIsAdmin())) {
                                list.add("屏蔽");
                                list.add("分类");
                            }
                            if (marketItemEntity.getUserId().equals(UserSession.getCurrentUser().getUserId()) && "2".equals(marketItemEntity.getType())) {
                                // marketStatus "0" gives "已成交", plus "参与竞价" when marketTop is "0".
                                if (marketItemEntity.getMarketStatus().equals("0")) {
                                    if (!TextUtils.isEmpty(marketItemEntity.getMarketTop()) && "0".equals(marketItemEntity.getMarketTop())) {
                                        list.add("参与竞价");
                                    }
                                    list.add("已成交");
                                } else {
                                    list.add("重新上架");
                                }
                            }
                            marketItemEntity.setOperationList(list);
                        }
                    }
                    // The listener sees the mutated items in the original array.
                    marketItemCallback.onSuccess(respCode, respCont, errCode, array, obj);
                }
            }
        });
    }


    /**
     * Same flow as loadPostInfo against a different endpoint; results go to the shared
     * marketItemCallback.
     */
    public void loadMarketInfo(String circleId) {
        socialApi.loadMarketInfo(circleId, new ListResponseHandler<MarketItemEntity>(MarketItemEntity.class) {
            @Override
            public void onFinish(Object obj) {
                if (marketItemCallback != null)
                    marketItemCallback.onFinish(obj);
            }

            // The base onStart is skipped here too.
            @Override
            public void onStart(Object obj) {
                if (marketItemCallback != null)
                    marketItemCallback.onStart(obj);
            }

            @Override
            public void onError(String respCode, String respCont, String errCode, Object obj) {
                if (marketItemCallback != null)
                    marketItemCallback.onError(respCode, respCont, errCode, obj);
            }

            @Override
            public void onSuccess(String respCode, String respCont, String errCode, ArrayList<MarketItemEntity> array, Object obj) {
                // No labelling happens without a registered listener.
                if (marketItemCallback != null) {
                    if (array != null) {
                        for (MarketItemEntity marketItemEntity : array) {
                            // Same labelling rules as searchMarketList.
                            marketItemEntity.setContentNum(-1);
                            List<String> list = new ArrayList<>();
                            list.add("复制");
                            list.add("举报");
                            if (marketItemEntity.getUserId().equals(UserSession.getCurrentUser().getUserId())) {
                                list.add("删除");
                            }
                            if ("true".equals(UserSession.getCurrentUser().getIsAdmin())) {
                                list.add("屏蔽");
                                list.add("分类");
                            }
                            // Owned items of type "2" get status-based labels; all others stop at
                            // the ownership and admin labels.
                            if (marketItemEntity.getUserId().equals(UserSession.getCurrentUser().getUserId()) && "2".equals(marketItemEntity.getType())) {
                                if (marketItemEntity.getMarketStatus().equals("0")) {
                                    if (!TextUtils.isEmpty(marketItemEntity.getMarketTop()) && "0".equals(marketItemEntity.getMarketTop())) {
                                        list.add("参与竞价");
                                    }
                                    list.add("已成交");
                                } else {
                                    list.add("重新上架");
                                }
                            }
                            marketItemEntity.setOperationList(list);
                        }
                    }
                    // Forwards the original, now-labelled array, or null.
                    marketItemCallback.onSuccess(respCode, respCont, errCode, array, obj);
                }
            }
        });
    }

    /**
     * 用户积分接口
     */
    public void loadUserScore() {
        // No parameters are sent. The handler's UserScore.class token matches the typed onSuccess
        // below, so the listener gets a UserScore object.
        socialApi.getUserScores(new ObjectResponseHandler<UserScore>(UserScore.class) {
            @Override
            public void onFinish(Object obj) {
                if (scoreCallback != null)
                    scoreCallback.onFinish(obj);
            }

            @Override
            public void onStart(Object obj) {
                // The base onStart runs before forwarding.
                super.onStart(obj);
                if (scoreCallback != null)
                    scoreCallback.onStart(obj);
            }

            @Override
            public void onError(String respCode, String respCont, String errCode, Object obj) {
                if (scoreCallback != null)
                    scoreCallback.onError(respCode, respCont, errCode, obj);
            }

            // The score object is forwarded as delivered; it may be null if the API passes null.
            @Override
            public void onSuccess(String respCode, String respCont, String errCode, UserScore userScore, Object obj) {
                if (scoreCallback != null)
                    scoreCallback.onSuccess(respCode, respCont, errCode, userScore, obj);
            }
        });
    }

    /**
     * 详情
     */
    public void hideComment(String commentId) {
        // Hide-comment results arrive as a raw String for the caller to parse.
        socialApi.hideComment(commentId, new ObjectResponseHandler<String>(String.class) {
            // Only commentId is sent; the pattern matches hideCircle with its own listener.
            @Override
            public void onFinish(Object obj) {
                if (hideCommentCallback != null)
                    hideCommentCallback.onFinish(obj);
            }


            @Override
            public void onStart(Object obj) {
                // The base onStart runs first.
                super.onStart(obj);
                if (hideCommentCallback != null)
                    hideCommentCallback.onStart(obj);
            }

            @Override
            public void onError(String respCode, String respCont, String errCode, Object obj) {
                if (hideCommentCallback != null)
                    hideCommentCallback.onError(respCode, respCont, errCode, obj);
            }

            // The result string reaches the listener untouched.
            @Override
            public void onSuccess(String respCode, String respCont, String errCode, String result, Object obj) {
                if (hideCommentCallback != null)
                    hideCommentCallback.onSuccess(respCode, respCont, errCode, result, obj);
            }
        });
    }

    /**
     * 获取联系信息
     */
    public void turnover(String id) {
        // Turnover results report through turnoverCallback.
        socialApi.turnover(id, new ObjectResponseHandler<String>(String.class) {
            // The id is sent as given, and events go to turnoverCallback.
            @Override
            public void onFinish(Object obj) {
                if (turnoverCallback != null)
                    turnoverCallback.onFinish(obj);
            }


            @Override
            public void onStart(Object obj) {
                // The base onStart runs first.
                super.onStart(obj);
                if (turnoverCallback != null)
                    turnoverCallback.onStart(obj);
            }

            @Override
            public void onError(String respCode, String respCont, String errCode, Object obj) {
                if (turnoverCallback != null)
                    turnoverCallback.onError(respCode, respCont, errCode, obj);
            }

            // No parsing of the result here.
            @Override
            public void onSuccess(String respCode, String respCont, String errCode, String result, Object obj) {
                if (turnoverCallback != null)
                    turnoverCallback.onSuccess(respCode, respCont, errCode, result, obj);
            }
        });
    }

    /**
     * 上传文件
     */
    public void uploadFiles(String content, String type, String marketType, String time, String score, ArrayList<SubmitFileBean> files) {
        // The six values go to postWithFiles in this order, and the files list object is handed
        // over as given. The listener learns of success or failure through the same four events as
        // the other requests.
        socialApi.postWithFiles(content, type, marketType, time, score, files, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onFinish(Object obj) {
                if (uploadCallback != null)
                    uploadCallback.onFinish(obj);
            }


            @Override
            public void onStart(Object obj) {
                // The base onStart runs before the listener hears of the start.
                super.onStart(obj);
                if (uploadCallback != null)
                    uploadCallback.onStart(obj);
            }

            @Override
            public void onError(String respCode, String respCont, String errCode, Object obj) {
                if (uploadCallback != null)
                    uploadCallback.onError(respCode, respCont, errCode, obj);
            }

            // The returned string is passed on as delivered.
            @Override
            public void onSuccess(String respCode, String respCont, String errCode, String result, Object obj) {
                if (uploadCallback != null)
                    uploadCallback.onSuccess(respCode, respCont, errCode, result, obj);
            }
        });
    }

    /**
     * 收藏
     */
    public void alterClassify(String circleId, String type) {
        // The classify type is passed through as a string unchanged.
        socialApi.alterClassify(circleId, type, new ObjectResponseHandler<String>(String.class) {
            // Finish, start, error and success all go to alterClassifyCallback after a null check.
            @Override
            public void onFinish(Object obj) {
                if (alterClassifyCallback != null)
                    alterClassifyCallback.onFinish(obj);
            }


            @Override
            public void onStart(Object obj) {
                // The base onStart runs first.
                super.onStart(obj);
                if (alterClassifyCallback != null)
                    alterClassifyCallback.onStart(obj);
            }

            @Override
            public void onError(String respCode, String respCont, String errCode, Object obj) {
                if (alterClassifyCallback != null)
                    alterClassifyCallback.onError(respCode, respCont, errCode, obj);
            }

            // The listener interprets the result string.
            @Override
            public void onSuccess(String respCode, String respCont, String errCode, String result, Object obj) {
                if (alterClassifyCallback != null)
                    alterClassifyCallback.onSuccess(respCode, respCont, errCode, result, obj);
            }
        });
    }

    /**
     * 公告
     */
    public void reGrounding(String circleId) {
        // The circleId argument is passed through unchanged.
        socialApi.reGrounding(circleId, new ObjectResponseHandler<String>(String.class) {
            // Events go to reGroundingCallback, each after a null check.
            @Override
            public void onFinish(Object obj) {
                if (reGroundingCallback != null)
                    reGroundingCallback.onFinish(obj);
            }


            @Override
            public void onStart(Object obj) {
                // The base onStart runs before forwarding.
                super.onStart(obj);
                if (reGroundingCallback != null)
                    reGroundingCallback.onStart(obj);
            }

            @Override
            public void onError(String respCode, String respCont, String errCode, Object obj) {
                if (reGroundingCallback != null)
                    reGroundingCallback.onError(respCode, respCont, errCode, obj);
            }

            // The result string is forwarded unchanged.
            @Override
            public void onSuccess(String respCode, String respCont, String errCode, String result, Object obj) {
                if (reGroundingCallback != null)
                    reGroundingCallback.onSuccess(respCode, respCont, errCode, result, obj);
            }
        });
    }

    /**
     * 发帖
     */
    public void sendComment(String circleId, String content, String targetUserId, String targetUserType, String targetUserSchool, String parentId) {
        // Sent comments report through sendCommentCallback, separate from deleteCommentCallback.
        socialApi.sendComment(circleId, content, targetUserId, targetUserType, targetUserSchool, parentId, new ObjectResponseHandler<String>(String.class) {
            // The six strings go to the API in this order; parentId is passed as given, with no
            // check here.
            @Override
            public void onFinish(Object obj) {
                if (sendCommentCallback != null)
                    sendCommentCallback.onFinish(obj);
            }


            @Override
            public void onStart(Object obj) {
                // The base onStart runs first.
                super.onStart(obj);
                if (sendCommentCallback != null)
                    sendCommentCallback.onStart(obj);
            }

            @Override
            public void onError(String respCode, String respCont, String errCode, Object obj) {
                if (sendCommentCallback != null)
                    sendCommentCallback.onError(respCode, respCont, errCode, obj);
            }

            // The result string reaches sendCommentCallback unparsed.
            @Override
            public void onSuccess(String respCode, String respCont, String errCode, String result, Object obj) {
                if (sendCommentCallback != null)
                    sendCommentCallback.onSuccess(respCode, respCont, errCode, result, obj);
            }
        });
    }

    /**
     * 分享接口
     */
    public void stickCircle(String circleId, String place, String operator) {
        // Stick results report through stickCircleCallback.
        socialApi.stickCircle(circleId, place, operator, new ObjectResponseHandler<String>(String.class) {
            // circleId, place and operator are sent in this order, unchanged.
            @Override
            public void onFinish(Object obj) {
                if (stickCircleCallback != null)
                    stickCircleCallback.onFinish(obj);
            }


            @Override
            public void onStart(Object obj) {
                // The base onStart runs before forwarding.
                super.onStart(obj);
                if (stickCircleCallback != null)
                    stickCircleCallback.onStart(obj);
            }

            @Override
            public void onError(String respCode, String respCont, String errCode, Object obj) {
                if (stickCircleCallback != null)
                    stickCircleCallback.onError(respCode, respCont, errCode, obj);
            }

            // The success string is forwarded as delivered.
            @Override
            public void onSuccess(String respCode, String respCont, String errCode, String result, Object obj) {
                if (stickCircleCallback != null)
                    stickCircleCallback.onSuccess(respCode, respCont, errCode, result, obj);
            }
        });
    }

}
