/*
 * Loads a page of posts of one type through CircleService and, before the view sees them, gives
 * each post a list of action labels. The labels depend on the current user from UserSession. Every
 * post gets copy and report. The author also gets delete, and admins get block and category. The
 * author of a type "2" post also gets market actions chosen by its status.
 */
package com.pelnevel.android.lyyd.social.friendship.presenter;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.social.circle.CircleApiImpl;
import com.pelnevel.android.lyyd.social.circle.CircleService;
import com.pelnevel.android.lyyd.social.social.entity.PostListEntity;
import com.pelnevel.android.lyyd.social.social.view.contract.PagedPostView;

import java.util.ArrayList;
import java.util.List;

public class PostListPresenter {
    private PagedPostView view;
    private CircleService postSource;

    public PostListPresenter(PagedPostView view) {
        this.view = view;
        postSource = new CircleApiImpl();
    }

    public void loadPosts(final String type, String page, String pageSize, String userId) {
        postSource.searchPosts(type, page, pageSize, userId,
                new ListResponseHandler<PostListEntity>(PostListEntity.class) {
                    @Override
                    public void onError(String url, String error, String msg, Object tag) {
                        // On error the view gets a null list with the requested type and the url,
                        // so it can tell which request failed.
                        view.showPosts(null, type, url);
                        view.showMessage(msg);
                    }

                    @Override
                    public void onSuccess(String url, String error, String msg, ArrayList<PostListEntity> obj, Object tag) {
                        for (PostListEntity entity : obj) {
                            // Each post's contentNum is overwritten with -1 before display.
                            entity.setContentNum(-1);
                            // A fresh list per post, so each post's actions are computed on their
                            // own.
                            List<String> operationList = new ArrayList<>();
                            operationList.add("复制");
                            operationList.add("举报");

                            if (entity.getUserId().equals(UserSession.getCurrentUser().getUserId())) {
                                operationList.add("删除");
                            }
                            // Admin status is the session user's isAdmin text. Only "true" adds
                            // the block and category actions.
                            if ("true".equals(UserSession.getCurrentUser().getIsAdmin())) {
                                operationList.add("屏蔽");
                                operationList.add("分类");
                            }

                            // Market actions are added only for the viewer's own type "2" posts.
                            // With marketStatus "0" the post gets "已成交", preceded by "参与竞价" when
                            // marketTop is exactly "0". Any other marketStatus gets "重新上架". For
                            // example, a non-admin's own post with marketStatus "0" and marketTop
                            // "1" ends with 复制, 举报, 删除, 已成交.
                            if (entity.getUserId().equals(UserSession.getCurrentUser().getUserId()) && "2".equals(entity.getType())) {
                                if (entity.getMarketStatus().equals("0")) {
                                    if (!TextUtils.isEmpty(entity.getMarketTop()) && "0".equals(entity.getMarketTop())) {
                                        operationList.add("参与竞价");
                                    }
                                    operationList.add("已成交");
                                } else {
                                    operationList.add("重新上架");
                                }
                            }

                            entity.setOperationList(operationList);
                        }
                        // The same list, now with operations filled in, goes to the view with the
                        // requested type.
                        view.showPosts(obj, type, url);
                        view.showSchedule();
                    }

                    @Override
                    public void onComplete(Object tag) {
                        view.showSchedule();
                    }
                });
    }
}
