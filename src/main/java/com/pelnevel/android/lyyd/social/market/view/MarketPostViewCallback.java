package com.pelnevel.android.lyyd.social.market.view;

import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.view.ScheduleStateView;
import com.pelnevel.android.lyyd.social.market.entity.UserScore;

/**
 * Result callbacks for market post loading, score, upload, delete, check, publish and submit, each
 * failure carrying a message.
 */
public interface MarketPostViewCallback extends ScheduleStateView{
    void onLoadFailed(String msg);
    /**
     * Delivers the raw result string together with the parsed score.
     */
    void onScoreLoaded(String results,UserScore userScore);
    void onUploadFailed(String msg);
    void onDeleteFailed(String msg);
    void onCheckFailed(String msg);
    void onPublishFailed(String msg);
    void onSubmitFailed(String msg);
}
