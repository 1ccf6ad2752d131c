/*
 * View contract that receives a list of news items together with an integer count, beside the
 * shared state callbacks.
 */
package com.pelnevel.android.lyyd.social.social.view.contract;

import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.view.ScheduleStateView;
import com.pelnevel.android.lyyd.social.social.entity.NewInfo;

import java.util.List;

public interface NewsView extends ScheduleStateView {
    void showNews(List<NewInfo> newInfos, int count);
}
