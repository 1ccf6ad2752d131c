package com.pelnevel.android.lyyd.social.friendship;

import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.view.ScheduleStateView;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.getuserinfo.entity.UserInfo;

import java.util.List;

/**
 * Callbacks for a user's profile data and for a list of user ids.
 */
public interface PostListView extends ScheduleStateView{

    void onUserInfoLoaded(UserInfo userInfo);

    void onUserIdsLoaded(List<String> userIds);
}
