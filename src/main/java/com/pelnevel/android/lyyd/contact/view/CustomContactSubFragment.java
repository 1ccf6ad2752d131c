/*
 * A placeholder fragment that only supplies the mobile_campus_custom_contact layout. It accepts
 * any arguments, loads no data, registers no listeners and leaves the toolbar unset, and its
 * lifecycle overrides only call through to the base class.
 */
package com.pelnevel.android.lyyd.contact.view;

import android.content.Intent;
import android.os.Bundle;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.contact.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;

public class CustomContactSubFragment extends BaseFragmentEx {
    public CustomContactSubFragment() {
        // Required empty public constructor
    }

    @Override
    public void setToolbarHelper(ToolbarHolder toolbarHolder) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_custom_contact;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean checkArguments(Bundle bundle) {
        // Returns true without reading the bundle, so every argument set is accepted.
        return true;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onRetry() {
        super.onRetry();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
