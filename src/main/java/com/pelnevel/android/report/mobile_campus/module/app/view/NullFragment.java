/*
 * Shows the default empty state in its layout's state view as soon as data is initialised. It
 * registers no listeners, returns no page name, and accepts any arguments.
 */
package com.pelnevel.android.report.mobile_campus.module.app.view;

import android.os.Bundle;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.report.mobile_campus.R;

public class NullFragment extends BaseFragmentEx{
    private MultiStateView stateView;
    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_fragment_null;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initData() {
        stateView = findView(R.id.multi_state_view);
        showEmptyDefault(stateView);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public boolean checkArguments(Bundle arguments) {
        return true;
    }
}
