package com.pelnevel.android.lyyd.oa.todo.view;

import android.content.Intent;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;

/**
 * 待办事宜类型跳转
 */
public class TodoLaunchReadActivity extends BaseActivityEx {
    @Override
    protected int getLayoutId() {
        // No layout is needed because the activity closes in initData.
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
        navigateToRoute(activityContext, MobileCampusStrings.oaTodoRead, null);
        finish();
    }

    @Override
    public String getPageName() {
        return null;
    }
}
