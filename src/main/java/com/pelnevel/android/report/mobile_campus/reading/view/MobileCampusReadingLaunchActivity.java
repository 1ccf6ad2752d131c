/*
 * Forwards to the reading route with no extras and then finishes at once, from initData, so it
 * acts only as an entry point.
 */
package com.pelnevel.android.report.mobile_campus.reading.view;

import android.content.Intent;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;

public class MobileCampusReadingLaunchActivity extends BaseActivityEx {

    @Override
    public void initData() {
        navigateToRoute(activityContext, MobileCampusStrings.reading, null);
        finish();
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public boolean handleIntent(Intent intent) {
        // Accepts every incoming intent.
        return true;
    }
}
