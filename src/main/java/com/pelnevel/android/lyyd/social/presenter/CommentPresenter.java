/*
 * Turns user actions on a post's detail screen into server calls and hands each result back to one
 * PostDetailView. Each public method sends one request, through the CircleService built in the
 * constructor or, for doNothing, through a new CircleApi. Each request gets an anonymous handler
 * whose onStart calls view.showSchedule, whose onError mostly passes null to a view callback and
 * shows the server message, and whose onSuccess forwards an id or the returned data. The two
 * comment loaders drop comments and sub-replies whose status is "1" before the view sees them. The
 * two detail loaders give error code "2000" its own page on the MultiStateView passed in.
 */
package com.pelnevel.android.lyyd.social.presenter;

import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.social.circle.CircleApiImpl;
import com.pelnevel.android.lyyd.social.circle.CircleService;
import com.pelnevel.android.lyyd.social.circle.api.CircleApi;
import com.pelnevel.android.lyyd.social.social.entity.CommentInfo;
import com.pelnevel.android.lyyd.social.social.entity.CommentList;
import com.pelnevel.android.lyyd.social.social.entity.LikeInfo;
import com.pelnevel.android.lyyd.social.social.entity.PostListEntity;
import com.pelnevel.android.lyyd.social.social.view.contract.PostDetailView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no per-post state, only the view and the service, so the same instance can issue requests
 * for different posts one after another.
 */
public class CommentPresenter {
    /**
     * Service behind every request except doNothing. It is created once in the constructor as a
     * CircleApiImpl.
     */
    private CircleService model;
    private PostDetailView view;

    /**
     * The view must not be null, because every handler below calls it without a check.
     */
    public CommentPresenter(PostDetailView view) {
        this.view = view;
        model = new CircleApiImpl();
    }

