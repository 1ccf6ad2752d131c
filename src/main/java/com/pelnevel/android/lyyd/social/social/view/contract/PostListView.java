/*
 * View contract for a post list screen that also receives top news with a next-page count,
 * messages, and delete, remove and add notices keyed by post id.
 */
package com.pelnevel.android.lyyd.social.social.view.contract;

import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.view.ScheduleStateView;
import com.pelnevel.android.lyyd.social.social.entity.NewInfo;
import com.pelnevel.android.lyyd.social.social.entity.PostListEntity;

import java.util.List;

public interface PostListView extends ScheduleStateView {
    void showTopNews(List<NewInfo> newInfos, int nextPageCount);

    void showPostList(List<PostListEntity> postListEntities);

    void showMessage(String msg);

    void onPostDeleted(String postId);

    void onPostRemoved(String postId);

    void onPostAdded(String postId);
}
