/*
 * Entry screen with no layout of its own: it forwards straight to the reimbursement main route and
 * then closes.
 */
package com.pelnevel.android.lyyd.reimburse.view;

import android.content.Intent;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;

/**
 * 报销入口
 */

public class ReimburseLaunchActivity extends BaseActivityEx {


    @Override
    public void initData() {
        navigateToRoute(activityContext, MobileCampusStrings.reimburseMain, null);
        // Finishing right after navigating means this blank activity does not remain underneath
        // the page opened by the route.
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
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }


}
