package com.pelnevel.android.lyyd.social.social.view.contract;

import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.view.ScheduleStateView;
import com.pelnevel.android.lyyd.social.social.entity.CommentInfo;
import com.pelnevel.android.lyyd.social.social.entity.LikeInfo;
import com.pelnevel.android.lyyd.social.social.entity.PostListEntity;

import java.util.List;

public interface PostDetailView extends ScheduleStateView{
    void showPost(List<PostListEntity> postListEntity);
    void showComments(List<CommentInfo> commentInfos, int count);
    void showLikes(List<LikeInfo> likeInfoList);
    void showLikeResult(String result);
    void showCommentResult(String msg);
    void showDeleteResult(String msg);
    void showMessage(String msg);
    void onLoadFailed(String error);
    void onRefreshFailed(String error);
}
