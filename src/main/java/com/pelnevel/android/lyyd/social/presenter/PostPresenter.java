/*
 * Loads and changes posts for a list screen and reports each outcome to one PostListView. Both
 * post-list loaders prepare every returned post before display: they set its content number to -1
 * and attach an operation menu. "复制" and "举报" are always added, "删除" only on the session user's
 * own posts, and "屏蔽" and "分类" only when the session marks the user as admin. The three list
 * loaders treat error code -3010 as no network and show the empty state plus a string read through
 * the state view's context. doNothing and recordShare share the addedAfter handler, which reports
 * to onPostAdded.
 */
package com.pelnevel.android.lyyd.social.presenter;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.social.R;
import com.pelnevel.android.lyyd.social.circle.CircleApiImpl;
import com.pelnevel.android.lyyd.social.circle.CircleService;
import com.pelnevel.android.lyyd.social.circle.api.CircleApi;
import com.pelnevel.android.lyyd.social.social.entity.NewInfo;
import com.pelnevel.android.lyyd.social.social.entity.PostListEntity;
import com.pelnevel.android.lyyd.social.social.view.contract.PostListView;

import java.util.ArrayList;
import java.util.List;

public class PostPresenter {
    /**
     * Created in the constructor; used by every method except doNothing.
     */
    private CircleService model;
    private PostListView view;

    public PostPresenter(PostListView view) {
        this.view = view;
        model = new CircleApiImpl();
    }

    /**
     * Sends postId and type to alterClassify. It reuses the addedAfter handler, so the view learns
     * the result through onPostAdded.
     */
    public void doNothing(final String postId, String type) {
        // The post changes its type (1 circle, 2 market), so the list is reloaded.
        new CircleApi().alterClassify(postId, type, addedAfter(postId));
    }

    /**
     * Calls loadCirclePosts with userId. stateController is read only on the no-network path, to
     * get a Context for the message string.
     */
    public void loadMyPostList(final String userId, final MultiStateView stateController) {
        model.loadCirclePosts(userId, new ListResponseHandler<PostListEntity>(PostListEntity.class) {

            @Override
            public void onSuccess(String code, String message, String errContent, ArrayList<PostListEntity> data, Object extra) {
                for (PostListEntity entity : data) {
                    // Every post is set to -1 here before the view sees it.
                    entity.setContentNum(-1);
                    // Each post gets a new list, so no two posts share one menu object.
                    List<String> operationList = new ArrayList<>();
                    operationList.add("复制");
                    operationList.add("举报");
                    // Compared against the session user for each post. For example, a post by the
                    // current user who is also admin gets five entries in this order: "复制", "举报",
                    // "删除", "屏蔽", "分类". Another user's post seen by a non-admin gets only the
                    // first two.
                    if (entity.getUserId().equals(UserSession.getCurrentUser().getUserId())) {
                        operationList.add("删除");
                    }
                    // The literal comes first, so a null admin flag counts as not admin instead of
                    // throwing.
                    if ("true".equals(UserSession.getCurrentUser().getIsAdmin())) {
                        operationList.add("屏蔽");
                        operationList.add("分类");
                    }
                    entity.setOperationList(operationList);
                }
                view.showPostList(data);
            }

            @Override
            public void onError(String code, String message, String errContent, Object extra) {
                // -3010: no network
                if (code.equals(String.valueOf(-3010))) {
                    // Code -3010 shows the empty state and a network message. Any other code
                    // passes null to showPostList instead.
                    view.showEmpty();
                    view.showMessage(stateController.getContext().getString(R.string.network_error_in_webview));
                } else {
                    view.showPostList(null);
                }
            }

            @Override
            public void onStart(Object header) {
                view.showSchedule();
            }
        });
    }

