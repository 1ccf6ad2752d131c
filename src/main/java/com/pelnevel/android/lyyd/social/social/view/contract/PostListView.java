package com.pelnevel.android.lyyd.social.social.view.contract;

import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.view.ScheduleStateView;
import com.pelnevel.android.lyyd.social.social.entity.NewInfo;
import com.pelnevel.android.lyyd.social.social.entity.PostListEntity;

import java.util.List;

public interface PostListView extends ScheduleStateView {
    void showNews(List<NewInfo> newInfos,  int defaultPostId);

    void showPostList(List<PostListEntity> postListEntities);

    void showMessage(String msg);

    void onLoadFailed(String error);

    void onRefreshFailed(String error);
}
