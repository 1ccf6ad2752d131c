package com.pelnevel.android.lyyd.social.social.view.contract;

import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.view.ScheduleStateView;
import com.pelnevel.android.lyyd.social.social.entity.PostListEntity;

import java.util.List;

public interface PagedPostView extends ScheduleStateView {
    void showPagedPosts(List<PostListEntity> postListEntities, String nextCursor, String cursorDirection);

    void showMessage(String msg);

    void onLoadFailed(String error);

    void onRefreshFailed(String error);
}
