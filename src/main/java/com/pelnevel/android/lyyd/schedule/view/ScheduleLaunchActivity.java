/*
 * Opens the schedule message route and closes itself at once, so it serves only as a redirect.
 * getLayoutId returns 0, and no listeners or intent checks are set up.
 */
package com.pelnevel.android.lyyd.schedule.view;

import android.content.Intent;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;

public class ScheduleLaunchActivity extends BaseActivityEx {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void initData() {
        navigateToRoute(activityContext, MobileCampusStrings.scheduleMessageSchedule, null);
        finish();
    }

    @Override
    public void initListeners() {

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
