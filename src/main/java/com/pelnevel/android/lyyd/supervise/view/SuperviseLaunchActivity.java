/*
 * Entry screen that immediately opens the supervise main route and then finishes itself.
 */
package com.pelnevel.android.lyyd.supervise.view;

import android.content.Intent;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.supervise.R;

public class SuperviseLaunchActivity extends BaseActivityEx
{
    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_supervise_launch;
    }

    @Override
    public String getPageName()
    {
        return null;
    }

    @Override
    public void initListeners()
    {

    }

    @Override
    public void initData()
    {
        // Passing null sends no extra data to the main screen; finish follows at once, so this
        // screen does not remain in the back stack.
        navigateToRoute(activityContext, MobileCampusStrings.superviseMain,null);
        finish();
    }

    @Override
    public boolean handleIntent(Intent data)
    {
        return true;
    }
}
