/*
 * Shows a fixed privacy policy screen. The content comes from the layout resource and the toolbar
 * is titled "隐私政策". It loads no data, registers no listeners and accepts any intent.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.view;

import android.content.Intent;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.report.mobile_campus.R;

/**
 * 隐私政策界面
 */
public class PrivacyPolicyActivity extends BaseActivityEx {
    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_privacy_policy;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbar) {
        super.onToolbarCreated(toolbar);
        toolbar.setTitle("隐私政策");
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
        // Returns true for every intent, because this screen reads no extras.
        return true;
    }
}
