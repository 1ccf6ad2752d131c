/*
 * Shows nothing itself: initData navigates to the login launch route and finishes at once, so the
 * layout id is 0 and any intent is accepted.
 */
package com.pelnevel.android.lyyd.timetable.view;

import android.content.Intent;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;

public class TimeTableLoginActivity extends BaseActivityEx {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }

    @Override
    public void initData() {
        navigateToRoute(activityContext, MobileCampusStrings.loginLaunch, null);
        finish();
    }

    @Override
    public String getPageName() {
        return null;
    }
}