    /**
     * Sends postId and type to alterClassify. On success, postId goes to onPostChanged unless the
     * message is the text "false". A "false" message or an error sends null instead.
     */
    public void doNothing(final String postId, String type) {
        // The post changes its type (1 circle, 2 market), so the detail is reloaded.
        new CircleApi().alterClassify(postId, type, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onStart(Object header) {
                view.showSchedule();
            }

            @Override
            public void onError(String code, String message, String errContent, Object extra) {
                view.onPostChanged(null);
                view.showMessage(message);
            }

            @Override
            public void onSuccess(String code, String message, String errContent, String data, Object extra) {
                // Success is read from the message text, not from data. Any message other than
                // "false", for example "ok", counts as success and reports postId.
                if (!message.equals("false")) {
                    view.onPostChanged(postId);
                } else {
                    view.onPostChanged(null);
                }
            }
        });
    }

    /**
     * 加载评论列表
     *
     * @param postId    动态id
     * @param pageIndex 页码
     * @param pageCount 每页数量
     */
    public void loadComments(String postId, final int pageIndex, int pageCount) {
        // Requests one page of top-level comments. pageIndex is final so that both result
        // callbacks can hand it back to the view with the list or with null.
        model.loadCommentList(postId, pageIndex, pageCount, new ListResponseHandler<CommentInfo>(CommentInfo.class) {

            @Override
            public void onSuccess(String code, String message, String errContent, ArrayList<CommentInfo> data, Object extra) {
                // Builds a new list instead of removing entries from data while iterating over it.
                List<CommentInfo> list = new ArrayList<>();
                for (CommentInfo item : data) {
                    // A comment whose status is "1" is left out together with all of its replies.
                    // For example, statuses "0", "1", "0" keep the first and third comments.
                    if (!item.getStatus().equals("1")) {
                        // Only a non-empty sub-list is rebuilt. A null or empty one stays as the
                        // server sent it.
                        if ((item.getSubList() != null) && (!item.getSubList().isEmpty())) {
                            List<CommentList> subs = new ArrayList<>();
                            for (CommentList sub : item.getSubList()) {
                                if (!sub.getStatus().equals("1")) {
                                    subs.add(sub);
                                }
                            }
                            // Replaces the sub-list on the same CommentInfo object the handler
                            // received. That object then carries only replies whose status is not
                            // "1".
                            item.setSubList(subs);
                        }
                        list.add(item);
                    }
                }
                // When every comment is filtered out, an empty list is passed. The error path
                // passes null, so the view can tell an empty page from a failed one.
                view.onCommentsLoaded(list, pageIndex);
            }

            @Override
            public void onError(String code, String message, String errContent, Object extra) {
                // Null marks this page as failed. The index still goes along, so the view knows
                // which page it was.
                view.onCommentsLoaded(null, pageIndex);
                view.showMessage(message);
            }

            @Override
            public void onStart(Object header) {
                view.showSchedule();
            }
        });
    }

    /**
     * 根据评论加载回复
     *
     * @param userId    评论id
     * @param pageIndex 页码
     * @param pageCount 每页数量
     */
    public void loadReplies(String userId, final int pageIndex, int pageCount) {
        // Uses the same filtering and callbacks as loadComments, but the request goes to
        // loadReplyList with the given userId. Results also land in onCommentsLoaded, so that
        // callback alone cannot show which of the two loaders produced them.
        model.loadReplyList(userId, pageIndex, pageCount, new ListResponseHandler<CommentInfo>(CommentInfo.class) {

            @Override
            public void onSuccess(String code, String message, String errContent, ArrayList<CommentInfo> data, Object extra) {
                List<CommentInfo> list = new ArrayList<>();
                for (CommentInfo item : data) {
                    // Drops status "1" entries and their replies by the same rule as loadComments,
                    // so a change to one filter should be made in both.
                    if (!item.getStatus().equals("1")) {
                        if ((item.getSubList() != null) && (!item.getSubList().isEmpty())) {
                            List<CommentList> subs = new ArrayList<>();
                            for (CommentList sub : item.getSubList()) {
                                if (!sub.getStatus().equals("1")) {
                                    subs.add(sub);
                                }
                            }
                            item.setSubList(subs);
                        }
                        list.add(item);
                    }
                }
                view.onCommentsLoaded(list, pageIndex);
            }

            @Override
            public void onError(String code, String message, String errContent, Object extra) {
                view.onCommentsLoaded(null, pageIndex);
                view.showMessage(message);
            }

            @Override
            public void onStart(Object header) {
                view.showSchedule();
            }
        });
    }

    /**
     * Passes userId, postId and content to updateNicknameRemote. userId goes to onTopResult when
     * the message is not "false". A "false" message or an error sends null.
     */
    public void submitComment(final String userId, String postId, String content) {
        model.updateNicknameRemote(userId, postId, content, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onStart(Object header) {
                view.showSchedule();
            }

            @Override
            public void onError(String code, String message, String errContent, Object extra) {
                view.onTopResult(null);
                view.showMessage(message);
            }

            @Override
            public void onSuccess(String code, String message, String errContent, String data, Object extra) {
                if (!message.equals("false")) {
                    view.onTopResult(userId);
                } else {
                    view.onTopResult(null);
                }
            }
        });
    }

    /**
     * Calls unstickPost with userId. Here an error only shows the message and never calls
     * onPostChanged.
     */
    public void loadCommentInfo(final String userId) {
        model.unstickPost(userId, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onStart(Object header) {
                view.showSchedule();
            }

            @Override
            public void onError(String code, String message, String errContent, Object extra) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(String code, String message, String errContent, String data, Object extra) {
                // This check reads data, not message. The returned data string itself is what
                // onPostChanged receives. A "false" result produces no view call at all.
                if (!data.equals("false")) {
                    view.onPostChanged(data);
                }
            }
        });
    }

    /**
     * 删除动态
     *
     * @param id 动态id
     */
    public void praisePost(final String id) {
        // Calls deletePost with the id. onDeleteResult gets the id unless the message is "false",
        // and gets null in that case or on error.
        model.deletePost(id, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onStart(Object header) {
                view.showSchedule();
            }

            @Override
            public void onError(String code, String message, String errContent, Object extra) {
                view.onDeleteResult(null);
                view.showMessage(message);
            }

            @Override
            public void onSuccess(String code, String message, String errContent, String data, Object extra) {
                if (!message.equals("false")) {
                    view.onDeleteResult(id);
                } else {
                    view.onDeleteResult(null);
                }
            }
        });
    }

    public void collectPost(final String id) {
        // Calls setPostHidden with the id. The id or null goes to onHideResult by the same message
        // rule as praisePost.
        model.setPostHidden(id, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onStart(Object header) {
                view.showSchedule();
            }

            @Override
            public void onError(String code, String message, String errContent, Object extra) {
                view.onHideResult(null);
                view.showMessage(message);
            }

            @Override
            public void onSuccess(String code, String message, String errContent, String data, Object extra) {
                if (!message.equals("false")) {
                    view.onHideResult(id);
                } else {
                    view.onHideResult(null);
                }
            }
        });
    }

    public void editComment(final String userId, String remark) {
        // Calls setCommentHidden with userId and remark. The returned data string is forwarded to
        // onLikeResult unless it equals "false". A "false" result or an error sends null.
        model.setCommentHidden(userId, remark, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onStart(Object header) {
                view.showSchedule();
            }

            @Override
            public void onError(String code, String message, String errContent, Object extra) {
                view.onLikeResult(null);
                view.showMessage(message);
            }

            @Override
            public void onSuccess(String code, String message, String errContent, String data, Object extra) {
                if (!data.equals("false")) {
                    view.onLikeResult(data);
                } else {
                    view.onLikeResult(null);
                }
            }
        });
    }

    public void reportComment(String userId, String remark) {
        // Calls setPostStick with userId and remark. On success, data is forwarded to
        // onHideCommentResult unchecked, so a "false" result reaches the view as it is. An error
        // only shows the message.
        model.setPostStick(userId, remark, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onStart(Object header) {
                view.showSchedule();
            }

            @Override
            public void onError(String code, String message, String errContent, Object extra) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(String code, String message, String errContent, String data, Object extra) {
                view.onHideCommentResult(data);
            }
        });
    }

    /***
     * 加载动态点赞列表
     *
     * @param userId
     */
    public void loadPostLikes(String userId) {
        // Asks loadLikeOperators for the list and passes it to showLikeUsers unchanged. On error
        // showLikeUsers is not called, and only the message is shown.
        model.loadLikeOperators(userId, new ListResponseHandler<LikeInfo>(LikeInfo.class) {
            @Override
            public void onStart(Object header) {
                view.showSchedule();
            }

            @Override
            public void onError(String code, String message, String errContent, Object extra) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(String code, String message, String errContent, ArrayList<LikeInfo> data, Object extra) {
                view.showLikeUsers(data);
            }
        });
    }


    /***
     * 加载评论点赞列表
     *
     * @param userId
     */
    public void loadCommentLikes(String userId) {
        // Same flow as loadPostLikes, but the list comes from loadLikes.
        model.loadLikes(userId, new ListResponseHandler<LikeInfo>(LikeInfo.class) {
            @Override
            public void onStart(Object header) {
                view.showSchedule();
            }

            @Override
            public void onError(String code, String message, String errContent, Object extra) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(String code, String message, String errContent, ArrayList<LikeInfo> data, Object extra) {
                view.showLikeUsers(data);
            }
        });
    }

    /**
     * 加载动态详细内容
     *
     * @param userId
     */
    public void loadPostDetail(MultiStateView controller, String userId) {
        // Requests loadSomeoneCircles for userId. The controller is used only when the error code
        // is "2000": the view then binds it to CampusPage.POST_DELETED instead of receiving a null
        // post.
        model.loadSomeoneCircles(userId, new ListResponseHandler<PostListEntity>(PostListEntity.class) {

            @Override
            public void onSuccess(String code, String message, String errContent, ArrayList<PostListEntity> data, Object extra) {
                view.onPostLoaded(data);
            }

            @Override
            public void onError(String code, String message, String errContent, Object extra) {
                if (code.equals("2000")) {//动态删除
                    view.bindStateView(controller, CampusPage.POST_DELETED);
                } else {
                    // Any other error code clears the post with null and shows the server message.
                    view.onPostLoaded(null);
                    view.showMessage(message);
                }
            }

            @Override
            public void onStart(Object header) {
                view.showSchedule();
            }
        });
    }

    /**
     * 加载动态详细内容
     *
     * @param userId
     */
    public void loadPostDetailOrEmpty(MultiStateView controller, String userId) {
        // Same as loadPostDetail, but calls loadCircleDetail. On code "2000" it binds Page.EMPTY
        // carrying the server message, so the empty page can show that text.
        model.loadCircleDetail(userId, new ListResponseHandler<PostListEntity>(PostListEntity.class) {

            @Override
            public void onSuccess(String code, String message, String errContent, ArrayList<PostListEntity> data, Object extra) {
                view.onPostLoaded(data);
            }

            @Override
            public void onError(String code, String message, String errContent, Object extra) {
                if (code.equals("2000")) {//动态删除
                    view.bindStateView(controller, Page.EMPTY.extra(message));
                } else {
                    view.onPostLoaded(null);
                    view.showMessage(message);
                }
            }

            @Override
            public void onStart(Object header) {
                view.showSchedule();
            }
        });
    }

}
