/*
 * View contract for a post detail screen: it receives the post, pages of comments with their page
 * number, and the users who liked it. It also takes string results for hide-comment, like, delete,
 * hide, top and change actions, plus plain messages, beside the shared state callbacks.
 */
package com.pelnevel.android.lyyd.social.social.view.contract;

import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.view.ScheduleStateView;
import com.pelnevel.android.lyyd.social.social.entity.CommentInfo;
import com.pelnevel.android.lyyd.social.social.entity.LikeInfo;
import com.pelnevel.android.lyyd.social.social.entity.PostListEntity;

import java.util.List;

public interface PostDetailView extends ScheduleStateView{
    void onPostLoaded(List<PostListEntity> postListEntity);
    void onCommentsLoaded(List<CommentInfo> commentInfos, int page);
    void showLikeUsers(List<LikeInfo> likeInfoList);
    void onHideCommentResult(String result);
    void onLikeResult(String result);
    void onDeleteResult(String result);
    void showMessage(String msg);
    void onHideResult(String result);
    void onTopResult(String result);
    void onPostChanged(String result);
}
