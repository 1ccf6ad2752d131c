/*
 * Drives a paged post list: three loaders fetch posts through different CircleService calls. Each
 * loader builds, for every post, the menu of actions the current user may take, then hands the
 * list to a PagedPostView. The other methods send single-post actions and report back through
 * showPraised, showDeleted or showFollowed. They pass the id on success and null on an error or a
 * "false" message. Every callback's onFinish calls showSchedule. Permissions come from
 * UserSession.getCurrentUser(), read again for each post.
 */
package com.pelnevel.android.lyyd.social.presenter;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.social.R;
import com.pelnevel.android.lyyd.social.circle.CircleApiImpl;
import com.pelnevel.android.lyyd.social.circle.CircleService;
import com.pelnevel.android.lyyd.social.circle.api.CircleApi;
import com.pelnevel.android.lyyd.social.social.entity.PostListEntity;
import com.pelnevel.android.lyyd.social.social.view.contract.PagedPostView;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子
 */
public class PostPresenter2 {

    private PagedPostView view;
    private CircleService model;

    public PostPresenter2(PagedPostView view) {
        this.view = view;
        model = new CircleApiImpl();
    }

    /**
     * praise sends the id through setPostHidden, and any reply whose message is not "false" counts
     * as success.
     */
    public void praise(final String postId){
        model.setPostHidden(postId, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onFinish(Object reason) {
                view.showSchedule();
            }

            @Override
            public void onError(String statusCode, String errorMsg, String oriResult, Object reason) {
               // Errors send the same null as a "false" reply, so the view sees one failure signal
               // for both, plus the error text.
               view.showPraised(null);
               view.showMessage(errorMsg);
            }

            @Override
            public void onSuccess(String errorCode, String message, String oriResult, String result, Object reason) {
                // The check reads message, not result: a message of "true" or "" gives
                // showPraised(postId), and only exactly "false" gives null.
                if (!message.equals("false")) {
                    // 设置点赞
                    view.showPraised(postId);
                } else {
                    view.showPraised(null);
                }
            }
        });
    }

    /**
     * loadPosts uses loadConcernPosts; refreshPosts and loadMorePosts repeat the same per-post
     * menu building with loadHotPosts and loadRecentPics, so a change to the menu rules has to be
     * made in all three.
     */
    public void loadPosts(final String type, final MultiStateView stateView) {
        model.loadConcernPosts(type, new ListResponseHandler<PostListEntity>(PostListEntity.class) {
            @Override
            public void onFinish(Object reason) {
                view.showSchedule();
            }

            @Override
            public void onSuccess(String errorCode, String message, String oriResult, ArrayList<PostListEntity> result, Object reason) {
                //Post 列表数据处理
                for (PostListEntity post : result) {
                    post.setContentNum(-1);
                    // Each post gets a fresh list in which 复制 and 举报 always come first, in that
                    // order.
                    List<String> operations = new ArrayList<>();
                    operations.add("复制");
                    operations.add("举报");
                    // 删除 is added only when the post's user id equals the current user's id.
                    if (post.getUserId().equals(UserSession.getCurrentUser().getUserId())) {
                        operations.add("删除");
                    }
                    // Admin status is the string "true"; any other value, null included, adds no
                    // admin entries.
                    if ("true".equals(UserSession.getCurrentUser().getIsAdmin())) {
                        operations.add("屏蔽");
                        operations.add("分类");
                    }
                    // Market actions need both ownership and post type "2". For example, an
                    // admin's own post with type "2", status "0" and marketTop "0" gives 复制, 举报,
                    // 删除, 屏蔽, 分类, 参与竞价, 已成交.
                    if (post.getUserId().equals(UserSession.getCurrentUser().getUserId()) && "2".equals(post.getType())) {
                        if (post.getMarketStatus().equals("0")) {
                            // 参与竞价 needs marketTop to be exactly "0"; a null, empty or other value
                            // leaves only 已成交.
                            if (!TextUtils.isEmpty(post.getMarketTop()) && "0".equals(post.getMarketTop())) {
                                operations.add("参与竞价");
                            }
                            operations.add("已成交");
                        } else {
                            // Any market status other than "0" offers 重新上架 in place of 参与竞价 and
                            // 已成交.
                            operations.add("重新上架");
                        }
                    }
                    post.setOperationList(operations);
                }
                // The success reply's errorCode goes in the third argument, the same slot that
                // carries statusCode on error.
                view.showPosts(result, type, errorCode);

            }

            @Override
            public void onError(String statusCode, String errorMsg, String oriResult, Object reason) {
                // -3010 switches stateView to its network error page and leaves the list
                // untouched. Other codes send a null list with the status code and show the
                // message.
                if(statusCode.equals(String.valueOf(-3010))){
                    view.bindStateView(stateView, Page.NETWORK_ERROR);
                }else{
                    view.showPosts(null, type , statusCode);
                    view.showMessage(errorMsg);
                }
            }
        });
    }

    /**
     * Sends the id through deletePost and reports through showDeleted: the id when message is not
     * "false", null otherwise or on error.
     */
    public void toggleCollect(final String postId) {
        model.deletePost(postId, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onFinish(Object reason) {
                view.showSchedule();
            }

            @Override
            public void onError(String statusCode, String errorMsg, String oriResult, Object reason) {
               view.showDeleted(null);
               view.showMessage(errorMsg);
            }

            @Override
            public void onSuccess(String errorCode, String message, String oriResult, String result, Object reason) {
                if (!message.equals("false")) {
                    view.showDeleted(postId);
                } else {
                    view.showDeleted(null);
                }
            }
        });
    }


    /**
     * Same flow as loadPosts but through loadHotPosts; on -3010 it shows the empty state with the
     * network_error_in_webview text instead of binding stateView.
     */
    public void refreshPosts(final String type, final MultiStateView stateView) {
        model.loadHotPosts(type, new ListResponseHandler<PostListEntity>(PostListEntity.class) {
            @Override
            public void onFinish(Object reason) {
                view.showSchedule();
            }

            @Override
            public void onSuccess(String errorCode, String message, String oriResult, ArrayList<PostListEntity> result, Object reason) {
                //Post 列表数据处理
                for (PostListEntity post : result) {
                    post.setContentNum(-1);
                    List<String> operations = new ArrayList<>();
                    operations.add("复制");
                    operations.add("举报");
                    if (post.getUserId().equals(UserSession.getCurrentUser().getUserId())) {
                        operations.add("删除");
                    }
                    if ("true".equals(UserSession.getCurrentUser().getIsAdmin())) {
                        operations.add("屏蔽");
                        operations.add("分类");
                    }
                    if (post.getUserId().equals(UserSession.getCurrentUser().getUserId()) && "2".equals(post.getType())) {
                        if (post.getMarketStatus().equals("0")) {
                            if (!TextUtils.isEmpty(post.getMarketTop()) && "0".equals(post.getMarketTop())) {
                                operations.add("参与竞价");
                            }
                            operations.add("已成交");
                        } else {
                            operations.add("重新上架");
                        }
                    }
                    post.setOperationList(operations);
                }
                view.showPosts(result, type, errorCode);
                // showSchedule is called here after showPosts as well as from onFinish.
                view.showSchedule();
            }

            @Override
            public void onError(String statusCode, String errorMsg, String oriResult, Object reason) {
                if(statusCode.equals(String.valueOf(-3010))){
                    view.showEmpty();
                    view.showMessage(stateView.getContext().getString(R.string.network_error_in_webview));
                }else{
                    view.showPosts(null, type, statusCode);
                    view.showMessage(errorMsg);
                }
            }
        });

    }

    /**
     * Uses loadRecentPics and otherwise matches refreshPosts, including its -3010 branch.
     */
    public void loadMorePosts(String type, final MultiStateView stateView) {
        model.loadRecentPics(type, new ListResponseHandler<PostListEntity>(PostListEntity.class) {
            @Override
            public void onFinish(Object reason) {
                view.showSchedule();
            }

            @Override
            public void onSuccess(String errorCode, String message, String oriResult, ArrayList<PostListEntity> result, Object reason) {
                //Post 列表数据处理
                for (PostListEntity post : result) {
                    post.setContentNum(-1);
                    List<String> operations = new ArrayList<>();
                    operations.add("复制");
                    operations.add("举报");
                    if (post.getUserId().equals(UserSession.getCurrentUser().getUserId())) {
                        operations.add("删除");
                    }
                    if ("true".equals(UserSession.getCurrentUser().getIsAdmin())) {
                        operations.add("屏蔽");
                        operations.add("分类");
                    }
                    if (post.getUserId().equals(UserSession.getCurrentUser().getUserId()) && "2".equals(post.getType())) {
                        if (post.getMarketStatus().equals("0")) {
                            if (!TextUtils.isEmpty(post.getMarketTop()) && "0".equals(post.getMarketTop())) {
                                operations.add("参与竞价");
                            }
                            operations.add("已成交");
                        } else {
                            operations.add("重新上架");
                        }
                    }
                    post.setOperationList(operations);
                }
                view.showPosts(result, type, errorCode);
                view.showSchedule();
            }

            @Override
            public void onError(String statusCode, String errorMsg, String oriResult, final Object reason) {
                if(statusCode.equals(String.valueOf(-3010))){
                    view.showEmpty();
                    view.showMessage(stateView.getContext().getString(R.string.network_error_in_webview));
                }else{
                    // type is not declared final but is read inside the anonymous class, which
                    // Java allows because the parameter is never reassigned (effectively final).
                    view.showPosts(null, type, statusCode);
                    view.showMessage(errorMsg);
                }
            }
        });

    }

    /**
     * A fresh CircleApi is used here instead of the model field, and the reply goes through the
     * shared reloadAfter handler.
     */
    public void onRetry(final String postId){
        // 重新上架 sets the market status back to "0" and the menu changes with it, so the first page is reloaded.
        new CircleApi().reGrounding(postId, reloadAfter(postId));
    }

    public void onCancel(final String postId){
        // 已成交 sets the market status to "1" and the menu changes with it, so the first page is reloaded.
        new CircleApi().turnover(postId, reloadAfter(postId));
    }

    /**
     * type is forwarded to alterClassify unchanged.
     */
    public void onSubmitDone(final String postId, String type){
        // The post changes its type (1 circle, 2 market), so the first page is reloaded.
        new CircleApi().alterClassify(postId, type, reloadAfter(postId));
    }

    /** Ends the loading and reports the id to showFollowed (which reloads the first page), or null on error or a "false" message. */
    private ObjectResponseHandler<String> reloadAfter(final String postId) {
        return new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onFinish(Object reason) {
                view.showSchedule();
            }

            @Override
            public void onError(String statusCode, String errorMsg, String oriResult, Object reason) {
                view.showFollowed(null);
                view.showMessage(errorMsg);
            }

            @Override
            public void onSuccess(String errorCode, String message, String oriResult, String result, Object reason) {
                if (!message.equals("false")) {
                    view.showFollowed(postId);
                } else {
                    view.showFollowed(null);
                }
            }
        };
    }

    /**
     * Sends postId and reason through setPostStick; only failures reach the view, and a success
     * changes nothing on screen. Inside the callbacks, reason names the callback's Object
     * parameter, which hides the method's String reason.
     */
    public void reportPost( String postId, String reason){
        model.setPostStick(postId, reason, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onFinish(Object reason) {
                view.showSchedule();
            }

            @Override
            public void onError(String statusCode, String errorMsg, String oriResult, Object reason) {
                view.showMessage(errorMsg);
            }

            @Override
            public void onSuccess(String errorCode, String message, String oriResult, String result, Object reason) {

            }
        });
    }

    public void toggleFollow(final String userId, String type, String nickname) {
        // Reusing reloadAfter means showFollowed receives the user id here rather than a post id.
        model.updateNicknameRemote(userId, type, nickname, reloadAfter(userId));
    }


    public void onDismiss(String tab) {

    }
}
