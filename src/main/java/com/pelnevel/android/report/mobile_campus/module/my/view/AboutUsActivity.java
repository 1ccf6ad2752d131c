/*
 * Shows the about page: the toolbar title, the app name from string resources, and the installed
 * version name from DeviceUtils prefixed with V, so a version name x.y appears as Vx.y.
 */
package com.pelnevel.android.report.mobile_campus.module.my.view;

import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.report.mobile_campus.R;

/**
 * 关于我们：应用名称与版本号
 */
public class AboutUsActivity extends BaseActivityEx {

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_about_us;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder holder) {
        holder.setTitle("关于我们");
    }

    @Override
    public void initData() {
        ((TextView) findView(R.id.tvAppName)).setText(R.string.app_name);
        ((TextView) findView(R.id.tvVersion)).setText("V" + DeviceUtils.getAppVersionName());
    }

    @Override
    public String getPageName() {
        return null;
    }
}
