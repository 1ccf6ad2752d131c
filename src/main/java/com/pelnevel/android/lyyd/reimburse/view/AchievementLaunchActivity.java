/*
 * Forwards to the achievement route and then finishes itself at once, so it never shows a page of
 * its own.
 */
package com.pelnevel.android.lyyd.reimburse.view;

import android.content.Intent;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;

public class AchievementLaunchActivity extends BaseActivityEx {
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

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // The route is started while the activity is still alive, using activityContext. finish()
        // is called only afterwards.
        navigateToRoute(activityContext, MobileCampusStrings.reimburseAchievement,null);
        finish();
    }
}
