/*
 * Layoutless pass-through activity: getLayoutId returns 0, handleIntent accepts every intent, and
 * initData navigates to the scoreMain route with no extras, then finishes itself so it does not
 * stay behind the target screen.
 */
package com.pelnevel.android.lyyd.score.view;

import android.content.Intent;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;

public class ScoreLaunchActivity extends BaseActivityEx {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }

    @Override
    public void initData() {
        navigateToRoute(activityContext, MobileCampusStrings.scoreMain,null);
        finish();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public String getPageName() {
        return null;
    }
}
