/*
 * Opens the meeting main route through navigateToRoute and then finishes at once, so this activity
 * has no layout (id 0) and no listeners.
 */
package com.pelnevel.android.lyyd.meeting.view;

import android.content.Intent;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;

/**
 * 会议管理
 */

public class MeetingActivity extends BaseActivityEx {

    @Override
    public void initData() {
        navigateToRoute(activityContext, MobileCampusStrings.meetingMain, null);
        finish();
    }

    @Override
    public void initListeners() {
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }
}
