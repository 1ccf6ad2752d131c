package com.pelnevel.android.lyyd.social.friendship;

import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.view.ScheduleStateView;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.getuserinfo.entity.UserInfo;

import java.util.List;

/**
 * Callbacks for paged follower and following lists, each tagged with its page number.
 */
public interface UserListView extends ScheduleStateView{
    void onFollowerLoaded(int page, List<UserInfo> userInfos);

    void onFanLoaded(int page, List<UserInfo> userInfos);
}
