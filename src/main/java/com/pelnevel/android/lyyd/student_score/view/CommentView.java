package com.pelnevel.android.lyyd.student_score.view;

import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.view.ScheduleStateView;
import com.pelnevel.android.lyyd.student_score.entity.CommentInfo;

import java.util.List;

/**
 * 点评 view
 * */
public interface CommentView extends ScheduleStateView {
    /**
     * Delivers a page of comments; pageNum is the page that was asked for, and status reports the
     * outcome.
     */
    void onCommentsLoaded(List<CommentInfo> comments,int pageNum,int status);
    /**
     * result carries the outcome and xlh the id of the comment it concerns.
     */
    void onActionResult(String result,String xlh);//赞，踩等操作结果
}
