/*
 * Fetches two things for a PostListView: the string list that postComment returns for a content id
 * and page, and one user's profile through UserInfoRequest. Both results go straight to the view.
 * On error the view gets null followed by the error message, and onComplete calls showSchedule.
 */
package com.pelnevel.android.lyyd.social.friendship.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.userinfo.request.UserInfoRequest;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.getuserinfo.entity.UserInfo;
import com.pelnevel.android.lyyd.social.circle.CircleApiImpl;
import com.pelnevel.android.lyyd.social.circle.CircleService;
import com.pelnevel.android.lyyd.social.friendship.PostListView;

import java.util.ArrayList;

public class PostDetailPresenter {
    private PostListView view;
    /**
     * 获取用户详情
     */
    private UserInfoRequest userDetailSource;
    /**
     * Circle API used only for the postComment list request.
     */
    private CircleService postSource;

    public PostDetailPresenter(PostListView view) {
        this.view = view;
        userDetailSource = new UserInfoRequest();
        postSource = new CircleApiImpl();
    }

    public void loadCategories(String contentId, String page, String pageSize) {
        // page and pageSize are forwarded as strings without checks. The view must handle both an
        // empty list on success and null on error.
        postSource.postComment(contentId, page, pageSize,
                new ListResponseHandler<String>(String.class) {
                    @Override
                    public void onComplete(Object tag) {
                        view.showSchedule();
                    }

                    @Override
                    public void onError(String url, String error, String msg, Object tag) {
                        view.onUserIdsLoaded(null);
                        view.showMessage(msg);
                    }

                    @Override
                    public void onSuccess(String url, String error, String msg, ArrayList<String> obj, Object tag) {
                        view.onUserIdsLoaded(obj);
                    }
                });
    }

    public void loadUserInfo(String userId, String userType, String schoolId) {
        // The fourth argument is passed as an empty string. The typed handler hands the view a
        // UserInfo on success or null on error.
        userDetailSource.getUserInfo(userId, userType, schoolId,
                "",
                new ObjectResponseHandler<UserInfo>(UserInfo.class) {
                    @Override
                    public void onComplete(Object tag) {
                        view.showSchedule();
                    }

                    @Override
                    public void onError(String url, String error, String msg, Object tag) {
                        view.onUserInfoLoaded(null);
                        view.showMessage(msg);
                    }

                    @Override
                    public void onSuccess(String url, String error, String msg, UserInfo obj, Object tag) {
                        view.onUserInfoLoaded(obj);
                    }
                });
    }
}
