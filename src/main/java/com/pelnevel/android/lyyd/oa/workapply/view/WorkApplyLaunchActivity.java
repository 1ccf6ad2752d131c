/*
 * Opens the work-application route immediately without extras and finishes itself, so it never
 * inflates a layout, as getLayoutId returns 0.
 */
package com.pelnevel.android.lyyd.oa.workapply.view;

import android.content.Intent;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;

/**
 * 跳转到业务申请页面后关闭自身
 */
public class WorkApplyLaunchActivity extends BaseActivityEx {
    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        navigateToRoute(activityContext, MobileCampusStrings.oaApplyWork, null);
        finish();
    }

    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

}
