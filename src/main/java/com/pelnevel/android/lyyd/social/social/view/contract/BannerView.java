/*
 * View contract for a screen that shows banner entries, on top of the shared ScheduleStateView
 * states.
 */
package com.pelnevel.android.lyyd.social.social.view.contract;

import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.view.ScheduleStateView;
import com.pelnevel.android.lyyd.social.social.entity.BannerInfo;

import java.util.List;

public interface BannerView extends ScheduleStateView {
    void showBanners(List<BannerInfo> bannerInfos);
}
