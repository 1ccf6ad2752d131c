package com.pelnevel.android.lyyd.social.market.view;

import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.view.ScheduleStateView;
import com.pelnevel.android.lyyd.social.market.entity.UserScore;

/**
 * Result callbacks for the market post actions and the score load; each action passes the post's
 * circle id on success and null on failure.
 */
public interface MarketPostViewCallback extends ScheduleStateView{
    void onDeleteCircleResult(String circleId);
    /**
     * Delivers the post's circle id together with the loaded score.
     */
    void onScoreLoaded(String circleId,UserScore userScore);
    void onAlterClassifyResult(String circleId);
    void onReGroundingResult(String circleId);
    void onHideCircleResult(String circleId);
    void onStickCircleResult(String circleId);
    void onTurnoverResult(String circleId);
}
