/*
 * Activity with no layout, no page name, no listeners and no data loading; its intent handler
 * accepts every intent by returning true.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.feedback;

import android.content.Intent;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;

public class DispatchFeedbackNotifyActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        // 0 is not a valid resource id, so no layout resource is named here.
        return 0;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }
}
