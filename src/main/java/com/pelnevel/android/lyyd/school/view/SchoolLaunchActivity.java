/*
 * Opens the campus scenery route and closes itself, so its own layout (id 0) is never shown.
 */
package com.pelnevel.android.lyyd.school.view;

import android.content.Intent;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;

public class SchoolLaunchActivity extends BaseActivityEx {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void initData() {
        navigateToRoute(activityContext, MobileCampusStrings.schoolScenery, null);
        // Finishing right after navigating keeps this screen out of the back stack.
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
