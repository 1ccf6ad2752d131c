package com.pelnevel.android.lyyd.oa.todo.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;

/**
 * 待办事宜类型跳转
 */
public class TodoLaunchActivity extends BaseActivityEx {
    @Override
    protected int getLayoutId() {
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
        String which = getIntent().getStringExtra("which");
        if(!TextUtils.isEmpty(which)){
            Bundle bundle = new Bundle();
            bundle.putString("which","jj");
            navigateToRoute(activityContext, MobileCampusStrings.oaTodoMain, bundle);
        }else{
            navigateToRoute(activityContext, MobileCampusStrings.oaTodoMain, null);
        }
        // Finishing right after navigating keeps this screen out of the back stack.
        finish();

    }

    @Override
    public String getPageName() {
        return null;
    }
}
