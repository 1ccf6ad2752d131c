/*
 * View contract for a paged post list: it receives a page of posts with code and count strings,
 * plain messages, and per-post praise, delete and follow results by post id.
 */
package com.pelnevel.android.lyyd.social.social.view.contract;

import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.view.ScheduleStateView;
import com.pelnevel.android.lyyd.social.social.entity.PostListEntity;

import java.util.List;

public interface PagedPostView extends ScheduleStateView {
    void showPosts(List<PostListEntity> postListEntities, String code, String count);

    void showMessage(String msg);

    void showPraised(String postId);

    void showDeleted(String postId);

    void showFollowed(String postId);
}
