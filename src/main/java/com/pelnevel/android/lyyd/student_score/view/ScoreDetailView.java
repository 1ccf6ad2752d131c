/*
 * Callbacks for a score-detail screen: the loaded detail with an error code, its comment list with
 * a status, updated like information after an action, and the result string of an action on the
 * comment identified by xlh.
 */
package com.pelnevel.android.lyyd.student_score.view;

import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.view.ScheduleStateView;
import com.pelnevel.android.lyyd.student_score.entity.CommentInfo;
import com.pelnevel.android.lyyd.student_score.entity.LikeInfo;
import com.pelnevel.android.lyyd.student_score.entity.ScoreDetail;

import java.util.List;

public interface ScoreDetailView extends ScheduleStateView {
    void onScoreDetailLoaded(ScoreDetail detail,int errorCode);
    void onCommentListLoaded(List<CommentInfo> comments, int status);
    void onLikeUpdated(LikeInfo likeInfo);//赞，踩等操作结果
    void onActionResult(String result,String xlh);
}