    /**
     * Uses the same menu building and error handling as loadMyPostList, but the posts come from
     * loadCircleSearch for the given type.
     */
    public void loadPostList(final String type, final MultiStateView stateController) {
        model.loadCircleSearch(type, new ListResponseHandler<PostListEntity>(PostListEntity.class) {

            @Override
            public void onSuccess(String code, String message, String errContent, ArrayList<PostListEntity> data, Object extra) {
                for (PostListEntity entity : data) {
                    entity.setContentNum(-1);
                    List<String> operationList = new ArrayList<>();
                    operationList.add("复制");
                    operationList.add("举报");
                    if (entity.getUserId().equals(UserSession.getCurrentUser().getUserId())) {
                        operationList.add("删除");
                    }
                    if ("true".equals(UserSession.getCurrentUser().getIsAdmin())) {
                        operationList.add("屏蔽");
                        operationList.add("分类");
                    }
                    entity.setOperationList(operationList);
                }
                view.showPostList(data);
            }

            @Override
            public void onError(String code, String message, String errContent, Object extra) {
                // -3010: no network
                if (code.equals(String.valueOf(-3010))) {
                    view.showEmpty();
                    view.showMessage(stateController.getContext().getString(R.string.network_error_in_webview));
                } else {
                    view.showPostList(null);
                }
            }

            @Override
            public void onStart(Object header) {
                view.showSchedule();
            }
        });
    }

    public void loadNewsList(int pageIndex, int pageCount, final MultiStateView stateController) {
        // Requests one page from loadFreshNews and passes the items on unchanged. pageIndex comes
        // back with the data, or with null on errors other than -3010.
        model.loadFreshNews(pageIndex, pageCount, new ListResponseHandler<NewInfo>(NewInfo.class) {

            @Override
            public void onSuccess(String code, String message, String errContent, ArrayList<NewInfo> data, Object extra) {
                view.showTopNews(data, pageIndex);
            }

            @Override
            public void onError(String code, String message, String errContent, Object extra) {

                // -3010: no network
                if (code.equals(String.valueOf(-3010))) {
                    view.showEmpty();
                    view.showMessage(stateController.getContext().getString(R.string.network_error_in_webview));
                } else {
                    view.showTopNews(null, pageIndex);
                }
            }

            @Override
            public void onStart(Object header) {
                view.showSchedule();
            }
        });
    }

    public void recordShare(String postId, String type, String userId) {
        // Calls updateNicknameRemote with postId, type and userId in that order. The result is
        // reported through the same addedAfter handler as doNothing.
        model.updateNicknameRemote(postId, type, userId, addedAfter(postId));
    }

    /** Ends the loading and reports the post to onPostAdded, or null on error. */
    private ObjectResponseHandler<String> addedAfter(final String postId) {
        // A new handler is made for each call, capturing postId for the success path. Success is
        // read from the message, so any message other than "false" reports the id.
        return new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onStart(Object header) {
                view.showSchedule();
            }

            @Override
            public void onError(String code, String message, String errContent, Object extra) {
                view.onPostAdded(null);
                view.showMessage(message);
            }

            @Override
            public void onSuccess(String code, String message, String errContent, String data, Object extra) {
                if (!message.equals("false")) {
                    view.onPostAdded(postId);
                } else {
                    view.onPostAdded(null);
                }
            }
        };
    }

    /**
     * 删除动态
     *
     * @param postId 动态id
     */
    public void praisePost(final String postId) {
        // Calls deletePost. onPostDeleted gets postId unless the message is "false", and gets null
        // in that case or on error.
        model.deletePost(postId, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onStart(Object header) {
                view.showSchedule();
            }

            @Override
            public void onError(String code, String message, String errContent, Object extra) {
                view.onPostDeleted(null);
                view.showMessage(message);
            }

            @Override
            public void onSuccess(String code, String message, String errContent, String data, Object extra) {
                if (!message.equals("false")) {
                    view.onPostDeleted(postId);
                } else {
                    view.onPostDeleted(null);
                }
            }
        });
    }

    public void collectPost(final String postId) {
        // Calls setPostHidden. postId or null goes to onPostRemoved by the same message rule.
        model.setPostHidden(postId, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onStart(Object header) {
                view.showSchedule();
            }

            @Override
            public void onError(String code, String message, String errContent, Object extra) {
                view.onPostRemoved(null);
                view.showMessage(message);
            }

            @Override
            public void onSuccess(String code, String message, String errContent, String data, Object extra) {
                if (!message.equals("false")) {
                    view.onPostRemoved(postId);
                } else {
                    view.onPostRemoved(null);
                }
            }
        });
    }

    public void reportPost(String postId, String remark) {
        // Calls setPostStick with postId and remark. Only an error reaches the view, as a message;
        // success makes no view call.
        model.setPostStick(postId, remark, new ObjectResponseHandler<String>(String.class) {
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

            }
        });
    }

}
